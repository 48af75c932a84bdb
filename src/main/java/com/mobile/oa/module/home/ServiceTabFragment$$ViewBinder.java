/*
 * Binds ServiceTabFragment's flexBoxLayout field to the flex_box_recycler view, cast to
 * RecyclerView, and unbind clears it to null; a missing view fails naming the quoted field.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

// Generated code from Butter Knife. Do not modify!
public class ServiceTabFragment$$ViewBinder<T extends com.mobile.oa.module.home.ServiceTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flex_box_recycler, "field 'flexBoxLayout'");
    target.flexBoxLayout = finder.castView(view, R.id.flex_box_recycler, "field 'flexBoxLayout'");
  }

  @Override
  public void unbind(T target) {
    target.flexBoxLayout = null;
  }
}
