/*
 * Looks up service_item_title in the source for a CategoryItemsAdapter.ServiceItemsViewHolder and
 * stores it in tvTitle, failing with that field's name if the view is absent; unbind nulls the
 * field.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CategoryItemsAdapter$ServiceItemsViewHolder$$ViewBinder<T extends CategoryItemsAdapter.ServiceItemsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.service_item_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
