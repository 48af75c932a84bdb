/*
 * Lists approval items for the current account in one of two modes chosen by an intent flag: items
 * being handled or items already submitted. reload picks the matching SOAP query and sends the
 * account, the search text, the page index and a page size of 10. It hands the parsed list, or
 * null on failure, to parseData, which picks the loading view's failed, empty or success state and
 * then replaces the adapter or appends to it. Pull-to-refresh, load-more, the search icon and the
 * loading view's retry all go through reload and share pageNumber.
 */
package com.mobile.oa.module.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selledex.uikit.view.LoadingStatusView;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.adapter.CommittedAdapter;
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

public class CommittedActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    @Bind(R.id.committed_et_search)
    public EditText etSearch;
    @Bind(R.id.committed_img_search)
    public ImageView imgSearch;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @Bind(R.id.common_loading_view)
    public LoadingStatusView loadingStatusView;

    private CommittedAdapter committedAdapter;
    /**
     * One-based page index sent as arg3. Refresh and search reset it to 1, load-more bumps it before
     * the request and a failed request steps it back, and parseData relies on 1 meaning "replace the
     * adapter".
     */
    private int pageNumber = 1;

    /**
     * True for the being-handled list and false for the submitted list; it picks the title, the
     * SOAP operation and the flag given to CommittedAdapter.
     */
    private boolean isDoing;

    @Override
    protected void initialize() {
        // Without the extra the screen opens in submitted-list mode.
        isDoing = getIntent().getBooleanExtra("extra_committed_doing", false);
        if (isDoing) {
            setActivityTitle("正在办理");
        } else {
            setActivityTitle("已提交");
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError steps it back, so after a failed
                // load-more the next one asks for the same page again.
                pageNumber++;
                Log.i("onLoadMore", "onLoadMore = " + pageNumber);
                reload();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                Log.i("onLoadMore", "onLoadMore = " + pageNumber);
                reload();
            }
        });

        // Retry reuses the current pageNumber, so after a failed first load it asks for page 1
        // again.
        loadingStatusView.setCallback(new LoadingStatusView.LoadingCallback() {
            @Override
            public void clickReLoading() {
                reload();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));

        // The search text is only read when a request is built, so the query applies on this click
        // and on any later refresh or load-more; resetting to page 1 makes parseData replace the
        // rows with the results.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
                reload();
            }
        });

        reload();
    }

    /**
     * Every load starts here; isDoing is only set in initialize, so a given screen only ever calls
     * one of the two queries.
     */
    public void reload() {
        if (isDoing) {
            toGetDoingList();
        } else {
            toGetCommittedList();
        }
    }

    private void toGetCommittedList() {
        // Shown for every request, including refresh and load-more; dismissLD in onComplete hides
        // it again.
        showLD();

        Map<String, String> param = new HashMap<>();
        param.put("arg0", UserInfo.instance().account);
        // For the submitted list the trimmed search text travels as arg1 and arg2 stays empty;
        // arg4 fixes the page size at 10.
        param.put("arg1", etSearch.getText().toString().trim());
        param.put("arg2", "");
        param.put("arg3", "" + pageNumber);
        param.put("arg4", "10");

        Call<ResponseBody> call = ApiService.soap().getCommittedList(Node.getParameter("ser:querySubmitData", param));
        call.enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                List<ApproveItemBean> dataList = JSON.parseArray(bean.getString("list"), ApproveItemBean.class);
                parseData(dataList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (pageNumber > 1) pageNumber--;
                // Null tells parseData the request failed, as distinct from a page that came back
                // empty.
                parseData(null);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
                // If the binder's unbind has already cleared the field, the finish calls below
                // would throw a NullPointerException.
                if (refreshLayout == null) return;
                // Both indicators are stopped, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void toGetDoingList() {
        showLD();

        Map<String, String> param = new HashMap<>();
        param.put("arg0", UserInfo.instance().account);
        // Here the roles swap: arg1 stays empty and the search text goes in arg2.
        param.put("arg1", "");
        param.put("arg2", etSearch.getText().toString().trim());
        param.put("arg3", "" + pageNumber);
        param.put("arg4", "10");

        Call<ResponseBody> call = ApiService.soap().getDoingList(Node.getParameter("ser:queryHandleData", param));
        call.enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                List<ApproveItemBean> dataList = JSON.parseArray(bean.getString("list"), ApproveItemBean.class);
                parseData(dataList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (pageNumber > 1) pageNumber--;
                parseData(null);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void parseData(List<ApproveItemBean> list) {
        if (list == null) {
            // a failed request only replaces the list when nothing is shown yet
            if (committedAdapter == null || committedAdapter.getItemCount() == 0) {
                loadingStatusView.loadFailed("加载失败");
            }
        } else if (list.size() == 0 && committedAdapter != null && committedAdapter.getItemCount() == 0) {
            loadingStatusView.loadEmptyData("暂无数据");
        } else if (list.size() == 0 && committedAdapter == null) {
            loadingStatusView.loadEmptyData("暂无数据");
        } else {
            loadingStatusView.loadSuccess();

            // Page 1 (refresh or search) replaces the rows, as does any page when no adapter
            // exists yet because the first page failed.
            if (1 == pageNumber || committedAdapter == null) {
                committedAdapter = new CommittedAdapter(this, list, isDoing);
                recyclerView.setAdapter(committedAdapter);
            } else {
                // Later pages extend the current adapter and keep the earlier rows.
                committedAdapter.addData(list);
            }
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_commited;
    }
}
