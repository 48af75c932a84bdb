/*
 * Shows a paged, searchable list of law items from ApiService in a LawAdapter. The first open, the
 * search button, pull to refresh and load more all set pageNum and then call toGetData. toGetData
 * requests that page of 10 with the current search text. The response goes to parseData, which
 * rebuilds the adapter or appends to it. The listeners and the callback share pageNum, and the
 * callback reads it when the response arrives, not the value it had when the request was sent.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.module.home.adapter.LawAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class LawListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view) public RecyclerView recyclerView;
    @Bind(R.id.recycler_et_search) public EditText etSearch;
    @Bind(R.id.recycler_img_search) public ImageView imgSearch;
    @Bind(R.id.refresh_layout) public SmartRefreshLayout refreshLayout;

    private LawAdapter lawAdapter;
    /**
     * 1-based number of the page last requested. parseData and onError read it when the response
     * arrives.
     */
    private int pageNum = 1;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_recycler_view_with_search;
    }

    @Override
    protected void initialize() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setActivityTitle(R.string.home_area_item_law);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                toGetData();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Load more stays possible when the rows do not fill the screen, so a short first page can
        // still be extended by pulling up.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is rolled back on error, so the
                // next pull asks for the failed page again.
                pageNum++;
                toGetData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                toGetData();
            }
        });
        // Initial page-1 request, made after all listeners are wired.
        toGetData();
    }

    private void toGetData() {
        showLD();
        // The search box is read on every request, so a typed term applies to refresh and
        // load-more alike; the search button starts again at page 1.
        Call call = ApiService.instance().getLawList("1", "193", etSearch.getText().toString().trim(), pageNum, 10);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The callback passes the parsed body as Object, and it is cast to the item list
                // that parseData expects.
                parseData((List<LawItemBean>) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Page 1 is never rolled back, so pageNum stays at 1 or more.
                if (pageNum > 1) pageNum--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                // Hides the loader and ends both the refresh and load-more indicators, because
                // this request may have come from either gesture.
                super.onComplete(call);
                dismissLD();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void parseData(List<LawItemBean> data) {
        // An empty or null page shows a toast but does not return. On page 1 the adapter is still
        // rebuilt with that data, which clears the old rows.
        if (data == null || data.size() == 0) {
            ToastUtils.showText("暂无数据");
        }
        // Page 1 replaces the adapter so a refresh discards old rows; later pages append, or make
        // the adapter when no earlier page did.
        if (1 == pageNum || lawAdapter == null) {
            lawAdapter = new LawAdapter(this, data, false);
            recyclerView.setAdapter(lawAdapter);
        } else {
            lawAdapter.addData(data);
        }

    }
}
