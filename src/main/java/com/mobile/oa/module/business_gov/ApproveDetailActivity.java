/*
 * Shows one approval record: the apply id and project id from the launching intent are sent as a
 * SOAP query, and the JSON reply fills the screen's text views. initialize reads both ids and then
 * calls toGetDetail, which shows a loading indicator, enqueues the request and hides the indicator
 * in onComplete. A successful reply goes to parseData, which takes the agent and project details
 * from "name0" and the review outcome from "jsonString". If parsing throws, a toast reports it
 * instead.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ResourceUtil;
import utils.ToastUtils;

public class ApproveDetailActivity extends BaseActivity
{
    /**
     * Both ids come from the intent extras and are sent, in this order, as arg0 and arg1 of the
     * query.
     */
    private String applyId;
    private String projectId;

    /**
     * The binder assigns these fields directly, so they must stay visible to it.
     */
    @Bind(R.id.approve_detail_tv_address)
    public TextView tvAddress;
    @Bind(R.id.approve_detail_tv_contact)
    public TextView tvContact;
    @Bind(R.id.approve_detail_tv_phone)
    public TextView tvPhone;
    @Bind(R.id.approve_detail_tv_company)
    public TextView tvCompany;
    @Bind(R.id.approve_detail_tv_email)
    public TextView tvEmail;
    @Bind(R.id.approve_detail_tv_project_name)
    public TextView tvProjectName;
    @Bind(R.id.approve_detail_tv_english_des)
    public TextView tvEnglishDes;
    @Bind(R.id.approve_detail_operator)
    public TextView tvOperator;
    @Bind(R.id.approve_detail_tv_principal)
    public TextView tvPrincipal;
    @Bind(R.id.approve_detail_tv_type)
    public TextView tvType;
    @Bind(R.id.approve_detail_tv_result)
    public TextView tvResult;
    @Bind(R.id.approve_detail_tv_approve_date)
    public TextView tvDate;
    @Bind(R.id.approve_detail_tv_opinion)
    public TextView tvOpinion;
    @Bind(R.id.approve_tv_accessory)
    public TextView tvShowAccessory;

    @Override
    protected void initialize()
    {
        // A missing extra yields null here, and that null is put into the request map as it is.
        applyId = getIntent().getExtras().getString("extra_apply_id");
        projectId = getIntent().getExtras().getString("extra_project_id");
        tvShowAccessory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        // Called last, because the request reads applyId and projectId, which are set just above.
        toGetDetail();
    }

    @Override
    protected int loadLayoutId()
    {
        return R.layout.activity_approve_detail;
    }

    /**
     * 获取详情
     */
    private void toGetDetail()
    {
        // Paired with dismissLD in onComplete.
        showLD();
        Map<String, String> params = new HashMap<>();
        params.put("arg0", applyId);
        params.put("arg1", projectId);
        // The request body is built from the operation name and the parameter map.
        Call<ResponseBody> call = ApiService.soap().approveDetail(Node.getParameter("ser:querychakanxiangqing", params));
        // Passing JSONObject.class is why the bean is cast to JSONObject in onSuccess.
        call.enqueue(new SOAPCallBack<Object>(JSONObject.class)
        {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response)
            {
                parseData((JSONObject) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage)
            {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call)
            {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    /**
     * 解析数据
     *
     * @param jsonObject
     */
    private void parseData(JSONObject jsonObject)
    {
        try
        {
            // "name0" holds a JSON array of strings: element 1 becomes the screen title, and
            // element 0 is itself a JSON object string with the agent and project fields.
            List<String> jsonTitleString = JSON.parseArray(jsonObject.getString("name0"), String.class);
            setActivityTitle(jsonTitleString.get(1));
            JSONObject infoObj = JSON.parseObject(jsonTitleString.get(0));
            tvAddress.setText(infoObj.getString("agent_addr"));
            tvContact.setText(infoObj.getString("agent_contact"));
            tvPhone.setText(infoObj.getString("agent_tel"));
            tvCompany.setText(infoObj.getString("agent_name"));
            tvEmail.setText(infoObj.getString("agent_email"));

            tvProjectName.setText(infoObj.getString("common_name_cn"));
            tvEnglishDes.setText(infoObj.getString("trade_name"));

            // "jsonString" is also an array of strings; only its first element is parsed, as the
            // object holding the review fields.
            JSONObject resultObj = JSON.parseObject(JSON.parseArray(jsonObject.getString("jsonString"), String.class).get(0));
            // Each value follows a fixed Chinese label; a missing key gives null, which string
            // concatenation prints as "null", e.g. label plus "null".
            tvOperator.setText("经办人：" + resultObj.getString("verifier"));
            tvPrincipal.setText("负责人：" + resultObj.getString("responser"));
            tvType.setText("操作类型：" + resultObj.getString("sortno"));
            tvResult.setText("审批结果：" + resultObj.getString("result"));
            tvDate.setText("申请时间：" + resultObj.getString("verifytime"));
            tvOpinion.setText("审核意见：" + resultObj.getString("opinion2"));

        } catch (Exception e)
        {
            // Any failure, such as an array shorter than the index read or an absent key, lands
            // here. Views set before the failure keep their new text, and the views after it are
            // left unchanged.
            e.printStackTrace();
            ToastUtils.showText(ResourceUtil.getString(R.string.parse_exception));
        }
    }
}
