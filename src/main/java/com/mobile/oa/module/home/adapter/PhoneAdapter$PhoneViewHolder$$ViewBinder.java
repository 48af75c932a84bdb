/*
 * Looks up a PhoneAdapter row's title TextView and the LinearLayout that holds its phone numbers,
 * and stores both in the holder on bind. Unbind sets both fields back to null.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class PhoneAdapter$PhoneViewHolder$$ViewBinder<T extends PhoneAdapter.PhoneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_item_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.phone_item_tv_title, "field 'tvTitle'");
    // llPhone must be a LinearLayout, because PhoneAdapter adds number views to it directly.
    view = finder.findRequiredView(source, R.id.phone_item_ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.phone_item_ll_phone, "field 'llPhone'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llPhone = null;
  }
}
