/*
 * Lists bookable orders by name with a coloured availability label, and opens OrderDetailActivity
 * for the order whose row is tapped. Each row's status comes only from the bean's place count. The
 * detail screen receives the order id under the extra key extra_order_id.
 */
package com.mobile.oa.module.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.OrderItemBean;
import com.mobile.oa.module.business.OrderDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

public class OrderAdapter extends GMRecyclerAdapter<OrderItemBean> {

    public OrderAdapter(@NonNull Context context, List<OrderItemBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(View.inflate(parent.getContext(), R.layout.listitem_order, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;

        // Any place count above zero marks the order as bookable in green; zero or a negative
        // count shows it as full in red.
        if (mBeans.get(position).place > 0) {
            viewHolder.tvStatus.setText("可预约");
            viewHolder.tvStatus.setTextColor(Color.parseColor("#2dff4f"));
        } else {
            viewHolder.tvStatus.setText("已约满");
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
        }
        viewHolder.tvTitle.setText(mBeans.get(position).name);

        // 查看详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up by the bound position when the tap happens, not when the
                // row was bound.
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class)
                        .putExtra("extra_order_id", mBeans.get(position).id));
            }
        });
    }

    public static class OrderViewHolder extends GMRecyclerViewHolder {

        @Bind(R.id.feedback_tv_title)
        public TextView tvTitle;
        @Bind(R.id.feedback_status)
        public TextView tvStatus;

        public OrderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
