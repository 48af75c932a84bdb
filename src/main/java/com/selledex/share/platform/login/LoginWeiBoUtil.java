/*
 * Runs Weibo login with the Weibo SDK and reports the user profile to the listener registered with
 * setOnWeiBoListener. initWeiBo installs the SDK with the app key, redirect URL and scope.
 * loginWeiBo reuses a valid token stored by AccessTokenKeeper, or else starts authorization
 * through the Weibo client or a web page. AuthListener stores a valid token and calls getUserInfo,
 * which requests the profile through PlatformApiService. The hosting activity must forward
 * onActivityResult so the SsoHandler can complete client authorization. The singleton shares the
 * activity, token and handler between these calls.
 */
package com.selledex.share.platform.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selledex.share.R;
import com.selledex.share.Utils;
import com.selledex.share.bean.WBUserBean;
import com.selledex.share.platform.PlatformApiService;
import com.selledex.share.platform.PlatformCallback;
import com.selledex.share.platform.PlatformConst;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.utils.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import retrofit2.Call;

public class LoginWeiBoUtil {

    private static LoginWeiBoUtil instance = new LoginWeiBoUtil();
    private SsoHandler mSsoHandler; // SSO 授权, ALL IN ONE   如果使用 SSO 授权，则创建该对象
    private Oauth2AccessToken mAccessToken; // 封装了 "access_token"，"expires_in"，"refresh_token"，并提供了他们的管理功能
    private Activity mActivity;
    private PlatformUtils.OnLoginListener mOnLoginWeiBoListener;

    private LoginWeiBoUtil() {}

    public static LoginWeiBoUtil getInstance() {
        return instance;
    }

    public static void initWeiBo(Context context, String weiBoAppKey, String weiBoRedirectUrl, String weiBoScope) {
        WbSdk.install(context, new AuthInfo(context, weiBoAppKey, weiBoRedirectUrl, weiBoScope));
    }

    /**
     * Always reloads the stored token, so a token saved by an earlier login skips authorization
     * entirely.
     */
    public LoginWeiBoUtil loginWeiBo(Activity activity) {
        mActivity = activity;
        mAccessToken = AccessTokenKeeper.readAccessToken(activity);
        if (mAccessToken.isSessionValid()) {// 判断 access_token 是否有效
            // An empty screen name leaves the uid as the only user identifier in the request.
            getUserInfo(mAccessToken.getToken(), mAccessToken.getUid(), "");
        } else {
            mSsoHandler = new SsoHandler(mActivity);
            // Web authorization is used when the Weibo app is not installed; otherwise the
            // installed client handles SSO.
            if (!Utils.isAppAvailable(activity, "com.sina.weibo")) {
                mSsoHandler.authorizeWeb(new AuthListener());
            } else {
                mSsoHandler.authorizeClientSso(new AuthListener());
            }
        }
        return instance;
    }

    public void logout(Activity activity) {
        AccessTokenKeeper.clear(activity);
        // Replaces the in-memory token with an empty one so it no longer reads as a valid session.
        mAccessToken = new Oauth2AccessToken();
    }

    public void setOnWeiBoListener(PlatformUtils.OnLoginListener onLoginWeiBoListener) {
        mOnLoginWeiBoListener = onLoginWeiBoListener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler exists only after loginWeiBo has started an authorization; results arriving
        // before that are ignored.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 获取用户个人信息
     *
     * @param access_token 用户授权的唯一票据
     * @param uid          用户 ID
     * @param screenName
     */
    private void getUserInfo(String access_token, String uid, String screenName) {
        Call call = PlatformApiService.instance(PlatformConst.LOGIN_WEI_BO).getWBUserInfo(access_token, uid, screenName);
        call.enqueue(new PlatformCallback(0) {
            @Override
            public void onSuccess(int requestCode, Object bean) {
                // Finishes the empty activity before reporting, on success as well as on error.
                Utils.finishEmptyActivity();
                WBUserBean userInfo = (WBUserBean) bean;
                if (mOnLoginWeiBoListener != null && userInfo != null) {
                    // Only the second argument is filled, which is the Weibo slot of the shared
                    // listener.
                    mOnLoginWeiBoListener.onLoginSuccess(null, userInfo, null);
                }
            }

            @Override
            public void onError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.showText(R.string.authorization_failure);
                Utils.finishEmptyActivity();
                if (mOnLoginWeiBoListener != null) {
                    mOnLoginWeiBoListener.onLoginFailed();
                }
            }
        });
    }

    /**
     * 微博认证授权回调类
     */
    class AuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Runs on the UI thread of the activity saved by loginWeiBo, which must still be set
            // when the SDK answers.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    // Only a valid token is persisted, but getUserInfo is called with the received
                    // token either way.
                    if (mAccessToken.isSessionValid()) {
                        AccessTokenKeeper.writeAccessToken(mActivity, mAccessToken);
                    }
                    getUserInfo(mAccessToken.getToken(), mAccessToken.getUid(), "");
                }
            });
        }

        @Override
        public void cancel() {
            // Cancel and failure both finish the empty activity and report a failed login to the
            // listener.
            ToastUtils.showText(R.string.authorization_cancel);
            Utils.finishEmptyActivity();
            if (mOnLoginWeiBoListener != null) {
                mOnLoginWeiBoListener.onLoginFailed();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtils.showText(R.string.authorization_failure);
            Utils.finishEmptyActivity();
            if (mOnLoginWeiBoListener != null) {
                mOnLoginWeiBoListener.onLoginFailed();
            }
        }
    }
}
