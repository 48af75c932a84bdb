/*
 * Fills the six view fields of an ApproveEndViewHolder from a row view and clears them again. bind
 * finds each required view by resource id in source and casts it to the field's declared type.
 * unbind nulls the same six fields.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveEndAdapter$ApproveEndViewHolder$$ViewBinder<T extends com.mobile.oa.module.business_gov.adapter.ApproveEndAdapter.ApproveEndViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is missing from the row layout, the finder fails with a message naming the field, so
   * all six must be present.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approve_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.approve_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.approve_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.approve_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.approve_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.approve_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.approve_tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.approve_tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.approve_tv_end, "field 'btnEnd'");
    target.btnEnd = finder.castView(view, R.id.approve_tv_end, "field 'btnEnd'");
  }

  /**
   * Releasing the references lets the row views be collected while the holder itself survives.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
    target.btnEnd = null;
  }
}
