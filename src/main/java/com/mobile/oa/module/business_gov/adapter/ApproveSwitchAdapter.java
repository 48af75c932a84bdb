/*
 * Displays ApproveItemBean items in a RecyclerView as read-only rows, with no click handling.
 * onCreateViewHolder inflates listitem_approve_switch into an ApproveSwitchViewHolder.
 * onBindViewHolder writes five labelled texts from the item at the given position.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class ApproveSwitchAdapter extends GMRecyclerAdapter<ApproveItemBean> {
    public ApproveSwitchAdapter(@NonNull Context context, List<ApproveItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveSwitchViewHolder(View.inflate(parent.getContext(), R.layout.listitem_approve_switch, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveSwitchViewHolder viewHolder = (ApproveSwitchViewHolder) holder;
        // Position is zero-based, so the shown number adds one. For example, position 4 with
        // applyid "B2" shows "5流水号：B2", with no separator between number and label.
        viewHolder.tvNumber.setText((position + 1) + "流水号：" + mBeans.get(position).applyid);
        viewHolder.tvName.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.tvApplyTime.setText("申请时间：" + mBeans.get(position).applytime);
        viewHolder.tvApplyUser.setText("申请人：" + mBeans.get(position).username);
        viewHolder.tvEditUser.setText("填报人：" + mBeans.get(position).reportname);
    }

    public static class ApproveSwitchViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.approve_tv_number)
        public TextView tvNumber;
        @Bind(R.id.approve_tv_name)
        public TextView tvName;
        @Bind(R.id.approve_tv_apply_time)
        public TextView tvApplyTime;
        @Bind(R.id.approve_tv_apply_user)
        public TextView tvApplyUser;
        @Bind(R.id.approve_tv_edit_user)
        public TextView tvEditUser;

        public ApproveSwitchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
