/*
 * Lets the signed-in user change their password. initialize sets the title and a commit listener
 * that trims the three inputs. The listener checks the current password against the one held in
 * UserInfo and checks that the new one is non-empty and matches the repeat, and only then calls
 * toUpdatePassword. That method shows a loading indicator and sends a SOAP updatePassword request.
 * A true reply writes the new password back into UserInfo and closes the screen.
 */
package com.mobile.oa.module.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.change_password_et_current_password)
    public EditText etCurrentPassword;
    @Bind(R.id.change_password_et_new_password)
    public EditText etNewPassword;
    @Bind(R.id.change_password_et_repeat_password)
    public EditText etRepeatPassword;
    @Bind(R.id.change_password_commit)
    public TextView tvCommit;

    /**
     * These hold the trimmed values from the latest commit tap. newPassword is read again when the
     * server replies, so it must still hold the submitted value at that point.
     */
    public String currentPassword;
    public String newPassword;
    public String repeatPassword;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_title_change_password);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPassword = etCurrentPassword.getText().toString().trim();
                newPassword = etNewPassword.getText().toString().trim();
                repeatPassword = etRepeatPassword.getText().toString().trim();

                // Leading and trailing spaces are dropped before comparing, so " abc " typed here
                // matches a stored "abc". Any mismatch shows an error toast and stops before a
                // request is sent.
                if (TextUtils.isEmpty(currentPassword) || !currentPassword.equals(UserInfo.instance().password)) {
                    ToastUtils.showText("当前密码输入错误");
                    return;
                }
                if (TextUtils.isEmpty(newPassword) || !newPassword.equals(repeatPassword)) {
                    ToastUtils.showText("新密码输入错误");
                    return;
                }
                toUpdatePassword();
            }
        });
    }

    private void toUpdatePassword() {
        showLD();
        Map<String, String> params = new HashMap<>();
        // The request carries the account, user id and new password as arg0 to arg2, which
        // Node.getParameter wraps under the ser:updatePassword element.
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", UserInfo.instance().userid);
        params.put("arg2", newPassword);
        okhttp3.RequestBody soapXml = Node.getParameter("ser:updatePassword", params);
        Call<ResponseBody> call = ApiService.soap().updatePassword(soapXml);
        // SOAPCallBack is given Boolean.class, so the bean passed to onSuccess is cast to Boolean.
        // A false reply shows a failure toast and leaves the screen open.
        call.enqueue(new SOAPCallBack<Object>(Boolean.class) {
            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                boolean result = (Boolean) bean;
                if (result) {
                    UserInfo userInfo = UserInfo.instance();
                    userInfo.password = newPassword;
                    UserInfo.setUserInfo(userInfo);
                    ToastUtils.showText("修改密码成功");
                    finish();
                } else {
                    ToastUtils.showText("修改密码失败");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                // The loading indicator from showLD is hidden here, after the superclass handling,
                // instead of in each result branch.
                super.onComplete(call);
                dismissLD();
            }
        });
    }
}
