/*
 * Binds PhoneListActivity's single recyclerView field to its layout view by id and casts it to
 * RecyclerView; unbind clears it to null. The quoted text names the field if the lookup fails.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

// Generated code from Butter Knife. Do not modify!
public class PhoneListActivity$$ViewBinder<T extends com.mobile.oa.module.home.PhoneListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
