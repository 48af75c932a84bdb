/*
 * Shows the current account's drafts as a paged list. toGetData sends the account, pageNum and a
 * page size of 10 through the querycaogao SOAP operation. On success the "ROOT" array is parsed
 * into DraftItemBean rows, and parseData replaces the adapter on page 1 or appends later pages.
 * Pull-to-refresh resets pageNum to 1, load-more raises it, and a failed call rolls the counter
 * back and shows the error as a toast.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.DraftItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.adapter.DraftAdapter;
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

public class DraftListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    private DraftAdapter draftAdapter;
    /**
     * One-based page index sent as arg2; parseData treats 1 as replacing the rows.
     */
    private int pageNum = 1;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_draft_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is built, because toGetData reads pageNum when it
                // fills arg2.
                pageNum++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                toGetData();
            }
        });

        // The full-screen loading indicator is shown only for the first load; refresh and
        // load-more rely on the refresh layout's own indicators, though onComplete calls dismissLD
        // every time.
        showLD();
        toGetData();
    }

    private void toGetData() {
        Map<String, String> param = new HashMap<>();
        param.put("arg0", UserInfo.instance().account);
        // Unlike the approval lists there is no arg1 here: the page goes in arg2 and the page size
        // of 10 in arg3.
        param.put("arg2", "" + pageNum);
        param.put("arg3", "" + 10);

        Call<ResponseBody> call = ApiService.soap().queryCaoGao(Node.getParameter("ser:querycaogao", param));
        call.enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                // The rows sit under the "ROOT" key, not under "list" as in the approval queries.
                parseData(JSON.parseArray(bean.getString("ROOT"), DraftItemBean.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the error is shown as a toast, the page counter is rolled back and
                // the shown list is kept.
                if (pageNum > 1) pageNum--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
                // Skips the finish calls if the binder's unbind has already cleared refreshLayout.
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void parseData(List<DraftItemBean> list) {
        // A null list leaves the current rows untouched. An empty first page still installs an
        // empty adapter, as does any page when the first one failed.
        if (list != null) {
            if (1 == pageNum || draftAdapter == null) {
                draftAdapter = new DraftAdapter(this, list);
                recyclerView.setAdapter(draftAdapter);
            } else {
                draftAdapter.addData(list);
            }
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_draft_list;
    }
}
