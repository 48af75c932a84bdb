/*
 * Binds the five feedback-form views by id and casts each to its field's type: the commit text,
 * the content field, the category radio group, and the name and phone fields. findRequiredView
 * throws on any missing id, so the layout must contain all five. unbind nulls every field.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class FeedbackDetailActivity$$ViewBinder<T extends FeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.feedback_tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.feedback_et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.feedback_et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
  }

  /**
   * Clearing the fields stops the binder's target from keeping references to the views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.tvCommit = null;
    target.etContent = null;
    target.radioGroup = null;
    target.etName = null;
    target.etPhoneNumber = null;
  }
}
