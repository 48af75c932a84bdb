/*
 * Lists meeting notices for the logged-in user in pages of 10, with pull-to-refresh and load-more
 * from one SmartRefreshLayout. The first load in initialize and both gestures go through
 * toGetData, which requests the page in pageNumber. The response's hasNextPage turns load-more on
 * or off, and parseData either replaces the adapter or appends to it. pageNumber is shared state:
 * refresh resets it to 1, load-more raises it, and a failure steps it back so the same page is
 * tried again.
 */
package com.mobile.oa.module.message_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.MeetingNotiBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.adapter.MeetingNotiAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

/**
 * 描述：会议通知
 */
public class MeetingNotiActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)    public RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)          public SmartRefreshLayout refreshLayout;

    private MeetingNotiAdapter meetingNotiAdapter;
    private int pageNumber = 1;

    @Override
    protected void initialize() {
        setActivityTitle("会议通知");

        recyclerView.setLayoutManager(new LinearLayoutManager(MeetingNotiActivity.this));

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onError steps it back if the load fails.
                pageNumber++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                toGetData();
            }
        });

        // The loading dialog is shown only for this first load; the gestures use the refresh
        // layout's own indicators, and onComplete ends both.
        showLD();
        toGetData();
    }

    /**
     * 获取会议通知数据
     */
    private void toGetData() {
        Call call = ApiService.instance().getMeetingNoti(UserInfo.instance().id, pageNumber, 10);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // Here the bean arrives as a JSON string and is parsed before hasNextPage and list
                // are read from it.
                JSONObject jsonObject = JSON.parseObject((String)bean);
                boolean hasNextPage = jsonObject.getBoolean("hasNextPage");
                // With load-more off on the last page, onLoadMore is not called again until a
                // response reports more pages, as a refresh of page 1 does.
                refreshLayout.setEnableLoadMore(hasNextPage);
                parseData(JSON.parseArray(jsonObject.getString("list"), MeetingNotiBean.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Example: a load-more from page 2 raises pageNumber to 3; if that request fails
                // it drops back to 2, so the next load-more asks for page 3 again. A failed
                // refresh stays on 1.
                if (pageNumber > 1) pageNumber--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
                // Both finish calls are made whichever gesture started the request, so its
                // indicator stops; the other call has nothing to finish.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 解析数据
     */
    private void parseData(List<MeetingNotiBean> list) {
        // Page 1 replaces the adapter, which clears the old rows on refresh; later pages append to
        // the existing one, or create it when no earlier page loaded.
        if (1 == pageNumber || meetingNotiAdapter == null) {
            meetingNotiAdapter = new MeetingNotiAdapter(MeetingNotiActivity.this, list);
            recyclerView.setAdapter(meetingNotiAdapter);
        } else {
            meetingNotiAdapter.addData(list);
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }
}
