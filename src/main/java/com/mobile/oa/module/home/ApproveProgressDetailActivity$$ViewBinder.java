/*
 * Butter Knife binder for the result screen: bind resolves the required approve_tv_result view
 * from source into the activity's tvResult field, and unbind clears that field to null.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveProgressDetailActivity$$ViewBinder<T extends ApproveProgressDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approve_tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.approve_tv_result, "field 'tvResult'");
  }

  @Override
  public void unbind(T target) {
    target.tvResult = null;
  }
}
