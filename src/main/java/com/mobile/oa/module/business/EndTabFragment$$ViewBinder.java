/*
 * Connects EndTabFragment to its layout. bind looks up the recycler view and the refresh layout by
 * id and stores them in the fragment's public fields, and unbind nulls both fields again. Both
 * lookups are required, so bind fails if the inflated layout lacks either view.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EndTabFragment$$ViewBinder<T extends EndTabFragment> implements ButterKnife.ViewBinder<T> {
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
