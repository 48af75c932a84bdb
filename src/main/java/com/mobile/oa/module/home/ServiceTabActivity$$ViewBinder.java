/*
 * Binds ServiceTabActivity's two tab text views, category and department, by looking up each id in
 * source and casting it to TextView. A missing id fails naming the quoted field. unbind resets
 * both fields to null.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

// Generated code from Butter Knife. Do not modify!
public class ServiceTabActivity$$ViewBinder<T extends com.mobile.oa.module.home.ServiceTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_category, "field 'tabCategory'");
    target.tabCategory = finder.castView(view, R.id.tv_tab_category, "field 'tabCategory'");
    view = finder.findRequiredView(source, R.id.tv_tab_department, "field 'tabDepartment'");
    target.tabDepartment = finder.castView(view, R.id.tv_tab_department, "field 'tabDepartment'");
  }

  @Override
  public void unbind(T target) {
    target.tabCategory = null;
    target.tabDepartment = null;
  }
}
