/*
 * Connects the seven row views of an ApproveAcceptViewHolder to its public fields and releases
 * them again. bind looks up each view in source by its resource id, casts it to the type of the
 * matching field and stores it. unbind sets the same seven fields back to null so the holder no
 * longer refers to the views. Both methods cover the same fields, so a field added to one must be
 * added to the other.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveWaitAcceptAdapter$ApproveAcceptViewHolder$$ViewBinder<T extends ApproveWaitAcceptAdapter.ApproveAcceptViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout lacks the id, so
    // every id used here must exist in the row layout.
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

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
    target.btnAccept = null;
    target.btnReject = null;
  }
}
