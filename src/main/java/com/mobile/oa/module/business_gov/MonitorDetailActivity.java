/*
 * Shows one set of monitoring counts for a single department. initialize reads the department id
 * from the launching Intent and calls toGetDetail, which sends that id as the only SOAP argument.
 * The reply text is parsed as an array of MonitorDetailBean, and if the array is not empty its
 * first element goes to parseData. parseData writes each bean field into its TextView, so the
 * nineteen text views change only when a non-empty reply arrives.
 */
package com.mobile.oa.module.business_gov;

import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.MonitorDetailBean;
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
 * Description : 流程监控详情
 */

public class MonitorDetailActivity extends BaseActivity{

    @Bind(R.id.daishouli)
    public TextView daishouli;
    @Bind(R.id.shoulidangtianyujing)
    public TextView shoulidangtianyujing;
    @Bind(R.id.buyushouli)
    public TextView buyushouli;
    @Bind(R.id.yishouli)
    public TextView yishouli;
    @Bind(R.id.chaoshishouli)
    public TextView chaoshishouli;
    @Bind(R.id.zhengchang)
    public TextView zhengchang;
    @Bind(R.id.zantingjishi)
    public TextView zantingjishi;
    @Bind(R.id.shenpidangtianyujing)
    public TextView shenpidangtianyujing;
    @Bind(R.id.sijvdangtianyujing)
    public TextView sijvdangtianyujing;
    @Bind(R.id.datingdangtianyujing)
    public TextView datingdangtianyujing;
    @Bind(R.id.yanqi)
    public TextView yanqi;
    @Bind(R.id.shenpichaoshidaiban)
    public TextView shenpichaoshidaiban;
    @Bind(R.id.sijvchaoshidaiban)
    public TextView sijvchaoshidaiban;
    @Bind(R.id.datingchaoshidaiban)
    public TextView datingchaoshidaiban;
    @Bind(R.id.tiqian)
    public TextView tiqian;
    @Bind(R.id.zhunshi)
    public TextView zhunshi;
    @Bind(R.id.shenpichaoshi)
    public TextView shenpichaoshi;
    @Bind(R.id.sijvchaoshi)
    public TextView sijvchaoshi;
    @Bind(R.id.datingchaoshi)
    public TextView datingchaoshi;

    /**
     * 由 Intent 传入的部门 id
     */
    private String handleDeptId;

    @Override
    protected void initialize() {
        // The launching Intent must carry the department id under extra_handle_dept_id; it is read
        // here before toGetDetail puts it in the request.
        handleDeptId = getIntent().getExtras().getString("extra_handle_dept_id");
        setActivityTitle(R.string.business_gov_title_monitor_detail);
        toGetDetail();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_monitor_detail;
    }

    /**
     * 获取数据
     */
    private void toGetDetail() {
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0",handleDeptId );
        // Same naming family as MonitorActivity's monitoringViewShow call, but this request takes
        // only the department id.
        ApiService.soap().getMonitorDetail(Node.getParameter("ser:monitoringViewShow2", params)).enqueue(new SOAPCallBack<String>(String.class) {
            @Override
            public void onSuccess(String bean, Response<ResponseBody> response) {
                // Only the first element is used; an empty array leaves the counters unfilled.
                List<MonitorDetailBean> beans = JSON.parseArray(bean,MonitorDetailBean.class);
                if (beans != null && beans.size() > 0) parseData(beans.get(0));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On an error parseData is not called, so the text views keep whatever the layout
                // gave them.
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
     * @param bean
     */
    private void parseData(MonitorDetailBean bean) {
        // String concatenation turns each value into text; for an int field this picks the
        // CharSequence setText rather than the resource-id one, and a null object field would show
        // the text null.
        daishouli.setText("" + bean.tohandle);//待受理
        shoulidangtianyujing.setText("" + bean.warningofhandle);//受理当天预警
        buyushouli.setText("" + bean.dishandle);//不予受理
        yishouli.setText("" + bean.handled);
        chaoshishouli.setText("" + bean.overtimehandle);
        zhengchang.setText("" + bean.normal);//正常
        zantingjishi.setText("" + bean.suspend);//暂停计时
        shenpidangtianyujing.setText("" + bean.warningofapprove);//审批当天预警
        sijvdangtianyujing.setText("" + bean.warningofdept);//司局当天预警
        datingdangtianyujing.setText("" + bean.warningofhall);//大厅当天预警
        yanqi.setText("" + bean.delay);//延期
        shenpichaoshidaiban.setText("" + bean.overtimeofapprovetohandle);//审批超时待办
        sijvchaoshidaiban.setText("" + bean.overtimeofdepttohandle);//司局超时待办
        datingchaoshidaiban.setText("" + bean.overtimeofhall);//大厅超时待办
        tiqian.setText("" + bean.forword);//提前办结
        zhunshi.setText("" + bean.ontime);//准时办结
        shenpichaoshi.setText("" + bean.overtimeofapprove);//审批超时办结
        sijvchaoshi.setText("" + bean.overtimeofdept);//司局超时办结
        // datingchaoshi is filled from overtimeofverify; overtimeofhall feeds datingchaoshidaiban
        // above.
        datingchaoshi.setText("" + bean.overtimeofverify);//大厅超时办结
    }
}
