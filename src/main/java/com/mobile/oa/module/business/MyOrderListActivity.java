/*
 * Lists the current user's appointments. initialize sets the title, the background and a vertical
 * layout, then toGetData requests the user's list while the loading view spins. Success and error
 * both end in parseData, which moves the loading view to either the empty-data state or the
 * success state with an adapter.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selledex.uikit.view.LoadingStatusView;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.MyOrderBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.adapter.MyOrderAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyOrderListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.common_loading_view)
    public LoadingStatusView loadingStatusView;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }

    @Override
    protected void initialize() {
        setActivityTitle("我的预约");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toGetData();
    }

    private void toGetData() {
        loadingStatusView.loading();
        Call<CommonResponse<JSONObject>> call = ApiService.instance().getMyOrderList(UserInfo.instance().account);
        call.enqueue(new CommonCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject bean, CommonResponse<JSONObject> response) {
                // The list arrives as a JSON string under "list" and is parsed into beans here.
                String listData = bean.getString("list");
                List<MyOrderBean> list = JSON.parseArray(listData, MyOrderBean.class);
                parseData(list);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed request shows the same empty-data state as an empty result.
                parseData(null);
            }
        });
    }

    private void parseData(List<MyOrderBean> list) {
        if (list == null || list.size() == 0) {
            loadingStatusView.loadEmptyData("暂无更多数据");
        } else {
            loadingStatusView.loadSuccess();
            // Only entries whose istatus is 0 are shown. For example, statuses 0, 1 and 0 give an
            // adapter with two rows.
            List<MyOrderBean> listTemp = new ArrayList<>();
            for (MyOrderBean beanTemp : list) {
                if (beanTemp.istatus == 0)
                    listTemp.add(beanTemp);
            }
            // The loading view is already in its success state at this point, so a list with no
            // istatus-0 entries switches it back to empty data.
            if (listTemp.size() == 0) {
                loadingStatusView.loadEmptyData("暂无更多数据");
            } else {
                recyclerView.setAdapter(new MyOrderAdapter(this, listTemp));
            }
        }
    }
}
