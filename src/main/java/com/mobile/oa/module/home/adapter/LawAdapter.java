/*
 * Adapts a list of LawItemBean entries to a RecyclerView, showing each bean's title and update
 * date in the listitem_notification layout that NotificationAdapter also uses. Tapping a row opens
 * LawDetailActivity with that bean and the cancelSave flag given to the constructor. Unlike
 * NotificationAdapter, no code here touches the layout's date container, so it keeps the
 * visibility the layout gives it.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.module.home.LawDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

import utils.TimeUtils;

/**
 * 法律法规-适配器
 */

public class LawAdapter extends GMRecyclerAdapter<LawItemBean> {
    /**
     * Passed unchanged to every detail screen this adapter opens, under the extra key
     * extra_cancel_save.
     */
    private boolean cancelSave;

    public LawAdapter(@NonNull Context context, List<LawItemBean> beans, boolean cancelSave) {
        super(context, beans);
        this.cancelSave = cancelSave;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(View.inflate(parent.getContext(), R.layout.listitem_notification, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.tvTitle.setText(mBeans.get(position).title);
        // The date pattern is taken from NotificationAdapter.dateFormat, so changing that constant
        // changes both lists.
        String dataStr = TimeUtils.formatTime(mBeans.get(position).updatedate, NotificationAdapter.dateFormat);
        viewHolder.tvDate.setText(dataStr);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean itself goes into the Intent, so LawItemBean must be a type that Intent
                // extras can carry.
                mContext.startActivity(new Intent(mContext, LawDetailActivity.class)
                        .putExtra("extra_content_detail", mBeans.get(position))
                        .putExtra("extra_cancel_save", cancelSave));
            }
        });
    }

    public static class NotificationViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.notification_item_tv_title)
        public TextView tvTitle;
        @Bind(R.id.notification_item_tv_date)
        public TextView tvDate;

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
