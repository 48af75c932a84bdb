/*
 * Attaches a ChatMeViewHolder's time label, portrait and content views from the *_me_* ids. Each
 * is found with findRequiredView, which reports the field name when a view is missing, then cast
 * to the field's type by castView. unbind resets all three fields to null so the holder stops
 * referencing the inflated row.
 */
package com.mobile.oa.module.message_gov.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ChatDetailAdapter$ChatMeViewHolder$$ViewBinder<T extends ChatDetailAdapter.ChatMeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatItem_tv_text_me_time_label, "field 'tvTimeLabel'");
    target.tvTimeLabel = finder.castView(view, R.id.chatItem_tv_text_me_time_label, "field 'tvTimeLabel'");
    view = finder.findRequiredView(source, R.id.chatItem_iv_text_me_portrait, "field 'imgPortrait'");
    target.imgPortrait = finder.castView(view, R.id.chatItem_iv_text_me_portrait, "field 'imgPortrait'");
    view = finder.findRequiredView(source, R.id.chatItem_tv_me_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.chatItem_tv_me_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTimeLabel = null;
    target.imgPortrait = null;
    target.tvContent = null;
  }
}
