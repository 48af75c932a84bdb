/*
 * Binds ServiceItemsAdapter's row holder: bind looks up the required service_item_title view in
 * the row and stores it in tvTitle, and unbind sets tvTitle back to null.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ServiceItemsAdapter$ServiceItemsViewHolder$$ViewBinder<T extends ServiceItemsAdapter.ServiceItemsViewHolder> implements ButterKnife.ViewBinder<T> {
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
