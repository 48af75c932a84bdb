/*
 * Shows and edits the signed-in user's company profile. initialize sets the title and starts a
 * SOAP queryUserInfo request keyed by the cached account; on success the reply is kept in
 * userInfoBean and copied into the form. Tapping save sends updateUserInfo with the edited form
 * fields plus the fields the form does not show, taken unchanged from userInfoBean, and finishes
 * the activity when the reply's msg matches. The change-password row opens ChangePasswordActivity,
 * and both requests call showLD when they start and dismissLD in onComplete.
 */
package com.mobile.oa.module.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.bean.UserInfoBean;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

/**
 * 类描述：个人中心-个人信息设置
 * <p>
 */
public class PersonalProfileActivity extends BaseActivity {

    @Bind(R.id.profile_rl_change_password)
    public RelativeLayout rlChangePassword;
    @Bind(R.id.profile_et_user_name)
    public TextView etUserName;
    @Bind(R.id.profile_et_company_name)
    public EditText etCompanyName;
    @Bind(R.id.profile_et_company_address)
    public EditText etCompanyAddress;
    @Bind(R.id.profile_et_contact_name)
    public EditText etContactName;
    @Bind(R.id.profile_et_contact_phone)
    public EditText etContactPhone;
    @Bind(R.id.profile_et_company_code)
    public EditText etCompanyCode;

    /**
     * Last profile returned by the server. It stays null until the query succeeds, and while it is
     * null save does nothing, because the update needs fields that only this object holds.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_title_profile);
        toGetUserInfo();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_personal_profile;
    }

    /**
     * Both ids share this handler, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.profile_rl_change_password, R.id.profile_tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_rl_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.profile_tv_save:
                updateUserInfo();
                break;
            default:
                break;
        }
    }

    private void toGetUserInfo() {
        showLD();
        Map<String, String> params = new HashMap<>();
        // The query is keyed by the cached account, while the update below is keyed by the cached
        // userid.
        params.put("arg0", UserInfo.instance().account);
        ApiService.soap().getUserInfo(Node.getParameter("ser:queryUserInfo", params)).enqueue(new SOAPCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onSuccess(UserInfoBean bean, Response<ResponseBody> response) {
                userInfoBean = bean;
                parseData();
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showText(error);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                // The base onComplete runs first, then the loading indicator started in
                // toGetUserInfo is dismissed.
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    /**
     * Does nothing when no profile has arrived. The user name comes from the local UserInfo
     * singleton, not from the server reply.
     */
    private void parseData() {
        if (userInfoBean != null) {
            etUserName.setText(UserInfo.instance().username);
            etCompanyName.setText(userInfoBean.company_name);
            etCompanyAddress.setText(userInfoBean.company_address);
            etContactName.setText(userInfoBean.contactperson_name);
            etContactPhone.setText(userInfoBean.contactperson_mobile);
            etCompanyCode.setText(userInfoBean.company_zipcode);
        }
    }

    private void updateUserInfo() {
        // A save tapped before the query succeeds is silently ignored.
        if (userInfoBean != null) {
            showLD();
            Map<String, String> params = new HashMap<>();
            // Keys arg0 to arg13 are positional parameters of the SOAP call, so each key must keep
            // its meaning. Editable values are trimmed form text; arg4, arg5, arg6, arg9, arg11,
            // arg12 and arg13 are sent back unchanged from userInfoBean so the update does not
            // clear them.
            params.put("arg0", UserInfo.instance().userid);
            params.put("arg1", etCompanyName.getText().toString().trim());
            params.put("arg2", etUserName.getText().toString().trim());
            params.put("arg3", etCompanyAddress.getText().toString().trim());
            params.put("arg4", userInfoBean.legalperson_name);
            params.put("arg5", userInfoBean.registernum);
            params.put("arg6", userInfoBean.legalperson_id);
            params.put("arg7", etContactName.getText().toString().trim());
            params.put("arg8", etContactPhone.getText().toString().trim());
            params.put("arg9", userInfoBean.company_tel);
            params.put("arg10", etCompanyCode.getText().toString().trim());
            params.put("arg11", userInfoBean.company_fax);
            params.put("arg12", userInfoBean.contactperson_tel);
            params.put("arg13", userInfoBean.company_email);

            ApiService.soap().updateUserInfo(Node.getParameter("ser:updateUserInfo", params)).enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                    // Success is judged by the msg text of the reply containing a fixed phrase,
                    // not by the HTTP status. On a match the activity closes; otherwise it stays
                    // open with the user's edits.
                    if (bean.getString("msg").contains("评价成功")) {
                        ToastUtils.showText("保存成功！");
                        finish();
                    } else {
                        ToastUtils.showText("保存失败！");
                    }
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtils.showText(error);
                }

                @Override
                public void onComplete(Call<ResponseBody> call) {
                    super.onComplete(call);
                    dismissLD();
                }
            });
        }
    }
}
