/*
 * Connects the fragment's six view fields to its layout: bind finds each view by id in source,
 * casts it to the field's type and assigns it, and unbind later sets the same six fields back to
 * null.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveListFragment$$ViewBinder<T extends com.mobile.oa.module.business_gov.ApproveListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the given field description in its message, when source has no
    // view with this id, so a layout lacking any of the six ids fails here rather than leaving a
    // field null.
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.approve_rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.approve_rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.committed_img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.committed_img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingStatusView'");
    target.loadingStatusView = finder.castView(view, R.id.common_loading_view, "field 'loadingStatusView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment holds no view references, so callbacks that run later, such as the
    // query callbacks, must check the fields for null before use.
    target.recyclerView = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.imgSearch = null;
    target.loadingStatusView = null;
    target.refreshLayout = null;
  }
}
