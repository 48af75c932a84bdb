/*
 * Looks up faq_tv_index, faq_tv_question and faq_tv_answer in the source for an
 * FAQAdapter.FAQViewHolder and assigns them to tvIndex, tvQuestion and tvAnswer; each lookup fails
 * with its field's name if the view is absent.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class FAQAdapter$FAQViewHolder$$ViewBinder<T extends FAQAdapter.FAQViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.faq_tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.faq_tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.faq_tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.faq_tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.faq_tv_answer, "field 'tvAnswer'");
  }

  @Override
  public void unbind(T target) {
    // All three fields are cleared together, so none keeps a view after unbinding.
    target.tvIndex = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
