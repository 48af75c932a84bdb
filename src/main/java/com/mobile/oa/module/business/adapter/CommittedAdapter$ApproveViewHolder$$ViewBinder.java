/*
 * Fills the six fields of a CommittedAdapter.ApproveViewHolder from its row view by id and clears
 * them in unbind. Each field goes through findRequiredView, which fails with the quoted field
 * description if the id is missing, then castView to the field's type, so btnReturn arrives as the
 * FrameLayout it is declared as. bind has to run before the adapter reads any field; after unbind
 * every field is null.
 */
package com.mobile.oa.module.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CommittedAdapter$ApproveViewHolder$$ViewBinder<T extends CommittedAdapter.ApproveViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approve_btn_return, "field 'btnReturn'");
    target.btnReturn = finder.castView(view, R.id.approve_btn_return, "field 'btnReturn'");
    view = finder.findRequiredView(source, R.id.approve_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.approve_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.approve_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.approve_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.approve_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.approve_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    // approve_tv_end_time feeds tvEndTime, which the adapter fills with the promised completion
    // deadline.
    view = finder.findRequiredView(source, R.id.approve_tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.approve_tv_end_time, "field 'tvEndTime'");
  }

  @Override public void unbind(T target) {
    target.btnReturn = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
  }
}
