/*
 * Shows the user's own orders as rows of title, date and number, each with a cancel control that
 * asks the server to cancel that order. Binding splits the bean's infoname into a formatted date
 * and an order number. A cancel tap shows a loading indicator and enqueues an asynchronous
 * cancelOrder call. The callback then toasts the result, drops the bean from mBeans only on a
 * successful response, and dismisses the indicator on every path. The row views come from
 * MyOrderViewHolder, whose fields are filled by its generated ViewBinder.
 */
package com.mobile.oa.module.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.bean.MyOrderBean;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ToastUtils;

public class MyOrderAdapter extends GMRecyclerAdapter<MyOrderBean> {

    public MyOrderAdapter(@NonNull Context context, List<MyOrderBean> beans) {
        super(context, beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOrderViewHolder(View.inflate(parent.getContext(), R.layout.listitem_my_order, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyOrderViewHolder viewHolder = (MyOrderViewHolder) holder;

        viewHolder.tvTitle.setText(mBeans.get(position).windowname);

        // infoname starts with a yyyyMMdd date; the order number follows the first '-'
        String infoName = mBeans.get(position).infoname;
        // Takes characters 0–3, 4–5 and 6–7 and joins them with hyphens, so an infoname shorter
        // than eight characters throws StringIndexOutOfBoundsException here.
        viewHolder.tvDate.setText(infoName.substring(0, 4) + "-" + infoName.substring(4, 6) + "-" + infoName.substring(6, 8));
        // When infoname has no '-', indexOf gives -1, so substring(0) shows the whole string as
        // the number.
        viewHolder.tvNumber.setText(infoName.substring(infoName.indexOf("-") + 1));

        // The order is captured at bind time, so a removal without a rebind still leaves the row
        // acting on the order it shows.
        final MyOrderBean orderBean = mBeans.get(position);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCancel(orderBean);
            }
        });
    }

    /**
     * Removes the row once the server has confirmed the cancel; on failure the row stays.
     */
    private void toCancel(final MyOrderBean bean) {
        // The indicator stays up until one of the two callbacks below dismisses it.
        showLD();
        Call call = ApiService.instance().cancelOrder(bean.id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A response outside the 2xx range is reported as a failed cancel, just like a
                // network error.
                if (response.isSuccessful()) {
                    ToastUtils.showText("取消成功");
                    // Removes by equals rather than by index, so the right bean goes even if rows
                    // moved while the call was pending; notifyDataSetChanged then rebinds every
                    // row.
                    mBeans.remove(bean);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showText("取消失败");
                }
                dismissLD();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastUtils.showText("取消失败");
                dismissLD();
            }
        });
    }

    /**
     * Fields are public so the generated ViewBinder can assign them directly.
     */
    public static class MyOrderViewHolder extends GMRecyclerViewHolder {

        @Bind(R.id.my_order_tv_title)
        public TextView tvTitle;
        @Bind(R.id.my_order_tv_date)
        public TextView tvDate;
        @Bind(R.id.my_order_tv_number)
        public TextView tvNumber;
        @Bind(R.id.my_order_tv_cancel)
        public TextView tvCancel;

        public MyOrderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
