/*
 * Binds the title and date TextViews and the date RelativeLayout of a NotificationAdapter row on
 * bind, and nulls all three on unbind.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class NotificationAdapter$NotificationViewHolder$$ViewBinder<T extends NotificationAdapter.NotificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.notification_item_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.notification_item_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.notification_item_tv_date, "field 'tvDate'");
    // notification_rl_date must exist in every layout given to this holder. NotificationAdapter
    // hides it on each bind, while LawAdapter's holder for the same layout never looks it up.
    view = finder.findRequiredView(source, R.id.notification_rl_date, "field 'rlDate'");
    target.rlDate = finder.castView(view, R.id.notification_rl_date, "field 'rlDate'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.rlDate = null;
  }
}
