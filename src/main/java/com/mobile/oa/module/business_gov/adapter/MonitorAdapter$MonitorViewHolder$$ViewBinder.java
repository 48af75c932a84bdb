/*
 * Connects the single monitor_tv_name view to the tvName field of a MonitorViewHolder in bind,
 * failing if the id is absent. unbind sets tvName back to null.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class MonitorAdapter$MonitorViewHolder$$ViewBinder<T extends MonitorAdapter.MonitorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.monitor_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.monitor_tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
