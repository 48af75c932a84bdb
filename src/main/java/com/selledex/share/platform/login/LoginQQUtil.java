/*
 * Runs QQ login through the shared Tencent SDK instance in InitPlatformManager.mTencent and hands
 * the resulting profile to the listener registered with setOnQQListener. loginQQ first checks that
 * the QQ app is installed. It then either starts an SDK login, or goes straight to updateUserInfo
 * when the session is already valid. The hosting activity must forward its onActivityResult so the
 * SDK can report to mLoginListener. That listener stores the token and openid on the Tencent
 * instance before updateUserInfo asks for the profile. mUserInfoListener parses the profile and
 * reports success or failure.
 */
package com.selledex.share.platform.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selledex.share.R;
import com.selledex.share.Utils;
import com.selledex.share.bean.QQLoginBean;
import com.selledex.share.bean.QQUserBean;
import com.selledex.share.platform.InitPlatformManager;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class LoginQQUtil {

    /**
     * Eagerly created singleton, so mActivity and the listener carry over between logins and each
     * loginQQ call overwrites the stored activity.
     */
    private static LoginQQUtil instance = new LoginQQUtil();
    /**
     * Permission scope passed to every SDK login request.
     */
    private String mScope = "all";
    private Activity mActivity;
    private PlatformUtils.OnLoginListener mOnLoginQQListener;
    private UserInfo mUserInfo;

    private LoginQQUtil() {}

    public static LoginQQUtil getInstance() {
        return instance;
    }

    /**
     * Builds a Tencent instance for the given app id; the rest of this class reads the instance
     * only through InitPlatformManager.mTencent.
     */
    public static Tencent initQQ(Context context,String qqAppId){
        return Tencent.createInstance(qqAppId, context);
    }

    public LoginQQUtil loginQQ(Activity activity) {
        mActivity = activity;
        if (!Utils.isAppAvailable(activity, "com.tencent.mobileqq")) {
            ToastUtils.showText(R.string.not_install_qq);
            Utils.finishEmptyActivity();
        } else {
            // A login is started only when an instance exists and has no valid session. Otherwise
            // control falls to updateUserInfo, which does nothing unless the session is valid, so
            // a null instance ends the call silently.
            if (InitPlatformManager.mTencent != null && !InitPlatformManager.mTencent.isSessionValid()) {
                InitPlatformManager.mTencent.login(activity, mScope, mLoginListener);
            } else {
                updateUserInfo();
            }
        }
        // Returns the singleton so a caller can chain setOnQQListener after starting the login.
        return instance;
    }

    public void logout(Context context) {
        InitPlatformManager.mTencent.logout(context);
    }

    public void setOnQQListener(PlatformUtils.OnLoginListener onLoginQQListener) {
        mOnLoginQQListener = onLoginQQListener;
    }

    /**
     * Must be called from the hosting activity's onActivityResult, or mLoginListener never
     * receives the login result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // only results of the QQ SDK requests are passed on to the login listener
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener);
        }
    }

    private void initOpenidAndToken(QQLoginBean qqLoginBean) {
        try {
            String token = qqLoginBean.access_token;
            String expires = qqLoginBean.expires_in;
            String openId = qqLoginBean.openid;
            // All three values must be non-empty; if any is missing the Tencent instance keeps its
            // previous token and openid.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                InitPlatformManager.mTencent.setAccessToken(token, expires);
                InitPlatformManager.mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the SDK login result, stores the credentials and then chains into the profile
     * request; errors and cancels only show a toast and finish the empty activity, without calling
     * the login listener.
     */
    IUiListener mLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtils.showText(R.string.login_fail);
            } else {
                // The SDK response is turned into text and parsed with fastjson; a null result
                // counts as a failed login.
                QQLoginBean qqLoginBean = JSON.parseObject(response.toString(), QQLoginBean.class);
                if (null == qqLoginBean) {
                    ToastUtils.showText(R.string.login_fail);
                } else {
                    ToastUtils.showText(R.string.login_success);
                    // Credentials must be set before updateUserInfo, because that method checks
                    // isSessionValid on the same instance.
                    initOpenidAndToken(qqLoginBean);
                    updateUserInfo();
                }
            }
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showText(R.string.login_fail);
            Utils.finishEmptyActivity();
        }

        @Override
        public void onCancel() {
            ToastUtils.showText(R.string.login_denied);
            Utils.finishEmptyActivity();
        }
    };

    private void updateUserInfo() {
        if (InitPlatformManager.mTencent != null && InitPlatformManager.mTencent.isSessionValid()) {
            // Uses the activity saved by the last loginQQ call together with the token held by the
            // shared Tencent instance.
            mUserInfo = new UserInfo(mActivity, InitPlatformManager.mTencent.getQQToken());
            mUserInfo.getUserInfo(mUserInfoListener);
        }
    }

    IUiListener mUserInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Finishes the empty activity before reporting, whatever the outcome of parsing.
            Utils.finishEmptyActivity();
            if (null == response) {
                ToastUtils.showText(R.string.get_user_info_fail);
                if (mOnLoginQQListener != null) {
                    mOnLoginQQListener.onLoginFailed();
                }
            } else {
                QQUserBean userBean = JSON.parseObject(response.toString(), QQUserBean.class);
                if (null == userBean) {
                    ToastUtils.showText(R.string.get_user_info_fail);
                    if (mOnLoginQQListener != null) {
                        mOnLoginQQListener.onLoginFailed();
                    }
                } else {
                    if (mOnLoginQQListener != null) {
                        // Only the third argument is filled: the WeChat and Weibo paths pass their
                        // profiles in the first and second positions.
                        mOnLoginQQListener.onLoginSuccess(null, null, userBean);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showText(R.string.get_user_info_fail);
            if (mOnLoginQQListener != null) {
                mOnLoginQQListener.onLoginFailed();
            }
            Utils.finishEmptyActivity();
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showText(R.string.get_user_info_fail);
            if (mOnLoginQQListener != null) {
                mOnLoginQQListener.onLoginFailed();
            }
            Utils.finishEmptyActivity();
        }
    };
}
