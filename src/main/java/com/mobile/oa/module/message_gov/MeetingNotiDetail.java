/*
 * Shows the detail of one meeting notice. initialize reads the notice id from the launching
 * intent, sets the title, and calls toGetData. toGetData shows a loading indicator and asks the
 * server for that record. On success it fills the content view from "hycontent" and the importance
 * view from "zyx"; on error it shows the message as a toast. The indicator is dismissed in
 * onComplete.
 */
package com.mobile.oa.module.message_gov;

import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;

import retrofit2.Call;

import utils.ToastUtils;

public class MeetingNotiDetail extends BaseActivity {

    private String id;

    @Bind(R.id.tv_content)
    public TextView tvContent;

    @Bind(R.id.tv_significance)
    public TextView tvSignificance;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_meeting_noti_detail;
    }

    @Override
    protected void initialize() {
        // The activity must be started with an extras bundle holding the notice id, because
        // getExtras is dereferenced directly.
        id = getIntent().getExtras().getString("extra_meeting_noti_id");
        setActivityTitle("详情");
        toGetData();
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getServiceDetail(id);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The success bean is cast straight to a JSONObject, so this request's callback
                // must deliver parsed JSON, not a raw string.
                JSONObject result = (JSONObject) bean;
                tvContent.setText(result.getString("hycontent"));
                // A missing "zyx" field still shows the importance prefix, followed by whatever
                // the concatenation of a null string yields.
                tvSignificance.setText("重要性：" + result.getString("zyx"));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }
}
