/*
 * Shows a paged list of finished business items for the current user, in one of two variants
 * chosen by a status argument. initialize reads the status, sets up a flexbox layout with
 * pull-to-refresh and load-more, then loads page 1. Both gestures adjust pageNumber and then call
 * toGetData. toGetData sends a SOAP request for that page and passes the parsed rows to parseData,
 * which either replaces the adapter or appends to it depending on pageNumber.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.BusinessEndItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.adapter.EndAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class EndTabFragment extends BaseFragment {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Page index, counted from 1 and sent as arg1. Refresh resets it to 1 and load-more raises it
     * by one.
     */
    private int pageNumber = 1;
    private String status;
    private EndAdapter endAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.layout_common_recycler_view_with_loading;
    }

    @Override
    protected void initialize() {
        // Read on each initialize. toGetData compares it with "approve" to pick the request, and
        // the adapter also receives it.
        status = getArguments().getString("extra_end_status");
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; onError steps it back, so a failed load-more
                // asks for the same page next time.
                pageNumber++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                toGetData();
            }
        });
        toGetData();
    }

    private void toGetData() {
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        // The page index is sent as a string, and arg2 fixes the page size at ten rows.
        params.put("arg1", "" + pageNumber);
        params.put("arg2", "10");
        // Status "approve" selects the first SOAP operation and any other value selects the
        // second. Both use the same paging parameters and response handling.
        Call<ResponseBody> call = status.equals("approve") ? ApiService.soap().getEndList(Node.getParameter("ser:queryqiyeyibanjie", params))
                : ApiService.soap().getEndList(Node.getParameter("ser:queryqiyeyituihui", params));
        call.enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                // The payload's ROOT field holds a JSON array of rows, which is parsed into beans
                // here.
                List<BusinessEndItemBean> endList = JSON.parseArray(bean.getString("ROOT"), BusinessEndItemBean.class);
                parseData(endList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Example: a failed request for page 3 drops the counter back to 2, while a failed
                // refresh stays at 1. parseData(null) then leaves the list as it was.
                if (pageNumber > 1) pageNumber--;
                parseData(null);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
                // The response can arrive after unbind has nulled the view fields, so the method
                // stops here in that case.
                if (refreshLayout == null) return;
                // Both indicators are closed whichever gesture started the request, including the
                // first load from initialize.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void parseData(List<BusinessEndItemBean> list) {
        // A null list, which comes from an error, changes nothing on screen.
        if (list != null) {
            // Any page builds the adapter when no earlier page 1 succeeded.
            if (1 == pageNumber || endAdapter == null) {
                endAdapter = new EndAdapter(getActivity(), list, status);
                recyclerView.setAdapter(endAdapter);
            } else {
                endAdapter.addData(list);
            }
        }
    }
}
