/*
 * Connects MyOrderListActivity to its layout. bind finds the recycler view and the loading status
 * view by id, casts them and stores them in the activity's public fields, and unbind clears both
 * fields. If a view is missing or has the wrong type, bind fails with the quoted field
 * description.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selledex.uikit.view.LoadingStatusView;
import com.mobile.oa.R;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingStatusView'");
    target.loadingStatusView = finder.castView(view, R.id.common_loading_view, "field 'loadingStatusView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.loadingStatusView = null;
  }
}
