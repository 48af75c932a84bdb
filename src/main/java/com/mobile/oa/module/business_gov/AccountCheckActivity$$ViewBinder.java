/*
 * Binds AccountCheckActivity's company and pass tab TextViews from the activity's layout by id,
 * failing at bind time if either is missing. Unbind sets both fields back to null again.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AccountCheckActivity$$ViewBinder<T extends AccountCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_company, "field 'tvTabCompany'");
    target.tvTabCompany = finder.castView(view, R.id.tv_tab_company, "field 'tvTabCompany'");
    view = finder.findRequiredView(source, R.id.tv_tab_pass, "field 'tvTabPass'");
    target.tvTabPass = finder.castView(view, R.id.tv_tab_pass, "field 'tvTabPass'");
  }

  @Override
  public void unbind(T target) {
    target.tvTabCompany = null;
    target.tvTabPass = null;
  }
}
