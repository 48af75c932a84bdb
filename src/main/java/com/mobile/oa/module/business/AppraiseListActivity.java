package com.mobile.oa.module.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.AppraiseItemBean;
import com.mobile.oa.bean.UpdateBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.adapter.AppraiseAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import utils.ToastUtils;

public class AppraiseListActivity extends BaseActivity {

    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_todo;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);
        setActivityTitle(R.string.business_item_appraise);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toGetData();
    }

    private void toGetData() {
        showLD();
        Call<CommonResponse<JSONObject>> call = ApiService.instance().getAppraiseList(UserInfo.instance().account);
        call.enqueue(new CommonCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject bean, CommonResponse<JSONObject> response) {
                List<AppraiseItemBean> data = JSON.parseArray(bean.getString("list"), AppraiseItemBean.class);
                parseData(data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<CommonResponse<JSONObject>> call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    private void parseData(List<AppraiseItemBean> data) {
        if (data != null) {
            recyclerView.setAdapter(new AppraiseAdapter(this, data));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBean updateBean) {
        toGetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
