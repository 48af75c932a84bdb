/*
 * Shows one paged list of business approval items, chosen by listType together with the signed-in
 * user's userclass. initialize attaches the list and sets up retry, pull-to-refresh, load-more and
 * search, and each of these calls toGetData, which sends one of five SOAP queries with the shared
 * pageNum, a page size of 10 and, for most of them, the search text. Each query's callback passes
 * the parsed ROOT array, or null on error, to parseData, which shows the rows through a new
 * adapter on page 1 and appends them on later pages. setListType has to run before initialize for
 * the first request to use it.
 */
package com.mobile.oa.module.business_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selledex.uikit.view.LoadingStatusView;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.ApproveAcceptAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveDoingAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveEndAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveReceiveAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveSwitchAdapter;
import com.mobile.oa.module.business_gov.adapter.ApproveWaitAcceptAdapter;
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

/**
 * 商务审批
 */
public class ApproveListFragment extends BaseFragment {
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.et_search)
    public EditText etSearch;
    @Bind(R.id.approve_rl_search)
    public RelativeLayout rlSearch;
    @Bind(R.id.committed_img_search)
    public ImageView imgSearch;
    @Bind(R.id.common_loading_view)
    public LoadingStatusView loadingStatusView;
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;


    /**
     * Values for listType; toGetData switches on them to pick the query, and parseData switches on
     * them to pick the adapter class, with one adapter field below per value.
     */
    public final static int LIST_TYPE_DOING = 0;//正在板块
    public final static int LIST_TYPE_RECEIVE = 1;//待接受
    public final static int LIST_TYPE_ACCEPT = 2;//已接受
    public final static int LIST_TYPE_SWITCH = 3;//切换
    public final static int LIST_TYPE_END = 4;//办结
    public final static int LIST_TYPE_WAIT_ACCEPT = 5;//待接受存档受理

    /**
     * parseData keeps the last adapter it attached for each type, so that later pages can be
     * appended to it; page 1 always replaces it with a new one.
     */
    private ApproveDoingAdapter approveDoingAdapter;

    private ApproveReceiveAdapter approveReceiveAdapter;
    private ApproveAcceptAdapter approveAcceptAdapter;
    private ApproveEndAdapter approveEndAdapter;

    private ApproveSwitchAdapter approveSwitchAdapter;

    private ApproveWaitAcceptAdapter approveWaitAcceptAdapter;

    /**
     * 1-based page index sent with every query; load-more raises it, refresh and search reset it
     * to 1, and parseData lowers it again when a later page comes back empty or failed.
     */
    private int pageNum = 1;

    /**
     * Read afresh on every request, so changing it affects which query toGetData sends and which
     * adapter parseData builds from then on.
     */
    public int listType = LIST_TYPE_DOING;

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public ApproveListFragment setListType(int type) {
        listType = type;
        return this;
    }

    /**
     * A public no-argument constructor lets the framework re-create the fragment; such a new
     * instance starts with listType at LIST_TYPE_DOING until setListType is called again.
     */
    public ApproveListFragment() {
    }

    @Override
    protected int loadLayoutId() {
        // Layout that must contain all six ids bound above, or the view binder fails.
        return R.layout.fragment_approve_list;
    }

    @Override
    protected void initialize() {
        // The RecyclerView needs a layout manager to show rows, so it is set before any request
        // can attach an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only the receive list gets its hint here; the doing list's hint is set by toGetData on
        // every request, and other types hide the search bar.
        if (listType == LIST_TYPE_RECEIVE) {
            etSearch.setHint("请输入流水号");
        }

        // First request, sent with pageNum still at 1 and before the listeners below exist.
        toGetData();

        // parseData shows the failed or empty state only when pageNum is 1, so a retry from that
        // state asks for page 1 again.
        loadingStatusView.setCallback(new LoadingStatusView.LoadingCallback() {
            @Override
            public void clickReLoading() {
                toGetData();
            }
        });


        //刷新
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载
        // One listener serves both gestures; each query's onComplete finishes both the refresh and
        // the load-more animation because it cannot tell which one started the request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging relies on parseData seeing pageNum above 1 to append instead of
                // replacing. If this page fails or is empty, parseData steps pageNum back, so the
                // next load-more asks for it again.
                pageNum++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes parseData build a new adapter, so every row loaded so far
                // is replaced.
                pageNum = 1;
                toGetData();
            }
        });

        //搜索按钮
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search starts again at page 1, so its results replace the current rows.
                pageNum = 1;
                toGetData();
            }
        });
    }

    /**
     * Sends the query for the current listType and userclass, reading pageNum and the search text
     * as they are at call time.
     */
    private void toGetData() {
        // The search bar is shown only for the doing and receive lists; for every other type it is
        // hidden, so the text their queries send cannot be edited while on them.
        if (listType == LIST_TYPE_DOING) {
            etSearch.setHint("请输入流水号");
            rlSearch.setVisibility(View.VISIBLE);
        } else if (listType == LIST_TYPE_RECEIVE) {
            rlSearch.setVisibility(View.VISIBLE);
        } else {
            //其他类型隐藏搜索框
            rlSearch.setVisibility(View.GONE);
        }

        //接口1
        if (listType == LIST_TYPE_DOING) {
            // Sent whatever the userclass; none of the userclass branches below accepts
            // LIST_TYPE_DOING, so the doing list gets exactly this one query.
            toGetDataDoing();
        }
        //接口2
        if (UserInfo.instance().userclass.equals("3") || UserInfo.instance().userclass.equals("4")) {
            if (listType == LIST_TYPE_RECEIVE
                    || listType == LIST_TYPE_ACCEPT
                    || listType == LIST_TYPE_END) {
                toGetDataByDating();
            }
            if (listType == LIST_TYPE_SWITCH) {
                toGetDataSwitch();
            }
        }

        //接口3
        if (UserInfo.instance().userclass.equals("5")) {
            if (listType == LIST_TYPE_RECEIVE
                    || listType == LIST_TYPE_WAIT_ACCEPT) {
                toGetDataSijv();
            }
            if (listType == LIST_TYPE_SWITCH) {
                toGetDataSwitch();
            }
        }

        //接口4
        if (UserInfo.instance().userclass.equals("2")) {
            if (listType == LIST_TYPE_RECEIVE
                    || listType == LIST_TYPE_ACCEPT) {
                toGetDataSheng();
            }
        }

    }

    //商务派单查询
    private void toGetDataDoing() {
        // Query for the doing list; the arguments are positional, arg0 to arg4 being account,
        // userclass, page, page size and search text.
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", UserInfo.instance().userclass);
        params.put("arg2", pageNum + "");
        // The page size is fixed at 10 in every query of this class.
        params.put("arg3", "10");
        // Trimmed, so a search field holding only spaces sends an empty string.
        params.put("arg4", etSearch.getText().toString().trim());
        // The ROOT string of the reply is parsed as an array of items; parseData handles both a
        // null result and an empty one.
        ApiService.soap().approveDoing(Node.getParameter("ser:queryzhengzaibanli", params)).enqueue(
                new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override public void onError(int errorCode, String errorMessage) {
                        // Every error is handled alike, whatever its code, by passing null to
                        // parseData.
                        parseData(null);
                    }

                    @Override public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        // unbind sets refreshLayout to null, so this stops a reply that arrives
                        // after the view is gone from touching it.
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
        );
    }


    //商务签单,待受理,已接受,办结,查询
    private void toGetDataByDating() {
        // Shared query for the receive, accept and end lists of userclass "3" and "4"; arg0
        // selects the state, e.g. LIST_TYPE_ACCEPT sends "1", and the page and its size come last
        // as arg6 and arg7.
        showLD();
        Map<String, String> params = new HashMap<>();
        switch (listType) {
            case LIST_TYPE_RECEIVE:
                params.put("arg0", "3");//查询条件：1：已接受流水号(arg1username的数据)；2：已办结状态(arg1username的数据)；3待接受流水号(arg1username的数据)
                break;
            case LIST_TYPE_ACCEPT:
                params.put("arg0", "1");//查询条件：1：已接受流水号(arg1username的数据)；2：已办结状态(arg1username的数据)；3待接受流水号(arg1username的数据)
                break;
            case LIST_TYPE_END:
                params.put("arg0", "2");//查询条件：1：已接受流水号(arg1username的数据)；2：已办结状态(arg1username的数据)；3待接受流水号(arg1username的数据)
                break;
        }
        params.put("arg1", UserInfo.instance().account);
        params.put("arg2", UserInfo.instance().userclass);
        params.put("arg3", etSearch.getText().toString().trim());//arg0为1、3时查询条件,若为空则直接查询出数据
        // The date range is always sent empty.
        params.put("arg4", "");//开始时间
        params.put("arg5", "");//结束时间
        params.put("arg6", pageNum + "");
        params.put("arg7", "10");
        // Reply handling is the same as in toGetDataDoing: ROOT array or null into parseData, then
        // loading indicator and refresh animations stopped.
        ApiService.soap().getApproveDating(Node.getParameter("ser:queryDataByState", params)).enqueue(
                new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override public void onError(int errorCode, String errorMessage) {
                        parseData(null);
                    }

                    @Override public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //切换,查询
    private void toGetDataSwitch() {
        // Query for the switch list of userclass "3", "4" and "5"; arg0 carries a nested block
        // built from the user's own fields, with those this screen has no value for sent empty,
        // and no search text is sent.
        showLD();
        Map<String, String> params = new HashMap<>();
        Map<String, String> subParams = new HashMap<>();
        subParams.put("account", UserInfo.instance().account);
        subParams.put("customId", "");
        subParams.put("deptid", UserInfo.instance().deptid);
        subParams.put("handledept", "");
        subParams.put("lock", "");
        subParams.put("province", "");
        subParams.put("sex", "");
        subParams.put("userclass", UserInfo.instance().userclass);
        subParams.put("userid", UserInfo.instance().userid);
        subParams.put("username", UserInfo.instance().username);
        params.put("arg0", Node.getSubParameter(subParams));//查询条件，若为空则直接查询出数据
        params.put("arg1","");//开始时间，若为空则直接查询出数据
        params.put("arg2","");//结束时间，若为空则直接查询出数据
        params.put("arg3", pageNum + "");//页码
        params.put("arg4", "10");//每一页的记录数
        ApiService.soap().getApproveSwitch(Node.getParameter("ser:queryProject", params)).enqueue(
                new SOAPCallBack<JSONObject>(JSONObject.class) {
                    // Same reply handling as the other queries, with the same refreshLayout null
                    // guard in onComplete.
                    @Override public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override public void onError(int errorCode, String errorMessage) {
                        parseData(null);
                    }

                    @Override public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //四级查询
    private void toGetDataSijv() {
        // Query for the receive and wait-accept lists of userclass "5"; arg0 is "1" for receive
        // and "2" for wait-accept, and arg1 to arg7 follow the same order as in toGetDataByDating.
        showLD();
        Map<String, String> params = new HashMap<>();
        switch (listType) {
            case LIST_TYPE_RECEIVE:
                params.put("arg0", "1");//查询条件：1：工作令号；2类别，商标。专利,软著等
                break;
            case LIST_TYPE_WAIT_ACCEPT:
                params.put("arg0", "2");//查询条件：1：工作令号；2类别，商标。专利,软著等
                break;
        }
        params.put("arg1", UserInfo.instance().account);
        params.put("arg2", UserInfo.instance().userclass);
        params.put("arg3", etSearch.getText().toString().trim());//查询条件任意匹配
        params.put("arg4", "");//开始时间
        params.put("arg5", "");//结束时间
        params.put("arg6", pageNum + "");
        params.put("arg7", "10");
        // Callbacks match those of toGetDataDoing, so a failed page 1 here also shows the failed
        // state with its retry.
        ApiService.soap().getApproveSijv(Node.getParameter("ser:querysijudaibanshixiang", params)).enqueue(
                new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override public void onError(int errorCode, String errorMessage) {
                        parseData(null);
                    }

                    @Override public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //省级查询
    private void toGetDataSheng() {
        // Query for the receive and accept lists of userclass "2"; it puts the page size (arg2)
        // before the page number (arg3) and sends no search text, although the receive list shows
        // the search bar.
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        switch (listType) {
            case LIST_TYPE_DOING:
                params.put("arg1", "3");//查询条件 1：代待接收的（只传username，节点name传空：所有正在办理的）;2：已受理的（只传username）
                break;
            case LIST_TYPE_RECEIVE:
                params.put("arg1", "1");//查询条件 1：代待接收的（只传username，节点name传空：所有正在办理的）;2：已受理的（只传username）
                break;
            case LIST_TYPE_ACCEPT:
                params.put("arg1", "2");//查询条件 1:代待接收的（只传username，节点name传空：所有正在办理的）;2：已受理的（只传username）
                break;
        }
        params.put("arg2", "10");
        params.put("arg3", pageNum + "");
        // userclass goes last here, as arg4, unlike the other queries that send it second or
        // third.
        params.put("arg4", UserInfo.instance().userclass);
        ApiService.soap().getApproveSheng(Node.getParameter("ser:querydaijieshouCha", params)).enqueue(
                new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        String result = bean.getString("ROOT");
                        parseData(JSON.parseArray(result, ApproveItemBean.class));
                    }

                    @Override public void onError(int errorCode, String errorMessage) {
                        parseData(null);
                    }

                    @Override public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                        if (refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * A null list (request error or unreadable ROOT) shows failure, and an empty list shows "no
     * data", both only for page 1. A later page that fails or is empty keeps the rows on screen
     * and steps pageNum back.
     */
    private void parseData(List<ApproveItemBean> list) {
        // Logs size and contents only when a list arrived.
        if (null != list) {
            Log.i("parseData", "parseData ==" + list.size() + "      " + list.toString());
        }
        // The pageNum test comes first, so a failed or empty later page never reaches loadFailed
        // or loadEmptyData. Example: load-more raises pageNum from 2 to 3, the reply is empty,
        // pageNum returns to 2 and the rows of pages 1 and 2 stay on screen.
        if ((null == list || list.size() == 0) && pageNum > 1) {
            pageNum--;
        } else if (null == list) {
            loadingStatusView.loadFailed("加载失败");
        } else if (list.size() == 0) {
            loadingStatusView.loadEmptyData("暂无数据");
        } else {
            // Any non-empty page clears a previous loading, failed or empty state before rows are
            // shown.
            loadingStatusView.loadSuccess();
            // Only the case for the current listType runs, so each adapter field changes only
            // while the fragment shows that type.
            switch (listType) {
                case LIST_TYPE_DOING:
                    // Page 1 creates and attaches a new adapter, as does a later page when no
                    // page-1 load of the same type succeeded. Later pages append to it.
                    if (1 == pageNum || approveDoingAdapter == null) {
                        approveDoingAdapter = new ApproveDoingAdapter(getActivity(), list);
                        recyclerView.setAdapter(approveDoingAdapter);
                    } else {
                        approveDoingAdapter.addData(list);
                    }
                    break;
                // This and each later case repeat the doing list's create-or-append rule with
                // their own adapter class and field; receive rows can come from toGetDataByDating,
                // toGetDataSijv or toGetDataSheng, depending on userclass.
                case LIST_TYPE_RECEIVE:
                    if (1 == pageNum || approveReceiveAdapter == null) {
                        approveReceiveAdapter = new ApproveReceiveAdapter(getActivity(), list);
                        recyclerView.setAdapter(approveReceiveAdapter);
                    } else {
                        approveReceiveAdapter.addData(list);
                    }
                    break;
                case LIST_TYPE_ACCEPT:
                    if (1 == pageNum || approveAcceptAdapter == null) {
                        approveAcceptAdapter = new ApproveAcceptAdapter(getActivity(), list);
                        recyclerView.setAdapter(approveAcceptAdapter);
                    } else {
                        approveAcceptAdapter.addData(list);
                    }
                    break;
                // Switch rows come only from toGetDataSwitch, which no search text affects.
                case LIST_TYPE_SWITCH:
                    if (1 == pageNum || approveSwitchAdapter == null) {
                        approveSwitchAdapter = new ApproveSwitchAdapter(getActivity(), list);
                        recyclerView.setAdapter(approveSwitchAdapter);
                    } else {
                        approveSwitchAdapter.addData(list);
                    }
                    break;
                // End rows come only from toGetDataByDating, for userclass "3" and "4".
                case LIST_TYPE_END:
                    if (1 == pageNum || approveEndAdapter == null) {
                        approveEndAdapter = new ApproveEndAdapter(getActivity(), list);
                        recyclerView.setAdapter(approveEndAdapter);
                    } else {
                        approveEndAdapter.addData(list);
                    }
                    break;
                // Wait-accept rows come only from toGetDataSijv, for userclass "5".
                case LIST_TYPE_WAIT_ACCEPT:
                    if (1 == pageNum || approveWaitAcceptAdapter == null) {
                        approveWaitAcceptAdapter = new ApproveWaitAcceptAdapter(getActivity(), list);
                        recyclerView.setAdapter(approveWaitAcceptAdapter);
                    } else {
                        approveWaitAcceptAdapter.addData(list);
                    }
                    break;
            }
        }
    }


}
