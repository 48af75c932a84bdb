/*
 * Fetches the current user's notifications through ApiService and parses the list field of the
 * JSON reply into MessageNotiBean objects. parseData may drop items with push type 1 before it
 * replaces or extends the adapter. pageNumber is shared by the refresh, load-more, resume and
 * error paths. Every request goes through the same toGetData callback, which finishes both refresh
 * indicators.
 */
package com.mobile.oa.module.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.adapter.MessageNotiAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

/**
 * Pages notifications, twenty per page, reloading from the first page every time the fragment
 * resumes.
 */
public class MessageNotificationFragment extends BaseFragment {
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    private MessageNotiAdapter messageNotiAdapter;

    /**
     * Page index starting at 1 and passed as the second argument of getMessageNoti; the code never
     * lets it drop below 1.
     */
    private int pageNumber = 1;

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
                // Advanced before the request; onError steps it back if the load fails.
                pageNumber = pageNumber + 1;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                toGetData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens on every resume rather than in initialize, so returning to the tab
        // refetches from the first page, as refresh does.
        pageNumber = 1;
        showLD();
        toGetData();
    }

    private void toGetData() {
        Call call = ApiService.instance().getMessageNoti(UserInfo.instance().id, pageNumber, 20);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The success bean here is a JSON string, not a parsed object, so it is parsed
                // before its list value is read.
                JSONObject jsonObject = JSON.parseObject((String) bean);
                List<MessageNotiBean> listMsg = JSON.parseArray(jsonObject.getString("list"), MessageNotiBean.class);
                parseData(listMsg);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed refresh stays on page 1; a failed load-more from page 4 to 5 returns to
                // page 4.
                if (pageNumber > 1) pageNumber--;
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Pairs with the showLD call in onResume; the pull gestures call toGetData without
                // it.
                dismissLD();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void parseData(List<MessageNotiBean> listMsg) {
        if (listMsg != null && listMsg.size() != 0) {
            // For user classes 0 and 1, items with push_type 1 are collected and then removed, so
            // a page of 20 that holds 3 such items shows 17.
            if (UserInfo.instance().userclass.equals("0") || UserInfo.instance().userclass.equals("1")) {
                List<MessageNotiBean> temp = new ArrayList<MessageNotiBean>();
                for (MessageNotiBean bean : listMsg) {
                    if (bean.push_type == 1) {
                        temp.add(bean);
                    }
                }
                listMsg.removeAll(temp);
            }
            // If filtering empties a non-empty page, this branch still runs, so page 1 shows an
            // empty list and no toast appears.
            if (1 == pageNumber || messageNotiAdapter == null) {
                messageNotiAdapter = new MessageNotiAdapter(getActivity(), listMsg);
                recyclerView.setAdapter(messageNotiAdapter);
            } else {
                // Appends to the adapter of an earlier load.
                messageNotiAdapter.addData(listMsg);
            }
        } else {
            // Only a null or empty reply reaches this toast. The adapter is left as it was, and
            // pageNumber keeps any advance made by load-more.
            ToastUtils.showText("暂无数据");
        }
    }
}
