/*
 * Looks up consult_item_tv_title in the source for a ConsultAdapter.ConsultViewHolder and stores
 * it in tvTitle, failing with that field's name if the view is absent; unbind clears the field.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ConsultAdapter$ConsultViewHolder$$ViewBinder<T extends ConsultAdapter.ConsultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consult_item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.consult_item_tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
