/*
 * Binds the RecyclerView with id flex_box_recycler into InformationActivity's flexBoxLayout field,
 * failing with the quoted field name if the layout lacks it. unbind nulls that field.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flex_box_recycler, "field 'flexBoxLayout'");
    target.flexBoxLayout = finder.castView(view, R.id.flex_box_recycler, "field 'flexBoxLayout'");
  }

  @Override public void unbind(T target) {
    target.flexBoxLayout = null;
  }
}
