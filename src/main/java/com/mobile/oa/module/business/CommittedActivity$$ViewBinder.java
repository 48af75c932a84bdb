/*
 * Wires the five views of CommittedActivity: bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on the target, and unbind sets the same fields
 * back to null. Each lookup is a required one, so a layout that lacks any of these ids makes bind
 * fail instead of leaving a field null.
 */
package com.mobile.oa.module.business;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CommittedActivity$$ViewBinder<T extends CommittedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.committed_et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.committed_et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.committed_img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.committed_img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingStatusView'");
    target.loadingStatusView = finder.castView(view, R.id.common_loading_view, "field 'loadingStatusView'");
  }

  /**
   * After this runs, a request still in flight sees null fields, which is why the activity's
   * onComplete handlers check refreshLayout before using it.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.refreshLayout = null;
    target.loadingStatusView = null;
  }
}
