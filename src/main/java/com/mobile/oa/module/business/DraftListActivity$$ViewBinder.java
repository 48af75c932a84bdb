/*
 * Wires DraftListActivity's two views, the list and the refresh container: bind looks up each
 * required id in source, casts it and stores it on the target, and unbind sets both fields back to
 * null, which the activity's onComplete guards against.
 */
package com.mobile.oa.module.business;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class DraftListActivity$$ViewBinder<T extends DraftListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
