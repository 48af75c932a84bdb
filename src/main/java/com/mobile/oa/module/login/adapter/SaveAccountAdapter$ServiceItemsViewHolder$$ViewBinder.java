/*
 * ButterKnife view binder for the row holder of SaveAccountAdapter. bind looks up the title text
 * and the delete icon in the row view and stores them on the holder, and it fails with the quoted
 * field name if either id is absent. unbind clears both fields.
 */
package com.mobile.oa.module.login.adapter;

import android.view.View;

import com.mobile.oa.R;

public class SaveAccountAdapter$ServiceItemsViewHolder$$ViewBinder<T extends com.mobile.oa.module.login.adapter.SaveAccountAdapter.ServiceItemsViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.service_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgDelete = null;
  }
}
