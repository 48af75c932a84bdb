/*
 * Looks up the service_item_title view in the source for an
 * AccessoryAdapter.ServiceItemsViewHolder and stores it in tvTitle, failing with that field's name
 * if the view is absent; unbind clears the field again.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AccessoryAdapter$ServiceItemsViewHolder$$ViewBinder<T extends AccessoryAdapter.ServiceItemsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.service_item_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field leaves the holder with no reference to the view it was bound to.
    target.tvTitle = null;
  }
}
