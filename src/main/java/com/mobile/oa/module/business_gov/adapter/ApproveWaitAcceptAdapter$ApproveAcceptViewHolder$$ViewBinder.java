package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

/**
 * Binds each holder field to its view by id; findRequiredView throws if the inflated layout lacks
 * any of these ids.
 */
public class ApproveWaitAcceptAdapter$ApproveAcceptViewHolder$$ViewBinder<T extends ApproveWaitAcceptAdapter.ApproveAcceptViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.approve_tv_number, "field 'tvNumber'");
    // castView throws if the view with this id is not a TextView, so layout and field types must
    // agree.
    target.tvNumber = (TextView) finder.castView(view, R.id.approve_tv_number, "field 'tvNumber'");
    view = (View) finder.findRequiredView(source, R.id.approve_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.approve_tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.approve_tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.approve_tv_status, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = (TextView) finder.castView(view, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    view = (View) finder.findRequiredView(source, R.id.approve_tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.approve_tv_end_time, "field 'tvEndTime'");
    view = (View) finder.findRequiredView(source, R.id.approve_tv_accept, "field 'btnAccept'");
    target.btnAccept = (TextView) finder.castView(view, R.id.approve_tv_accept, "field 'btnAccept'");
    view = (View) finder.findRequiredView(source, R.id.approve_tv_reject, "field 'btnReject'");
    target.btnReject = (TextView) finder.castView(view, R.id.approve_tv_reject, "field 'btnReject'");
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
