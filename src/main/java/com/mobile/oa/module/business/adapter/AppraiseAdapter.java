/*
 * Shows appraisal records as RecyclerView rows and opens a detail screen for the tapped one. Rows
 * come from the inherited mBeans list; onBindViewHolder formats the appointment number, window
 * name and status, and grade decides whether the comment button is enabled. That enabled state is
 * also what the click passes on, so the detail screen learns whether it may be written to.
 */
package com.mobile.oa.module.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.AppraiseItemBean;
import com.mobile.oa.module.business.AppraiseDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class AppraiseAdapter extends GMRecyclerAdapter<AppraiseItemBean> {
    public AppraiseAdapter(@NonNull Context context, List<AppraiseItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the row's root element are not
        // applied.
        return new AppraiseViewHolder(View.inflate(parent.getContext(), R.layout.listitem_appraise, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final AppraiseViewHolder viewHolder = (AppraiseViewHolder) holder;
        String infoname = mBeans.get(position).infoname;
        // Keeps only the text after the first dash: "A-B-12" shows as "B-12". With no dash,
        // indexOf gives -1, the start becomes 0 and the whole infoname is shown.
        viewHolder.tvName.setText("预约编号："+infoname.substring(infoname.indexOf("-")+1));
        viewHolder.tvDate.setText("窗口名称："+mBeans.get(position).windowname);
        viewHolder.tvType.setText("状态："+ (!mBeans.get(position).grade.equals("0")?"已评价":"已办理"));

        // grade "0" means not yet appraised, so the comment button stays enabled
        if(mBeans.get(position).grade.equals("0")){
            // Both branches set the enabled state, text colour and background of tvToComment
            // because holders are recycled; a property left unset would keep the previous row's
            // value.
            viewHolder.tvType.setText("状态：已办理");
            viewHolder.tvToComment.setEnabled(true);
            viewHolder.tvToComment.setTextColor(Color.parseColor("#f45a4e"));
            viewHolder.tvToComment.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_appraise));

        }else {
            viewHolder.tvType.setText("状态：已评价");
            viewHolder.tvToComment.setEnabled(false);
            viewHolder.tvToComment.setTextColor(Color.parseColor("#fdcdc9"));
            viewHolder.tvToComment.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.bg_appraise_disable));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and the write flag is true
                // exactly when grade was "0" for this row.
                mContext.startActivity(new Intent(mContext, AppraiseDetailActivity.class)
                        .putExtra("extra_appraise_detail", mBeans.get(position))
                    .putExtra("extra_appraise_detail_write", viewHolder.tvToComment.isEnabled()));
            }
        });
    }

    public static class AppraiseViewHolder extends GMRecyclerViewHolder {

        @Bind(R.id.draft_tv_title)
        public TextView tvName;
        @Bind(R.id.draft_tv_date)
        public TextView tvDate;
        @Bind(R.id.draft_tv_type)
        public TextView tvType;
        @Bind(R.id.appraise_rl_comment)
        public RelativeLayout rlComment;

        @Bind(R.id.to_comment)
        public TextView tvToComment;

        public AppraiseViewHolder(View itemView) {
            super(itemView);

        }
    }
}
