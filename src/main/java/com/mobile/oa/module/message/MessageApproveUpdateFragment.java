/*
 * Lists approval updates for the signed-in user, ten per page, with pull-to-refresh and load-more.
 * toGetData sends a SOAP request with the user's account and class and the current page. It parses
 * the ROOT array of the reply into ApproveItemBean objects and passes them to parseData, which
 * replaces or extends the adapter. The first load runs in initialize behind the loading indicator.
 */
package com.mobile.oa.module.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message.adapter.MessageApproveUpdateAdapter;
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

import utils.ToastUtils;

public class MessageApproveUpdateFragment extends BaseFragment {
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    private MessageApproveUpdateAdapter adapter;
    /**
     * Page index starting at 1 and sent as arg1; the code never lets it go below 1.
     */
    private int pageNum = 1;

    @Override
    protected int loadLayoutId() {
        return R.layout.layout_common_recycler_view_with_loading;
    }

    @Override
    protected void initialize() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back in
                // onError, an empty one leaves it advanced.
                pageNum++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                toGetData();

            }
        });
        showLD();
        toGetData();
    }

    private void toGetData() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", pageNum + "");
        params.put("arg2", "10");
        params.put("arg3", UserInfo.instance().userclass);
        ApiService.soap().queryshenpigengxin(Node.getParameter("ser:queryshenpigengxin", params)).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                // ROOT is read as a string and then parsed as a JSON array of ApproveItemBean.
                List<ApproveItemBean> list = JSON.parseArray(((JSONObject) bean).getString("ROOT"), ApproveItemBean.class);
                parseData(list);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed load-more from page 2 to 3 puts pageNum back to 2, so the next
                // load-more asks for page 3 again.
                if (pageNum > 1) pageNum--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
                // Both indicators are finished whichever gesture started the request, and
                // dismissLD pairs with the showLD call made before the first load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void parseData(List<ApproveItemBean> list) {
        // An empty or null page leaves the current adapter and its rows untouched, even after a
        // refresh.
        if (list == null || list.size() == 0) return;
        // A new adapter is built for page 1, or when none exists yet, such as when page 1 came
        // back empty and a later page has data.
        if (1 == pageNum || adapter == null) {
            adapter = new MessageApproveUpdateAdapter(getActivity(), list);
            recyclerView.setAdapter(adapter);
        } else {
            // Appends to the adapter of an earlier load.
            adapter.addData(list);
        }
    }
}
