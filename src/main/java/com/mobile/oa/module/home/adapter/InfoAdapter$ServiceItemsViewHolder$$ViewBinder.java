/*
 * Looks up the service_item_title view in a row and stores it in the holder's tvTitle on bind,
 * then sets tvTitle back to null on unbind so no view reference remains.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class InfoAdapter$ServiceItemsViewHolder$$ViewBinder<T extends InfoAdapter.ServiceItemsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.service_item_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
