/*
 * Binds the five view fields of a receive-list row holder. Each one is looked up by its id in the
 * row view, cast to the field's type and stored on the holder. unbind nulls the same five fields,
 * so the holder keeps no view references. The description strings name the field that failed when
 * a lookup or cast throws.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveReceiveAdapter$ApproveReceiveViewHolder$$ViewBinder<T extends ApproveReceiveAdapter.ApproveReceiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error rather than returning null when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.approve_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.approve_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.approve_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.approve_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.approve_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.approve_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.approve_tv_receive, "field 'btnReceive'");
    target.btnReceive = finder.castView(view, R.id.approve_tv_receive, "field 'btnReceive'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
    target.btnReceive = null;
  }
}
