/*
 * Butter Knife binder for the approval-progress query screen: bind looks up the QR-code row, the
 * number and password inputs and the search button by id in source, and assigns each, cast, to the
 * activity's public fields. unbind sets all four back to null. The activity's click listeners and
 * its scan result handling use these fields.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveProgressActivity$$ViewBinder<T extends ApproveProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup stops binding with an error naming the field if its id is missing.
    view = finder.findRequiredView(source, R.id.approve_ll_qrcode, "field 'llQRCode'");
    target.llQRCode = finder.castView(view, R.id.approve_ll_qrcode, "field 'llQRCode'");
    view = finder.findRequiredView(source, R.id.approve_et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.approve_et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.approve_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.approve_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.approve_tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.approve_tv_search, "field 'tvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.llQRCode = null;
    target.etNumber = null;
    target.etPassword = null;
    target.tvSearch = null;
  }
}
