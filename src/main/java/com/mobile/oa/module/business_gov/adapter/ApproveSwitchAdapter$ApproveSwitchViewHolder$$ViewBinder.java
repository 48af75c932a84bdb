/*
 * Binds the five view fields of a switch-list row holder. Each is looked up by id in the row view
 * and cast to the field's type, and unbind nulls all five. Every lookup is required, so a missing
 * id or a mismatched view type makes binding fail with the field's description in the error.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveSwitchAdapter$ApproveSwitchViewHolder$$ViewBinder<T extends ApproveSwitchAdapter.ApproveSwitchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approve_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.approve_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.approve_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.approve_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.approve_tv_apply_time, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.approve_tv_apply_user, "field 'tvApplyUser'");
    target.tvApplyUser = finder.castView(view, R.id.approve_tv_apply_user, "field 'tvApplyUser'");
    view = finder.findRequiredView(source, R.id.approve_tv_edit_user, "field 'tvEditUser'");
    target.tvEditUser = finder.castView(view, R.id.approve_tv_edit_user, "field 'tvEditUser'");
  }

  /**
   * Clearing every bound field releases the row's views once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvApplyTime = null;
    target.tvApplyUser = null;
    target.tvEditUser = null;
  }
}
