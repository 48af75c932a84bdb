/*
 * Attaches the chat screen's message list, swipe-refresh wrapper, send button and input field to
 * the activity's fields by view id, and sets them back to null on unbind.
 */
package com.mobile.oa.module.message_gov;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ChatDetailActivity$$ViewBinder<T extends ChatDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each findRequiredView call fails at bind time if the activity's layout lacks that id, so
        // the layout and the @Bind annotations in ChatDetailActivity must name the same ids.
        view = finder.findRequiredView(source, R.id.chat_lv_content, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.chat_lv_content, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.chat_swipe, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.chat_swipe, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.chat_tv_send, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.chat_tv_send, "field 'tvSend'");
        view = finder.findRequiredView(source, R.id.chat_et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.chat_et_content, "field 'etContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views once unbinding is done.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvSend = null;
        target.etContent = null;
    }
}
