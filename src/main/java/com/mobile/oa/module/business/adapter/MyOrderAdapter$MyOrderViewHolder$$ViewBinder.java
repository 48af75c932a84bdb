/*
 * Binds the four TextView fields of MyOrderAdapter.MyOrderViewHolder to views found by id in the
 * holder's item view, and clears them again on unbind. Each lookup goes through findRequiredView,
 * so a row layout that lacks any of the four ids fails as soon as it is bound. The quoted field
 * name goes into that failure's message.
 */
package com.mobile.oa.module.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class MyOrderAdapter$MyOrderViewHolder$$ViewBinder<T extends MyOrderAdapter.MyOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_order_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_order_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_order_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.my_order_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.my_order_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.my_order_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.my_order_tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.my_order_tv_cancel, "field 'tvCancel'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvNumber = null;
    target.tvCancel = null;
  }
}
