/*
 * Lists handling departments from MonitorItemBean records and opens MonitorDetailActivity for the
 * one tapped. Each row shows a one-based number and the department name. The click listener passes
 * the row's handledeptid under the extra key extra_handle_dept_id.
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
import com.mobile.oa.bean.MonitorItemBean;
import com.mobile.oa.module.business_gov.MonitorDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class MonitorAdapter extends GMRecyclerAdapter<MonitorItemBean> {

    public MonitorAdapter(@NonNull Context context, List<MonitorItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonitorViewHolder(View.inflate(parent.getContext(), R.layout.listitem_monitor, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MonitorViewHolder viewHolder = (MonitorViewHolder) holder;
        // position + 1 is evaluated as an integer sum before the string joins, so position 2 shows
        // 3、 followed by handledeptname.
        viewHolder.tvName.setText(position + 1 + "、" + mBeans.get(position).handledeptname);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from mBeans at click time, using the position captured at bind
                // rather than a bean captured then.
                mContext.startActivity(new Intent(mContext, MonitorDetailActivity.class)
                .putExtra("extra_handle_dept_id", mBeans.get(position).handledeptid));
            }
        });
    }

    public static class MonitorViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {

        @Bind(R.id.monitor_tv_name) public TextView tvName;

        public MonitorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
