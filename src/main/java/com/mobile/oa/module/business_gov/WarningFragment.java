/*
 * Shows a paged warning list of one of three kinds, chosen with setListType together with a
 * warning data type. initialize wires pull-to-refresh and load-more, then loads page 1; toGetData
 * sends LIST_TYPE_DOING to one SOAP method and the other kinds to another, both with pageNum and a
 * page size of 10. Each response's ROOT array goes to parseData, which keeps a separate adapter
 * per kind. pageNum is the shared state: refresh resets it, load-more raises it and a failed
 * request lowers it again.
 */
package com.mobile.oa.module.business_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.ApproveAcceptAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveDoingAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveEndAdapter;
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

/**
 * Describe: 预警详情
 */

public class WarningFragment extends BaseFragment {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * One adapter per list type; only the one matching listType is ever created, and it is rebuilt
     * whenever page 1 arrives.
     */
    private ApproveAcceptAdapter approveAcceptAdapter;
    private ApproveDoingAdapter approveDoingAdapter;
    private ApproveEndAdapter approveEndAdapter;

    /**
     * 1-based page index sent with every request; it never drops below 1.
     */
    private int pageNum = 1;

    public static final int LIST_TYPE_WAIT_DOING = 0;//待办
    public static final int LIST_TYPE_DOING = 1;//已办
    public static final int LIST_TYPE_WAIT_COMPLETE = 2;//待办结

    /**
     * Read on every load; LIST_TYPE_DOING selects toGetDataOnHandle and any other value selects
     * toGetDataToHandle.
     */
    public int listType = LIST_TYPE_WAIT_DOING;

    /**
     * Sent as decimal text in arg0 of both requests, so 3 becomes "3".
     */
    public int warningDataType = 0;

    /**
     * Returns this so it can be chained on a new instance; both values are read by every request,
     * so they need to be set before initialize starts the first load.
     */
    public WarningFragment setListType(int type, int warningDataType) {
        this.listType = type;
        this.warningDataType = warningDataType;
        return this;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.layout_common_recycler_view_with_loading;
    }

    @Override
    protected void initialize() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both gestures share one listener, and each ends in toGetData after the page number is
        // adjusted.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page number is advanced before the request and rolled back when it fails,
                // so a failed load-more asks for that page again on the next try.
                pageNum++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh restarts at page 1 whatever page was loaded last.
                pageNum = 1;
                toGetData();
            }
        });

        // The first load shows the loading indicator; it is dismissed in onComplete of whichever
        // request toGetData starts.
        showLD();
        toGetData();
    }

    private void toGetData() {

        if (listType == LIST_TYPE_DOING)
            toGetDataOnHandle();
        else
            toGetDataToHandle();
    }

    private void toGetDataOnHandle() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", "" + warningDataType);
        params.put("arg1", UserInfo.instance().account);
        params.put("arg2", UserInfo.instance().userclass);
        params.put("arg3", "" + pageNum);
        // Page size is fixed at 10 rows per request.
        params.put("arg4", "10");
        ApiService.soap().getWarningOnHandleData(Node.getParameter("ser:queryDataOnHandle", params))
                .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {

                        // The ROOT field carries the rows as a JSON array in text form, parsed
                        // into ApproveItemBean objects.
                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // When pageNum is already 1, as after a refresh or the first load, nothing
                        // is subtracted, so no request ever asks for page 0.
                        if (pageNum > 1) pageNum--;
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        // Both finish calls run after every request, so whichever gesture started
                        // it is ended; none once the view is gone.
                        if (refreshLayout == null) return;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void toGetDataToHandle() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", "" + warningDataType);
        // arg1 is "1" for LIST_TYPE_WAIT_DOING and "2" for every other type reaching here,
        // including LIST_TYPE_WAIT_COMPLETE.
        params.put("arg1", listType == LIST_TYPE_WAIT_DOING ? "1" : "2");
        // Compared with toGetDataOnHandle the remaining arguments shift by one: account, user
        // class, page and page size sit in arg2 to arg5.
        params.put("arg2", UserInfo.instance().account);
        params.put("arg3", UserInfo.instance().userclass);
        params.put("arg4", "" + pageNum);
        params.put("arg5", "10");
        ApiService.soap().getWarningToHandleData(Node.getParameter("ser:queryDataToHandle", params))
                .enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {

                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (pageNum > 1) pageNum--;
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        if (refreshLayout == null) return;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Page 1 builds a fresh adapter, dropping earlier rows; later pages append to the adapter
     * created for page 1, or build it when page 1 failed.
     */
    private void parseData(List<ApproveItemBean> list) {

        // A listType outside the three constants matches no case, so its rows are dropped.
        switch (listType) {
            case LIST_TYPE_WAIT_DOING:
                // For example, after pages 1 and 2 a refresh sets pageNum to 1 and the new page
                // replaces both, while a later load-more for page 2 appends through addData.
                if (1 == pageNum || approveAcceptAdapter == null) {
                    approveAcceptAdapter = new ApproveAcceptAdapter(getActivity(), list);
                    recyclerView.setAdapter(approveAcceptAdapter);
                } else {
                    approveAcceptAdapter.addData(list);
                }
                break;

            case LIST_TYPE_DOING:
                if (1 == pageNum || approveDoingAdapter == null) {
                    approveDoingAdapter = new ApproveDoingAdapter(getActivity(), list);
                    recyclerView.setAdapter(approveDoingAdapter);
                } else {
                    approveDoingAdapter.addData(list);
                }
                break;

            case LIST_TYPE_WAIT_COMPLETE:

                if (1 == pageNum || approveEndAdapter == null) {
                    approveEndAdapter = new ApproveEndAdapter(getActivity(), list);
                    recyclerView.setAdapter(approveEndAdapter);
                } else {
                    approveEndAdapter.addData(list);
                }
                break;

            default:
                break;
        }
    }
}
