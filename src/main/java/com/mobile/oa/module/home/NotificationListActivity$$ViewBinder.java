/*
 * Connects NotificationListActivity's four view fields to the views of its layout and releases
 * them again. bind looks up each id in source, casts the found view to the field's type and stores
 * it on the target. unbind sets the same four fields back to null. The quoted field text is what a
 * failed lookup reports, so a missing id stops binding instead of leaving a field null.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mobile.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class NotificationListActivity$$ViewBinder<T extends com.mobile.oa.module.home.NotificationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.recycler_et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.recycler_img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * After this the activity holds no references to these views, and any code reading the fields
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.refreshLayout = null;
  }
}
