/*
 * Shows a read-only list of ApproveSearchItemBean records, one row per bean. onCreateViewHolder
 * inflates listitem_complete_statistics into a CompleteStatisticsViewHolder. onBindViewHolder then
 * writes five bean fields into that holder's text views, each after a fixed Chinese label. Rows
 * have no click handling and no state beyond the inherited bean list.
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
import com.mobile.oa.bean.ApproveSearchItemBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class CompleteStatisticsAdapter extends GMRecyclerAdapter<ApproveSearchItemBean> {

    public CompleteStatisticsAdapter(@NonNull Context context, List<ApproveSearchItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompleteStatisticsViewHolder(View.inflate(parent.getContext(), R.layout.listitem_complete_statistics, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // returns only this type.
        CompleteStatisticsViewHolder viewHolder = (CompleteStatisticsViewHolder) holder;

        // Each value is appended to its label as it is, so a null field prints as the text null,
        // for example 项目编号：null.
        viewHolder.shixiangbianhao.setText("事项编号：" + mBeans.get(position).code);
        viewHolder.xukemingcheng.setText("许可名称：" + mBeans.get(position).projectname);
        viewHolder.xiangmubianhao.setText("项目编号：" + mBeans.get(position).project_code);
        viewHolder.xukeleibie.setText("许可类别：" + mBeans.get(position).categoryname);
        viewHolder.suoshusijv.setText("所属司局：" + mBeans.get(position).handledeptname);
    }

    public static class CompleteStatisticsViewHolder extends GMRecyclerAdapter.GMRecyclerViewHolder {

        @Bind(R.id.shixiangbianhao) public TextView shixiangbianhao;
        @Bind(R.id.xukemingcheng) public TextView xukemingcheng;
        @Bind(R.id.xiangmubianhao) public TextView xiangmubianhao;
        @Bind(R.id.xukeleibie) public TextView xukeleibie;
        @Bind(R.id.suoshusijv) public TextView suoshusijv;

        public CompleteStatisticsViewHolder(View itemView) {
            super(itemView);

        }
    }
}
