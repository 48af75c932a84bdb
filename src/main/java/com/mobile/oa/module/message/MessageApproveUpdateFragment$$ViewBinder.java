/*
 * ButterKnife view binder for MessageApproveUpdateFragment. bind finds the recycler view and the
 * SmartRefreshLayout in the fragment's layout and throws with the quoted field name when either is
 * missing. unbind sets both fields back to null.
 */
package com.mobile.oa.module.message;

import android.view.View;

import com.mobile.oa.R;

public class MessageApproveUpdateFragment$$ViewBinder<T extends com.mobile.oa.module.message.MessageApproveUpdateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
