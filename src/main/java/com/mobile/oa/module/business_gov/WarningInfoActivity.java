/*
 * Shows six rows of warning and timeout counts for the logged-in user and opens a list screen when
 * a row is tapped. initialize writes "--" placeholder labels, and each onStart sends a SOAP
 * queryWarningData request keyed by user id. The first returned entry then replaces those labels
 * with coloured counts. User classes "3" and "4" get stage labels: awaiting acceptance, in
 * progress and awaiting completion, each for warnings and for timeouts. Every other class gets
 * day-window labels. initialize, parseData and onClick all branch on the same userclass test, so
 * the label layout and the click targets always match.
 */
package com.mobile.oa.module.business_gov;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.bean.WarningInfoBean;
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

public class WarningInfoActivity extends BaseActivity {

    /**
     * Sent as the "extra_warning_type" extra to WarningTabActivity to choose the warning list;
     * DATA_TYPE_TIMEOUT chooses the timeout list.
     */
    public static final int DATA_TYPE_WARNING = 1;
    public static final int DATA_TYPE_TIMEOUT = 2;
    @Bind(R.id.btn_warning_01)
    public TextView btnWarning01;
    @Bind(R.id.btn_warning_02)
    public TextView btnWarning02;
    @Bind(R.id.btn_warning_03)
    public TextView btnWarning03;
    @Bind(R.id.btn_warning_04)
    public TextView btnWarning04;
    @Bind(R.id.btn_warning_05)
    public TextView btnWarning05;
    @Bind(R.id.btn_warning_06)
    public TextView btnWarning06;
    /**
     * Copied from UserInfo in initialize and read again by parseData and onClick; it must be
     * non-null because equals is called on it.
     */
    private String userclass;

    @Override
    protected void initialize() {
        setActivityTitle("预警提示");
        userclass = UserInfo.instance().userclass;
        // The "--" placeholders remain until a response with at least one entry arrives.
        if (userclass.equals("4") || userclass.equals("3")) {
            btnWarning01.setText("预警（待  受  理）--件");
            btnWarning02.setText("预警（正在办理）--件");
            btnWarning03.setText("预警（待  办  结）--件");
            btnWarning04.setText("超时（待  受  理）--件");
            btnWarning05.setText("超时（正在办理）--件");
            btnWarning06.setText("超时（待  办  结）--件");
        } else {
            btnWarning01.setText("当前预警--件");
            btnWarning02.setText("5 天  内--件");
            btnWarning03.setText("10 天 内--件");
            btnWarning04.setText("15天预警--件");
            btnWarning05.setText("25 天 内--件");
            btnWarning06.setText("超    时--件");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than initialize refreshes the counts each time the screen
        // returns to the foreground, for example after coming back from WarningTabActivity.
        toGetData();
    }

    private void toGetData() {
        // The loading indicator shown here is hidden by dismissLD in the callback's onComplete.
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().userid);
        // JSONObject.class tells the callback what type to parse the body into, which is why
        // onSuccess can cast bean to JSONObject.
        ApiService.soap().queryWarningData(Node.getParameter("ser:queryWarningData", params)).enqueue(new SOAPCallBack<Object>(JSONObject.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                JSONObject resObj = (JSONObject) bean;

                // Only the first entry of the "infos" array is used; an empty or missing array
                // leaves the placeholders.
                List<WarningInfoBean> beans = JSON.parseArray(resObj.getString("infos"), WarningInfoBean.class);
                if (beans != null && beans.size() > 0) parseData(beans.get(0));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error the rows keep whatever text they had, either the placeholders or the
                // counts from an earlier load.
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
     * Wraps each count in a font tag, yellow for warnings and red for timeouts. For example,
     * tohandle = 3 renders row 1 as the awaiting-acceptance label followed by a yellow 3 and the
     * unit. In the day-window layout only row 6, the overtime count, is red.
     */
    private void parseData(WarningInfoBean bean) {

        if (userclass.equals("4") || userclass.equals("3")) {
            // Html.fromHtml is needed for the font colour, and &nbsp; keeps the padding spaces
            // that HTML would otherwise collapse.
            btnWarning01.setText(Html.fromHtml("预警（待&nbsp;&nbsp;受&nbsp;&nbsp;理）<font color='#FDFF00'>" + bean.tohandle + "</font>&nbsp;&nbsp;件"));
            btnWarning02.setText(Html.fromHtml("预警（正在办理）<font color='#FDFF00'>" + bean.onhandle + "</font>&nbsp;&nbsp;件"));
            btnWarning03.setText(Html.fromHtml("预警（待&nbsp;&nbsp;办&nbsp;&nbsp;结）<font color='#FDFF00'>" + bean.tofinish + "</font>&nbsp;&nbsp;件"));
            btnWarning04.setText(Html.fromHtml("超时（待&nbsp;&nbsp;受&nbsp;&nbsp;理）<font color='#FE0200'>" + bean.overtimetohandle + "</font>&nbsp;&nbsp;件"));
            btnWarning05.setText(Html.fromHtml("超时（正在办理）<font color='#FE0200'>" + bean.overtimeonhandle + "</font>&nbsp;&nbsp;件"));
            btnWarning06.setText(Html.fromHtml("超时（待&nbsp;&nbsp;办&nbsp;&nbsp;结）<font color='#FE0200'>" + bean.overtimetofinish + "</font>&nbsp;&nbsp;件"));
        } else {
            btnWarning01.setText(Html.fromHtml("当&nbsp;&nbsp;前&nbsp;&nbsp;预&nbsp;&nbsp;警&nbsp;&nbsp;<font color='#FDFF00'>" + bean.warningnumbersfor1 + "</font>&nbsp;&nbsp;件"));
            btnWarning02.setText(Html.fromHtml("5&nbsp;&nbsp;&nbsp;&nbsp;天内预警&nbsp;&nbsp;<font color='#FDFF00'>" + bean.warningnumbersfor5 + "</font>&nbsp;&nbsp;件"));
            btnWarning03.setText(Html.fromHtml("10&nbsp;&nbsp;天内预警&nbsp;&nbsp;<font color='#FDFF00'>" + bean.warningnumbersfor10 + "</font>&nbsp;&nbsp;件"));
            btnWarning04.setText(Html.fromHtml("15&nbsp;&nbsp;天内预警&nbsp;&nbsp;<font color='#FDFF00'>" + bean.warningnumbersfor15 + "</font>&nbsp;&nbsp;件"));
            btnWarning05.setText(Html.fromHtml("25&nbsp;&nbsp;天内预警&nbsp;&nbsp;<font color='#FDFF00'>" + bean.warningnumbersfor25 + "</font>&nbsp;&nbsp;件"));
            btnWarning06.setText(Html.fromHtml("超&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;时&nbsp;&nbsp;<font color='#FE0200'>" + bean.overtimenumbers + "</font>&nbsp;&nbsp;件"));
        }
    }


    @Override
    protected int loadLayoutId() {
        return R.layout.activity_warning_info;
    }


    /**
     * Rows 1-3 open the warning list and rows 4-6 the timeout list for user classes "3" and "4";
     * for the day-window labels only row 6 is a timeout row.
     */
    @OnClick({R.id.btn_warning_01, R.id.btn_warning_02, R.id.btn_warning_03, R.id.btn_warning_04, R.id.btn_warning_05, R.id.btn_warning_06})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_warning_01:
            case R.id.btn_warning_02:
            case R.id.btn_warning_03:
                startActivity(new Intent(this, WarningTabActivity.class).putExtra("extra_warning_type", DATA_TYPE_WARNING));
                break;
            case R.id.btn_warning_04:
            case R.id.btn_warning_05:
                // For user classes "3" and "4" there is no break, so rows 4 and 5 fall through
                // into the row-6 case and open the timeout list. Other classes break here after
                // opening the warning list.
                if (!userclass.equals("4") && !userclass.equals("3")) {
                    startActivity(new Intent(this, WarningTabActivity.class).putExtra("extra_warning_type", DATA_TYPE_WARNING));
                    break;
                }
            case R.id.btn_warning_06:
                startActivity(new Intent(this, WarningTabActivity.class).putExtra("extra_warning_type", DATA_TYPE_TIMEOUT));
                break;
        }
    }
}
