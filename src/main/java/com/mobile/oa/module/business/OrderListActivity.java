/*
 * Lists the bookable orders and opens MyOrderListActivity from the title bar's right-hand text.
 * initialize sets up a vertical list and the click handler, then toGetData fetches the list while
 * the loading dialog is shown. Success and error both end in parseData.
 */
package com.mobile.oa.module.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.OrderItemBean;
import com.mobile.oa.module.business.adapter.OrderAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.List;

import retrofit2.Call;

public class OrderListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.title_bar_right_text)
    public TextView tvMyOrder;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_item_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, because the target screen reads the account from UserInfo
                // itself.
                startActivity(new Intent(OrderListActivity.this, MyOrderListActivity.class));
            }
        });
        toGetData();
    }

    private void toGetData() {
        showLD();
        Call<CommonResponse<List<OrderItemBean>>> call = ApiService.instance().getOrderList();
        call.enqueue(new CommonCallBack<List<OrderItemBean>>() {
            @Override
            public void onSuccess(List<OrderItemBean> bean, CommonResponse<List<OrderItemBean>> response) {
                parseData(bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors also go through parseData, because that is where the loading dialog is
                // dismissed. This callback has no onComplete override.
                parseData(null);
            }
        });
    }

    private void parseData(List<OrderItemBean> list) {
        dismissLD();
        // A null list leaves the recycler without an adapter. An empty list that is not null still
        // gets an adapter with no rows.
        if (list == null) return;
        recyclerView.setAdapter(new OrderAdapter(OrderListActivity.this, list));
    }
}
