/*
 * Adapts a list of NotificationItemBean entries to a RecyclerView, with each row showing a title
 * and the formatted update date. Tapping a row opens NotificationDetailActivity with that bean
 * under extra_content_detail. The date format is public and shared with LawAdapter, which shows
 * its rows in the same layout.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.NotificationItemBean;
import com.mobile.oa.module.home.NotificationDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

import utils.TimeUtils;

/**
 * 通知-适配器
 */

public class NotificationAdapter extends GMRecyclerAdapter<NotificationItemBean> {
    /**
     * The pattern letters give a four-digit year and a zero-padded two-digit month and day, joined
     * by dots.
     */
    public static final String dateFormat = "yyyy.MM.dd";

    public NotificationAdapter(@NonNull Context context, List<NotificationItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(View.inflate(parent.getContext(), R.layout.listitem_notification, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.tvTitle.setText(mBeans.get(position).title);
        // updatedate is passed to TimeUtils.formatTime together with dateFormat, and the returned
        // string is shown as is.
        String dataStr = TimeUtils.formatTime(mBeans.get(position).updatedate, dateFormat);
        viewHolder.tvDate.setText(dataStr);
        // The date container is hidden on every bind, not only once, so a recycled holder never
        // shows it either.
        viewHolder.rlDate.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NotificationDetailActivity.class)
                        .putExtra("extra_content_detail", mBeans.get(position)));
            }
        });
    }

    public static class NotificationViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.notification_item_tv_title)
        public TextView tvTitle;
        @Bind(R.id.notification_item_tv_date)
        public TextView tvDate;
        @Bind(R.id.notification_rl_date)
        public RelativeLayout rlDate;

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
