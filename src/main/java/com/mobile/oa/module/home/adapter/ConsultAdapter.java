/*
 * Shows consultation categories by treeName and opens ConsultFAQActivity for the category that is
 * tapped. onCreateViewHolder inflates listitem_consult into a ConsultViewHolder. onBindViewHolder
 * fills its tvTitle and installs a click handler for each row.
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
import com.mobile.oa.bean.FlexBoxRecyclerBean;
import com.mobile.oa.module.home.ConsultFAQActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

/**
 * 咨询分类列表适配器
 */

public class ConsultAdapter extends GMRecyclerAdapter<FlexBoxRecyclerBean> {

    public ConsultAdapter(@NonNull Context context, List<FlexBoxRecyclerBean> beans) {
        super(context, beans);
    }

    public static class ConsultViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.consult_item_tv_title)
        public TextView tvTitle;

        public ConsultViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters on the XML root of the row are not applied.
        return new ConsultViewHolder(View.inflate(parent.getContext(), R.layout.listitem_consult, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ConsultViewHolder viewHolder = (ConsultViewHolder) holder;
        viewHolder.tvTitle.setText(mBeans.get(position).treeName);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped bean's treeId is sent as the "extra_consult_id" extra, taken from the
                // position captured when the row was bound.
                mContext.startActivity(new Intent(mContext, ConsultFAQActivity.class).putExtra("extra_consult_id",mBeans.get(position).treeId));
            }
        });
    }
}
