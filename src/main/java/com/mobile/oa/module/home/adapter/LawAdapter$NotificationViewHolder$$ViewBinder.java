/*
 * Binds the title and date TextViews of a LawAdapter row by id on bind and nulls both on unbind. A
 * missing view, or a view of another type, makes bind fail with an error naming the field.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class LawAdapter$NotificationViewHolder$$ViewBinder<T extends LawAdapter.NotificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.notification_item_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.notification_item_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.notification_item_tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
  }
}
