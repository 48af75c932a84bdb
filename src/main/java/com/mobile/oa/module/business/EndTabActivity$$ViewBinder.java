/*
 * Wires EndTabActivity's two tab labels: bind looks up each required id in source, casts it to the
 * field's type and stores it on the target, and unbind sets both back to null.
 */
package com.mobile.oa.module.business;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class EndTabActivity$$ViewBinder<T extends EndTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_approve, "field 'tvTabApprove'");
    target.tvTabApprove = finder.castView(view, R.id.tv_tab_approve, "field 'tvTabApprove'");
    view = finder.findRequiredView(source, R.id.tv_tab_disapprove, "field 'tvTabDisapprove'");
    target.tvTabDisapprove = finder.castView(view, R.id.tv_tab_disapprove, "field 'tvTabDisapprove'");
  }

  @Override
  public void unbind(T target) {
    target.tvTabApprove = null;
    target.tvTabDisapprove = null;
  }
}
