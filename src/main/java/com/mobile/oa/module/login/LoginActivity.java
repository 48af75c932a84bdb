/*
 * Signs a user in with a SOAP request and keeps a list of the accounts used. The login button
 * sends the trimmed account and password as arg0 and arg1 of ser:doLogin. A reply whose isSuccess
 * is true is parsed into a UserInfo, which is stored; the account and password are saved to the
 * app cache, filter_login_success is broadcast, and the activity finishes with RESULT_OK. The
 * saved list under cache_save_account feeds a drop-down below the account field, and picking an
 * entry fills both fields.
 */
package com.mobile.oa.module.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.SaveAccountBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.login.adapter.SaveAccountAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.mobile.oa.push.JpushManager;
import com.mobile.oa.view.WMDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.DeviceUtils;
import utils.ToastUtils;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_et_account)
    public EditText etAccount;
    @Bind(R.id.login_et_password)
    public EditText etPassword;

    public static final int REQUEST_CODE_LOGIN = 1001;
    /**
     * The saved-accounts drop-down. It is null until first shown and replaced on each showing.
     */
    private PopupWindow popupWindow;
    /**
     * Tracks the show-password toggle. It starts false, matching a masked field.
     */
    private boolean passwordVisible = false;

    @Override
    protected void initialize() {

    }

    /**
     * Sends the login request and routes the reply to onLoginSuccess or to a toast.
     */
    private void login() {
        showLD();
        Map<String, String> map = new HashMap<>();
        map.put("arg0", etAccount.getText().toString().trim());
        map.put("arg1", etPassword.getText().toString().trim());
        // Puts the two fields into the request body for the ser:doLogin operation.
        okhttp3.RequestBody soapString = Node.getParameter("ser:doLogin", map);
        ApiService.soap().login(soapString).enqueue(new SOAPCallBack<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject, Response<ResponseBody> response) {
                // getBoolean returns a Boolean. Testing for null first keeps the else-if from
                // unboxing null, so a missing isSuccess and a false one both reach the same toast.
                if (jsonObject.getBoolean("isSuccess") == null)
                    ToastUtils.showText("密码输入错误，请重新输入");
                else if (jsonObject.getBoolean("isSuccess")) {
                    // userInfo arrives as a JSON string inside the reply and is parsed separately.
                    UserInfo userInfo = JSON.parseObject(jsonObject.getString("userInfo"), UserInfo.class);
                    onLoginSuccess(userInfo);
                } else ToastUtils.showText("密码输入错误，请重新输入");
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

    /**
     * The password comes from the field, not from the reply. setResult has to run before finish so
     * the caller receives RESULT_OK.
     */
    private void onLoginSuccess(UserInfo userInfo) {
        setLogin(true);
        userInfo.password = etPassword.getText().toString().trim();
        saveAccount(userInfo.account, userInfo.password);
        UserInfo.setUserInfo(userInfo);
        LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("filter_login_success"));
        JpushManager.setAlias(userInfo.account);
        JpushManager.initBusinessInfo();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps one entry per account in cache_save_account. The same account with the same password
     * writes nothing. The same account with a new password drops the old entry and appends the new
     * one at the end. A new account is appended.
     */
    private void saveAccount(String account, String password) {
        List<SaveAccountBean> saveBeans = JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_account", "[]"), SaveAccountBean.class);
        // Covers a null result from parseArray, so the list is always safe to add to.
        if (saveBeans == null) saveBeans = new ArrayList<>();
        for (SaveAccountBean saveBean : saveBeans) {
            if (saveBean.account.equals(account)) {
                if (password.equals(saveBean.password)) return;
                // The break after remove is required: continuing the for-each over the changed
                // list would throw ConcurrentModificationException.
                saveBeans.remove(saveBean); // replaced below with the new password
                break;
            }
        }
        SaveAccountBean saveBean = new SaveAccountBean();
        saveBean.account = account;
        saveBean.password = password;
        saveBeans.add(saveBean);
        // apply writes the whole updated list back as one JSON array string.
        CacheManager.instance(Constants.appCacheOptions).put("cache_save_account", JSON.toJSONString(saveBeans)).apply();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Every bound view lands here, and the view id decides the action.
     */
    @OnClick({R.id.btn_login, R.id.login_img_back, R.id.login_img_account_clear, R.id.login_img_password_clear, R.id.btn_register, R.id.login_img_password_show, R.id.login_img_account_drop_down, R.id.login_tv_forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.login_img_back:
                finish();
                break;
            case R.id.login_img_account_clear:
                etAccount.setText("");
                break;
            case R.id.login_img_password_clear:
                etPassword.setText("");
                break;
            // Register closes the screen, just as the back button does.
            case R.id.btn_register:
                finish();
                break;
            case R.id.login_img_password_show:
                // When the password is shown, the field returns to masked text; otherwise it
                // switches to the visible-password variation. The flag flips afterwards to match.
                if (passwordVisible)
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordVisible = !passwordVisible;
                break;
            case R.id.login_img_account_drop_down:
                // The drop-down button toggles: a second tap closes the open list instead of
                // rebuilding it.
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
                else showPopUpWindow(etAccount);
                break;
            case R.id.login_tv_forgot_password:
                // A help dialog with fixed text and one button, which only closes the dialog.
                final WMDialog wmDialog = new WMDialog(this, "", "请发送相关材料到邮箱support@mail.example\n一、重置密码申请，申请内容为：\n1.企业名称；\n2.企业注册地；\n3.企业法人；\n4.企业组织机构代码；\n5.登陆用户名；\n6.联系人姓名；\n7.联系人电话；\n8.加盖单位公章。\n二、企业营业执照。\n相关工作人员审核后会回复邮件。\n运维电话：000-00000000");
                wmDialog.setSubtitleGravity(Gravity.LEFT);
                wmDialog.setSubtitleSize(16);
                wmDialog.setItemStrings(new String[]{"确认"});
                wmDialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        wmDialog.dismiss();
                    }
                });
                wmDialog.show();
                break;
        }
    }

    /**
     * Reads the saved accounts again on every opening, so an entry saved by a recent login
     * appears.
     */
    private void showPopUpWindow(View currentView) {
        List<SaveAccountBean> saveBeans = JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_account", "[]"), SaveAccountBean.class);
        // Closes any list already open before the field is replaced.
        dismissPopUpWindow();
        View view = View.inflate(this, R.layout.layout_common_recycler_view_with_loading, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SaveAccountAdapter(this, saveBeans, new SaveAccountAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(SaveAccountBean saveBean) {
                // Picking an account closes the list and fills both fields from the saved entry.
                dismissPopUpWindow();
                etAccount.setText(saveBean.account);
                etPassword.setText(saveBean.password);
            }
        }));
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(DeviceUtils.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that, with outside touch enabled, tapping outside dismisses the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Not focusable, so the account field keeps focus and the keyboard stays usable while the
        // list is open.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.update();
        // Shown directly under the account field, aligned to its left edge.
        popupWindow.showAsDropDown(currentView, 0, 0);
    }

    /**
     * Does nothing when no popup exists or it is already hidden.
     */
    private void dismissPopUpWindow() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

}
