/*
 * Binds FeedbackGovDetailActivity's title and content text views by id, throwing if either is
 * missing from the layout, and nulls both on unbind.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class FeedbackGovDetailActivity$$ViewBinder<T extends FeedbackGovDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.feedback_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.feedback_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.feedback_tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
