/*
 * Fills the seven view fields of an ApproveAcceptViewHolder from a row view and clears them again.
 * bind looks up each field's view by resource id in source through the finder and casts it to the
 * field's declared type. unbind sets the same seven fields back to null.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveAcceptAdapter$ApproveAcceptViewHolder$$ViewBinder<T extends com.mobile.oa.module.business_gov.adapter.ApproveAcceptAdapter.ApproveAcceptViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is absent from the row, the finder fails with a message
   * naming the field, so the layout must contain all seven ids before any row is shown.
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
    view = finder.findRequiredView(source, R.id.approve_tv_accept, "field 'btnAccept'");
    target.btnAccept = finder.castView(view, R.id.approve_tv_accept, "field 'btnAccept'");
    view = finder.findRequiredView(source, R.id.approve_tv_reject, "field 'btnReject'");
    target.btnReject = finder.castView(view, R.id.approve_tv_reject, "field 'btnReject'");
  }

  /**
   * Dropping the references lets the row views be released while the holder object itself lives
   * on.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
    target.btnAccept = null;
    target.btnReject = null;
  }
}
