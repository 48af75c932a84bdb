/*
 * Shows the current user's past suggestions page by page and lets the user post a new one.
 * Pull-to-refresh resets to page 1 and load-more moves to the next page. Both call toGetData,
 * which asks for ten items per page, parses the reply's "list" field into beans and passes them to
 * parseData, which either starts a new adapter or appends. pageNumber is shared by the listener,
 * the error handler and parseData, so it must already hold the requested page when the reply
 * arrives. Posting is separate: a non-empty opinion is sent, and the screen closes on success.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.FeedbackGovBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.home.adapter.FeedbackGovAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

public class FeedbackGovActivity extends BaseActivity {
    @Bind(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @Bind(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Bind(R.id.et_opinion)
    public EditText etOpinion;

    @Bind(R.id.tv_commit)
    public TextView tvCommit;

    private FeedbackGovAdapter adapter;

    /**
     * 1-based page of the latest list request.
     */
    public int pageNumber = 1;


    @Override
    protected void initialize() {
        setActivityTitle("意见建议");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPostOpinion();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and stepped back on error, so the next
                // load-more asks for the failed page again.
                pageNumber++;
                toGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                toGetData();
            }
        });
        // The loader is shown only for the first load; refresh and load-more use the layout's own
        // indicators, though onComplete dismisses the loader each time.
        showLD();
        toGetData();
    }


    private void toGetData() {
        Call call = ApiService.instance().getFeedbackGovList(UserInfo.instance().userid,
                pageNumber, 10);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The bean is read as a fastjson object, and its "list" string is parsed again
                // into beans; a null result is dropped by parseData.
                List<FeedbackGovBean> list = JSON.parseArray(((JSONObject) bean).getString("list"),
                        FeedbackGovBean.class);
                parseData(list);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The guard keeps a failed first load or refresh at page 1. Every error, not only
                // an empty page, shows the same no-more-data toast.
                if (pageNumber > 1) pageNumber--;
                ToastUtils.showText("暂无更多数据");
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
                // Both finish calls run after every reply, so whichever gesture started the load
                // stops its indicator.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * An empty page, even on refresh, leaves the items already shown in place.
     */
    private void parseData(List<FeedbackGovBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // A later page starts the list when no earlier page created the adapter.
        if (pageNumber == 1 || adapter == null) {
            adapter = new FeedbackGovAdapter(this, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addData(list);
        }
    }

    private void toPostOpinion() {
        // Only a completely empty field is refused; text made only of spaces passes this check and
        // is sent trimmed to an empty string.
        if (TextUtils.isEmpty(etOpinion.getText().toString())) {
            ToastUtils.showText("请输入反馈");
            return;
        }

        showLD();
        Call call = ApiService.instance().postGovFeedback(UserInfo.instance().userid,
                UserInfo.instance().username, 0, etOpinion.getText().toString().trim());
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                dismissLD();
                ToastUtils.showText(response.msg);
                FeedbackGovActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLD();
                ToastUtils.showText("提交失败");
            }
        });

    }


    @Override
    protected int loadLayoutId() {
        return R.layout.activity_feedback_gov;
    }


}
