/*
 * Attaches a MessageNotiAdapter.MessageViewHolder's title, date and badge views by finding each
 * required id in the source and casting it to the field's type. A missing view fails with the
 * field name in the message. unbind nulls the three fields again.
 */
package com.mobile.oa.module.message_gov.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class MessageNotiAdapter$MessageViewHolder$$ViewBinder<T extends MessageNotiAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.img_message_badge, "field 'imgBadge'");
    target.imgBadge = finder.castView(view, R.id.img_message_badge, "field 'imgBadge'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.imgBadge = null;
  }
}
