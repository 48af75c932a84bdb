/*
 * Butter Knife binder for the evaluation form: bind resolves the required et_appraise view from
 * source into the fragment's editText field, and unbind sets that field back to null.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AppraiseEvaluateFragment$$ViewBinder<T extends AppraiseEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_appraise, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_appraise, "field 'editText'");
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
  }
}
