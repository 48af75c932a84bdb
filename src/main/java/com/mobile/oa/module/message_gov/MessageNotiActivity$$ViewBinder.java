/*
 * Binds the recycler view and refresh layout of a MessageNotiActivity screen to its recyclerView
 * and refreshLayout fields, and nulls both on unbind. initialize configures both views, so binding
 * has to happen before it runs.
 */
package com.mobile.oa.module.message_gov;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mobile.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageNotiActivity$$ViewBinder<T extends MessageNotiActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The recycler view comes from the shared common layout's id, so any layout this screen uses
    // must contain that id.
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
