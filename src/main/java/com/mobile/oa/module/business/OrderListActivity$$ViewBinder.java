/*
 * Connects OrderListActivity to its layout. bind finds the recycler view and the title bar's
 * right-hand text view by id and stores them in the activity's public fields, failing if either
 * view is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar_right_text, "field 'tvMyOrder'");
    target.tvMyOrder = finder.castView(view, R.id.title_bar_right_text, "field 'tvMyOrder'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvMyOrder = null;
  }
}
