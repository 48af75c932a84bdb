/*
 * Binds ServiceAdapter's row holder: bind looks up the required flex_box_tv_text view in the row
 * and stores it in tvText, and unbind sets tvText back to null.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ServiceAdapter$FlexBoxViewHolder$$ViewBinder<T extends ServiceAdapter.FlexBoxViewHolder> implements ButterKnife.ViewBinder<T> {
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
