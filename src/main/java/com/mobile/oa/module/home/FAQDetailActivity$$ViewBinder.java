/*
 * Binds FAQDetailActivity's question and answer text views by id, throwing if either id is
 * missing, and nulls both on unbind.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class FAQDetailActivity$$ViewBinder<T extends FAQDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_detail_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.faq_detail_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.faq_detail_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.faq_detail_answer, "field 'tvAnswer'");
  }

  @Override public void unbind(T target) {
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
