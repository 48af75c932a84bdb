/*
 * Lists ProjectListBean project names and opens InformationListActivity for the project that is
 * tapped. onCreateViewHolder inflates listitem_service_items into a ServiceItemsViewHolder.
 * onBindViewHolder puts getProjectname into tvTitle and attaches the tap handler. Each tap first
 * notifies the optional OnClickItemListener with the row view and position, then starts the
 * activity with the project's getCode under the "code" extra. CategoryAdapter passes a listener
 * that closes the surrounding popup.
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
import com.mobile.oa.bean.projectList;
import com.mobile.oa.module.home.InformationListActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class CategoryItemsAdapter extends GMRecyclerAdapter<projectList.ProjectListBean> {
    private OnClickItemListener onClickItemListener;

    public CategoryItemsAdapter(@NonNull Context context, List<projectList.ProjectListBean> beans, OnClickItemListener onClickItemListener) {
        super(context, beans);
        this.onClickItemListener = onClickItemListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemsViewHolder(View.inflate(parent.getContext(), R.layout.listitem_service_items, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ServiceItemsViewHolder) holder).tvTitle.setText(mBeans.get(position).getProjectname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when it is null, a tap still opens the activity.
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(holder.itemView, position);
                }
                // The position captured at bind time picks the bean whose code is passed.
                mContext.startActivity(new Intent(mContext, InformationListActivity.class).putExtra("code",mBeans.get(position).getCode()));
            }
        });
    }

    public static class ServiceItemsViewHolder extends GMRecyclerViewHolder {
        @Bind(R.id.service_item_title)
        public TextView tvTitle;

        public ServiceItemsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View itemView, int position);
    }
}
