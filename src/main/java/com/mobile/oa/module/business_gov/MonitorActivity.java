/*
 * Lists monitoring entries for the current user. initialize sets up a vertical list on the
 * background colour and calls toGetData, which sends the user's class and id in a SOAP request;
 * the reply text is parsed straight into MonitorItemBean items. parseData then either fills the
 * list through a MonitorAdapter or, when there is nothing to show, shows a toast and closes the
 * screen.
 */
package com.mobile.oa.module.business_gov;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.MonitorItemBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business_gov.adapter.MonitorAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

/**
 * Description : 流程监控
 */

public class MonitorActivity extends BaseActivity{
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_monitor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        toGetData();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_common_recycler_view;
    }

    /**
     * 获取数据
     */
    private void toGetData() {
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().userclass);
        params.put("arg1", UserInfo.instance().userid);
        // Unlike CompleteActivity, the reply body is the JSON array itself, with no ROOT entry to
        // unwrap.
        ApiService.soap().getMonitor(Node.getParameter("ser:monitoringViewShow", params)).enqueue(new SOAPCallBack<String>(String.class) {
            @Override
            public void onSuccess(String bean, Response<ResponseBody> response) {
                parseData(JSON.parseArray(bean, MonitorItemBean.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the screen stays open with an empty list; only a null or empty result
                // closes it.
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    /**
     * 解析数据
     *
     * @param list
     */
    private void parseData(List<MonitorItemBean> list) {
        // A null list and an empty one are treated alike: both end the activity instead of leaving
        // an empty list on screen.
        if (list == null || list.size() == 0){
            ToastUtils.showText("暂无监察内容");
            finish();
        }else{
            // A new adapter is built per reply; in this code toGetData is called only from
            // initialize, so this runs at most once per screen.
            recyclerView.setAdapter(new MonitorAdapter(this, list));
        }
    }
}
