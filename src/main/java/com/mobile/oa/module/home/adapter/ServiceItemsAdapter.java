/*
 * Lists service items by title. A tap first calls the optional listener with the row view and
 * position, then starts ServiceDetailActivity with the item's contentId as extra_service_id.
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
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.module.home.ServiceDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class ServiceItemsAdapter extends GMRecyclerAdapter<ServiceItemBean> {

    /**
     * May be null, in which case a tap only opens the detail screen.
     */
    private OnClickItemListener onClickItemListener;

    public ServiceItemsAdapter(@NonNull Context context, List<ServiceItemBean> data, OnClickItemListener onClickItemListener) {
        super(context, data);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemsViewHolder(View.inflate(parent.getContext(), R.layout.listitem_service_items, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        ServiceItemsViewHolder viewHolder = (ServiceItemsViewHolder) holder;
        viewHolder.tvTitle.setText(mBeans.get(pos).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the activity starts, so ServiceAdapter's popup is
                // dismissed as the detail screen opens.
                if (onClickItemListener != null) onClickItemListener.onClickItem(holder.itemView, pos);
                mContext.startActivity(new Intent(mContext, ServiceDetailActivity.class).putExtra("extra_service_id", mBeans.get(pos).contentId));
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

    /**
     * Called with the tapped row's view and its adapter position.
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }

}
