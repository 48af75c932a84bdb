/*
 * Lists government feedback entries, each showing its content as the title and its createTime as
 * the date, and opens FeedbackGovDetailActivity when one is tapped. onCreateViewHolder inflates
 * listitem_feedback_gov into a FeedbackViewHolder. onBindViewHolder fills its two text views and
 * installs the click handler.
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
import com.mobile.oa.bean.FeedbackGovBean;
import com.mobile.oa.module.home.FeedbackGovDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 信息反馈-政府问列表
 */

public class FeedbackGovAdapter extends GMRecyclerAdapter<FeedbackGovBean> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 kk:mm");

    public FeedbackGovAdapter(@NonNull Context context, List<FeedbackGovBean> beans) {
        super(context, beans);
    }

    public static class FeedbackViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.item_tv_title)
        public TextView tvTitle;
        @Bind(R.id.item_tv_date)
        public TextView tvDate;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(View.inflate(parent.getContext(), R.layout.listitem_feedback_gov, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FeedbackViewHolder viewHolder = (FeedbackViewHolder) holder;
        viewHolder.tvTitle.setText(mBeans.get(position).content);
        // createTime is set exactly as the bean holds it.
        viewHolder.tvDate.setText(mBeans.get(position).createTime);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the content string is passed on, under "extra_feedback_gov_title"; the date
                // is not sent to the detail screen.
                mContext.startActivity(new Intent(mContext, FeedbackGovDetailActivity.class)
                        .putExtra("extra_feedback_gov_title", mBeans.get(position).content));
            }
        });
    }
}
