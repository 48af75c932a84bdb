/*
 * Looks up item_tv_title and item_tv_date in the source for a
 * FeedbackGovAdapter.FeedbackViewHolder and stores them in tvTitle and tvDate. A missing view
 * fails with that field's name, and unbind nulls both fields.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class FeedbackGovAdapter$FeedbackViewHolder$$ViewBinder<T extends FeedbackGovAdapter.FeedbackViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.item_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.item_tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
  }
}
