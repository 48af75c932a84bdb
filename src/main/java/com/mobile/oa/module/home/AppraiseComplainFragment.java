/*
 * Complaint form that validates its fields and posts them to a SOAP web service. initialize only
 * wires the refresh image to regenerate the verification code; the host activity calls toCommit
 * when its commit button is pressed. toCommit checks, in order, that all six text fields are
 * filled, that the typed code matches the shown one ignoring case, and that the content has at
 * least ten characters. On the first failure it shows a one-button dialog. Only when all checks
 * pass does it show loading, send the request and close the activity on success.
 */
package com.mobile.oa.module.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.network.Api;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.view.VerifyCodeView;
import com.mobile.oa.view.WMDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class AppraiseComplainFragment extends BaseFragment {

    @Bind(R.id.et_content)
    public EditText etContent;
    @Bind(R.id.et_user_name)
    public EditText etName;
    @Bind(R.id.et_address)
    public EditText etAddress;
    @Bind(R.id.et_phone)
    public EditText etPhone;
    @Bind(R.id.et_email)
    public EditText etEmail;
    @Bind(R.id.view_verification_code)
    public VerifyCodeView verificationCodeView;
    @Bind(R.id.et_verification_code)
    public EditText etVerificationCode;
    @Bind(R.id.img_refresh)
    public ImageView imgRefresh;
    @Bind(R.id.et_user_title)
    public EditText etTitle;


    @Override
    protected void initialize() {
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificationCodeView.refresh();
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_complain;
    }

    public void toCommit() {
        // Each field is trimmed before the check, so input made only of spaces counts as empty;
        // the verification code field is not part of this check.
        if (!TextUtils.isEmpty(etTitle.getText().toString().trim()) && !TextUtils.isEmpty(etContent.getText().toString().trim()) && !TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etAddress.getText().toString().trim()) && !TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            // The comparison ignores case, so typing "ab12" matches a shown "AB12".
            if (!verificationCodeView.isEqualsIgnoreCase(etVerificationCode.getText().toString().trim())) {
                final WMDialog dialog = new WMDialog(getActivity(), "提示", "验证码不正确");
                dialog.setItemStrings(new String[]{"确定"});
                dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (etContent.getText().toString().trim().length() < 10) {
                final WMDialog dialog = new WMDialog(getActivity(), "提示", "请输入不少于10个字符");
                dialog.setItemStrings(new String[]{"确定"});
                dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                showLD();
                Map<String, String> param = new HashMap<>();
                // The service takes positional parameters arg0 to arg5 in this order: title,
                // content, name, address, phone, email.
                param.put("arg0", etTitle.getText().toString().trim());
                param.put("arg1", etContent.getText().toString().trim());
                param.put("arg2", etName.getText().toString().trim());//姓名
                param.put("arg3", etAddress.getText().toString().trim());//通讯地址
                param.put("arg4", etPhone.getText().toString().trim());//联系电话
                param.put("arg5", etEmail.getText().toString().trim());//电子邮箱
                // The endpoint is Api.jdpjDomain plus a fixed path, and Node.getParameter builds
                // the body from the ser:addTSJBContent operation name and the map.
                Call<ResponseBody> call = ApiService.soap().postAppraise(Api.jdpjDomain + "esb/webservice/ReceiveTSJBContent", Node.getParameter("ser:addTSJBContent", param));
                call.enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject bean, Response<ResponseBody> response) {
                        // Only a true "success" flag gives feedback and closes the screen; a false
                        // flag leaves the form open with no message. getActivity is checked
                        // because it returns null once the fragment is detached.
                        if (bean.getBoolean("success")) {
                            ToastUtils.showText("提交成功");
                            if (getActivity() != null) getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils.showText(errorMessage);
                    }

                    @Override
                    public void onComplete(Call<ResponseBody> call) {
                        super.onComplete(call);
                        dismissLD();
                    }
                });
            }
        } else {
            // Reached when any of the six text fields is blank after trimming.
            final WMDialog dialog = new WMDialog(getActivity(), "提示", "信息不完善，请完善信息");
            dialog.setItemStrings(new String[]{"确定"});
            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
