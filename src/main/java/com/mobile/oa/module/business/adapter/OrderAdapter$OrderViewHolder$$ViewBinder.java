/*
 * Looks up the title and status views by id in an order row and assigns them to the holder's
 * tvTitle and tvStatus. Unbind sets both fields back to null, so the holder no longer references
 * the row.
 */
package com.mobile.oa.module.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

/**
 * Fills the OrderViewHolder fields from the listitem_order layout. Both ids are required.
 */
public class OrderAdapter$OrderViewHolder$$ViewBinder<T extends OrderAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.feedback_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.feedback_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.feedback_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvStatus = null;
  }
}
