/*
 * Looks up the flex_box_tv_text view in the source for a CategoryAdapter.FlexBoxViewHolder and
 * stores it in tvText, failing with that field's name if the view is absent; unbind sets the field
 * back to null.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CategoryAdapter$FlexBoxViewHolder$$ViewBinder<T extends CategoryAdapter.FlexBoxViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flex_box_tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.flex_box_tv_text, "field 'tvText'");
  }

  @Override
  public void unbind(T target) {
    target.tvText = null;
  }
}
