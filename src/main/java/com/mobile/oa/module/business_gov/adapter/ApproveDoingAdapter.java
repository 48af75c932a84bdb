/*
 * Shows approval items in progress, each with a detail button that is live for only five project
 * types. onBindViewHolder writes the item's fields as labelled text, then compares projectname
 * against a fixed list. A match gets the pressed background and opens ApproveDetailActivity with
 * the item's executionid and projectid. Any other name gets the disabled background and no click
 * handler.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.module.business_gov.ApproveDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class ApproveDoingAdapter extends GMRecyclerAdapter<ApproveItemBean> {
    public ApproveDoingAdapter(@NonNull Context context, List<ApproveItemBean> beans) {
        super(context, beans);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveDoingViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_doing, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ApproveDoingViewHolder viewHolder = (ApproveDoingViewHolder) holder;
        // Numbering is 1-based with a dot, so position 2 reads "3.流水号：" followed by applyid.
        viewHolder.tvNumber.setText((position + 1) + ".流水号：" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).categoryname);
        viewHolder.tvStatus.setText("当前状态：" + mBeans.get(position).passed);
        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);
        viewHolder.tvEndTime.setText("承诺办结日期：" + mBeans.get(position).deadline);
        ApproveItemBean itemBean = mBeans.get(position);
        // Matching is exact string equality on projectname, while the name line above shows
        // categoryname.
        if (itemBean.projectname.equals("兽药变更注册")
                || itemBean.projectname.equals("新兽药注册")
                || itemBean.projectname.equals("进口饲料和饲料添加剂登记")
                || itemBean.projectname.equals("进口饲料和饲料添加剂变更登记")
                || itemBean.projectname.equals("进口饲料和饲料添加剂续展登记"))
        {
            viewHolder.btnShowDetail.setBackgroundResource(R.drawable.bg_flex_box_pressed);
            viewHolder.btnShowDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The bean is read at click time from the position fixed at bind, and its
                    // executionid travels under the key "extra_apply_id".
                    mContext.startActivity(new Intent(mContext, ApproveDetailActivity.class)
                            .putExtra("extra_apply_id", mBeans.get(position).executionid)
                            .putExtra("extra_project_id",mBeans.get(position).projectid));
                }
            });
        }else {
            viewHolder.btnShowDetail.setBackgroundResource(R.drawable.bg_flex_box_disable);
            // Clearing the listener matters because holders are recycled. Without it, a disabled
            // row could keep the handler set when it last showed a matching item.
            viewHolder.btnShowDetail.setOnClickListener(null);
        }

    }

    public static class ApproveDoingViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.approve_tv_number)
        public TextView tvNumber;
        @Bind(R.id.approve_tv_name)
        public TextView tvName;
        @Bind(R.id.approve_tv_status)
        public TextView tvStatus;
        @Bind(R.id.approve_tv_apply_time)
        public TextView tvApplyTime;
        @Bind(R.id.approve_tv_end_time)
        public TextView tvEndTime;
        @Bind(R.id.approve_tv_show_detail)
        public TextView btnShowDetail;

        public ApproveDoingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
