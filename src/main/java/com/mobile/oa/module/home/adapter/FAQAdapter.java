/*
 * Lists FAQ entries with a running number, the question and the answer, and opens
 * FAQDetailActivity for the entry that is tapped. onCreateViewHolder inflates listitem_faq into an
 * FAQViewHolder. onBindViewHolder fills its three text views from the bean's title and f_answer.
 * The tap handler sends those same two strings on, so the detail screen receives its text directly
 * rather than an id.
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
import com.mobile.oa.bean.FAQBean;
import com.mobile.oa.module.home.FAQDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class FAQAdapter extends GMRecyclerAdapter<FAQBean> {

    public FAQAdapter(@NonNull Context context, List<FAQBean> beans) {
        super(context, beans);
    }

    public static class FAQViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.faq_tv_index)
        public TextView tvIndex;
        @Bind(R.id.faq_tv_question)
        public TextView tvQuestion;
        @Bind(R.id.faq_tv_answer)
        public TextView tvAnswer;

        public FAQViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FAQViewHolder(View.inflate(parent.getContext(), R.layout.listitem_faq, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FAQViewHolder viewHolder = (FAQViewHolder) holder;
        // Numbering starts at one: position 0 shows "1." and position 9 shows "10.".
        viewHolder.tvIndex.setText((position + 1) + ".");
        viewHolder.tvQuestion.setText(mBeans.get(position).title);
        viewHolder.tvAnswer.setText(mBeans.get(position).f_answer);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras are read from the bean at the position captured when the row was
                // bound.
                mContext.startActivity(new Intent(mContext, FAQDetailActivity.class)
                        .putExtra("extra_faq_detail_question", mBeans.get(position).title)
                        .putExtra("extra_faq_detail_answer", mBeans.get(position).f_answer));
            }
        });
    }
}
