/*
 * Shows a list of approval items in a RecyclerView. onCreateViewHolder inflates one row layout per
 * holder, and ButterKnife fills the holder's three text fields. onBindViewHolder then writes the
 * number, state and time of the item at that position from the shared mBeans list.
 */
package com.mobile.oa.module.message.adapter;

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

public class MessageApproveUpdateAdapter extends GMRecyclerAdapter<ApproveItemBean> {

    public MessageApproveUpdateAdapter(@NonNull Context context, List<ApproveItemBean> beanList) {
        super(context, beanList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params of the row's root are not
        // resolved against the RecyclerView.
        return new MessageApproveUpdateViewHolder(View.inflate(parent.getContext(), R.layout.listitem_message_approve_update, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessageApproveUpdateViewHolder holder = (MessageApproveUpdateViewHolder) viewHolder;
        // The row number is one-based: position 0 shows as "1.流水号为" followed by that item's
        // applyid.
        holder.tvNumber.setText(position + 1 + ".流水号为" + mBeans.get(position).applyid);
        holder.tvStatus.setText(mBeans.get(position).state);
        holder.tvDate.setText(mBeans.get(position).applytime);
    }

    public static class MessageApproveUpdateViewHolder extends GMRecyclerViewHolder {

        @Bind(R.id.tv_number) public TextView tvNumber;
        @Bind(R.id.tv_status) public TextView tvStatus;
        @Bind(R.id.tv_date) public TextView tvDate;

        public MessageApproveUpdateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
