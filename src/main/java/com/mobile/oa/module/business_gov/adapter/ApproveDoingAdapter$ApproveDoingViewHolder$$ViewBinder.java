/*
 * Fills the six view fields of an ApproveDoingViewHolder from a row view and clears them again.
 * bind finds each required view by resource id in source and casts it to the field's type. unbind
 * nulls the same six fields.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveDoingAdapter$ApproveDoingViewHolder$$ViewBinder<T extends com.mobile.oa.module.business_gov.adapter.ApproveDoingAdapter.ApproveDoingViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If the row layout lacks any of these ids, the finder fails with a message naming the field.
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
    // btnShowDetail is bound just like the text fields; the adapter, not this binder, decides
    // whether it is clickable.
    view = finder.findRequiredView(source, R.id.approve_tv_show_detail, "field 'btnShowDetail'");
    target.btnShowDetail = finder.castView(view, R.id.approve_tv_show_detail, "field 'btnShowDetail'");
  }

  /**
   * After this, the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
    target.btnShowDetail = null;
  }
}
