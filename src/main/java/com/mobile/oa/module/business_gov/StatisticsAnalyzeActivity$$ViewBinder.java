/*
 * Looks up the required common_recycler_view in the source, casts it and stores it in the
 * activity's recyclerView field; unbind sets that field back to null so the activity no longer
 * holds the view.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class StatisticsAnalyzeActivity$$ViewBinder<T extends com.mobile.oa.module.business_gov.StatisticsAnalyzeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
