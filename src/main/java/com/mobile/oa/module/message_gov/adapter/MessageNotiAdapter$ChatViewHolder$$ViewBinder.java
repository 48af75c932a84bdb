/*
 * Attaches a MessageNotiAdapter.ChatViewHolder's name, content, date and portrait views. bind
 * finds each id in the source with findRequiredView, which reports the field name if the view is
 * absent, and castView stores it in the typed field. unbind sets all four fields back to null so
 * the holder no longer holds the row's views.
 */
package com.mobile.oa.module.message_gov.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class MessageNotiAdapter$ChatViewHolder$$ViewBinder<T extends MessageNotiAdapter.ChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait'");
    target.imgPortrait = finder.castView(view, R.id.img_portrait, "field 'imgPortrait'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.imgPortrait = null;
  }
}
