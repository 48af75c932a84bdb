package com.mobile.oa.module.message_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.adapter.MessageNotiAdapter;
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
 * Paged list of reminders for the current user, with pull to refresh and load more.
 */
public class MessageNotiActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Page numbers start at 1; page 1, or the first page that loads, builds the adapter; later
     * pages append.
     */
    private int pageNumber = 1;

    private MessageNotiAdapter messageNotiAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }

    @Override
    protected void initialize() {
        setActivityTitle("消息提醒");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Lets load more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the load fails.
                pageNumber++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, which makes parseData replace the adapter.
                pageNumber = 1;
                toGetData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from the first page every time the screen returns to the foreground,
        // as refresh does.
        pageNumber = 1;
        showLD();
        toGetData();
    }

    private void toGetData() {
        // Requests 10 items per page for the logged in user's id.
        Call call = ApiService.instance().getMessageNoti(UserInfo.instance().id, pageNumber, 10);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // This response arrives as a String and is parsed here, then its "list" field is
                // parsed again into beans.
                JSONObject result = JSON.parseObject((String) bean);
                parseData(JSON.parseArray(result.getString("list"), MessageNotiBean.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (pageNumber > 1) pageNumber--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
                // Both finish calls run on every completion, so whichever gesture started the
                // request is ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void parseData(List<MessageNotiBean> list) {
        // A new adapter is created on page 1, so a refresh drops all earlier pages; later pages
        // append to it, or create it when no earlier page loaded.
        if (1 == pageNumber || messageNotiAdapter == null) {
            messageNotiAdapter = new MessageNotiAdapter(this, list);
            recyclerView.setAdapter(messageNotiAdapter);
        } else {
            messageNotiAdapter.addData(list);
        }
    }
}
