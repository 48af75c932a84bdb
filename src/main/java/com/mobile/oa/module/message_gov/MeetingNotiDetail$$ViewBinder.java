/*
 * Binds the content and significance text views of a MeetingNotiDetail screen to its tvContent and
 * tvSignificance fields by view id, and sets both fields back to null on unbind.
 */
package com.mobile.oa.module.message_gov;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mobile.oa.R;

public class MeetingNotiDetail$$ViewBinder<T extends MeetingNotiDetail> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A required view must exist in the layout under this id, so a missing view fails here rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_significance, "field 'tvSignificance'");
    target.tvSignificance = finder.castView(view, R.id.tv_significance, "field 'tvSignificance'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.tvSignificance = null;
  }
}
