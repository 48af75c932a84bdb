/*
 * Binds two views of AccountCheckFragment for ButterKnife: bind finds the recycler view and
 * refresh layout in source by id, casts them and stores them in the fragment's public fields, and
 * unbind sets both back to null.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AccountCheckFragment$$ViewBinder<T extends AccountCheckFragment> implements ButterKnife.ViewBinder<T> {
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
