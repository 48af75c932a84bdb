/*
 * Finds the required views common_recycler_view and refresh_layout in the source, casts them and
 * stores them in the fragment's recyclerView and refreshLayout fields; unbind sets both fields
 * back to null.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class WarningFragment$$ViewBinder<T extends com.mobile.oa.module.business_gov.WarningFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    // This null is what the fragment's request callbacks test before finishing the refresh
    // gestures.
    target.refreshLayout = null;
  }
}
