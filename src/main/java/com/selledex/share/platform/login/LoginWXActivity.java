/*
 * Activity that receives WeChat SDK callbacks for both authorization and message sharing, and runs
 * the OAuth token flow for WeChat login. The static entry points loginWeiXin and shareWeiXin store
 * the listener, and the target scene for shares, in static fields, then send the request through
 * InitPlatformManager.mWXApi. The SDK delivers the response to this activity; onCreate or
 * onNewIntent passes the intent to handleIntent, which calls onResp. After a successful
 * authorization, a cached access token is checked (isExpireAccessToken) or, when none is cached, a
 * new one is fetched from the code; both paths can end in getUserInfo. Tokens live in the user
 * cache under three keys that logout removes.
 */
package com.selledex.share.platform.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selledex.cache.core.CacheManager;
import com.selledex.share.R;
import com.selledex.share.Utils;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.WXAccessTokenBean;
import com.selledex.share.bean.WXAuthAccessTokenBean;
import com.selledex.share.bean.WXUserBean;
import com.selledex.share.platform.InitPlatformManager;
import com.selledex.share.platform.PlatformApiService;
import com.selledex.share.platform.PlatformCallback;
import com.selledex.share.platform.PlatformConst;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.share.platform.share.ShareWXUtil;
import com.selledex.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;

public class LoginWXActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so that values set by the static entry points are visible to whichever instance of
     * this activity receives the SDK response.
     */
    private static PlatformUtils.OnLoginListener mOnLoginWeiXinListener;
    private static PlatformUtils.OnPlatformShareListener mOnPlatformShareListener;
    private static int mTargetScene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An exception from the SDK is only printed, so onResp and its finish call are not
            // reached in that case.
            InitPlatformManager.mWXApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest SDK callback rather
        // than the one that created the activity.
        setIntent(intent);
        InitPlatformManager.mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // No incoming requests are handled; only responses in onResp matter.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtils.showText(R.string.authorization_denied);
                        if (mOnLoginWeiXinListener != null) {
                            mOnLoginWeiXinListener.onLoginFailed();
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtils.showText(R.string.authorization_cancel);
                        if (mOnLoginWeiXinListener != null) {
                            mOnLoginWeiXinListener.onLoginFailed();
                        }
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // The one-time code is used only when no access token is cached; with a
                        // cached token it is ignored.
                        String code = ((SendAuth.Resp) resp).code;
                        String accessToken = CacheManager.instance(PlatformConst.userCacheOptions).get(
                                "wx_access_token_key", "");
                        String openid = CacheManager.instance(PlatformConst.userCacheOptions).get(
                                "wx_openid_key", "");
                        // The cache default of an empty string marks that no token was saved yet.
                        if (TextUtils.isEmpty(accessToken)) {
                            getAccessToken(code);
                        } else {
                            isExpireAccessToken(accessToken, openid);
                        }
                        break;
                    default:
                        ToastUtils.showText(R.string.authorization_failure);
                        if (mOnLoginWeiXinListener != null) {
                            mOnLoginWeiXinListener.onLoginFailed();
                        }
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Share results that match none of the three cases reach no listener call.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if (mOnPlatformShareListener != null) {
                            mOnPlatformShareListener.onCancel();
                        }
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        if (mOnPlatformShareListener != null) {
                            mOnPlatformShareListener.onError();
                        }
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        if (mOnPlatformShareListener != null) {
                            // Reports a platform name derived from the scene saved by shareWeiXin.
                            mOnPlatformShareListener.onShareComplete(getPlatFormName(mTargetScene));
                        }
                        break;
                }
                break;
            default:
                break;
        }
        // Runs for every response type. The network calls started above are asynchronous, so their
        // callbacks run after this finish.
        finish();
    }

    /**
     * 通过 code 获取 access_token
     * @param code
     */
    private void getAccessToken(String code) {
        // Exchanges the authorization code for a token using the app id, app secret and the fixed
        // grant type.
        Call call = PlatformApiService.instance(PlatformConst.LOGIN_WEI_XIN)
                .getWXAccessToken(InitPlatformManager.mWXAppId, InitPlatformManager.mWXSecret, code,
                        "authorization_code");
        call.enqueue(new PlatformCallback(0) {
            @Override
            public void onSuccess(int requestCode, Object bean) {
                WXAccessTokenBean accessTokenBean = (WXAccessTokenBean) bean;
                processGetAccessTokenResult(accessTokenBean);
            }

            @Override
            public void onError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.showText(R.string.login_fail);
                if (mOnLoginWeiXinListener != null) {
                    mOnLoginWeiXinListener.onLoginFailed();
                }
            }
        });
    }

    /**
     * 处理 code 获取access_token 返回结果
     * @param tokenInfo
     */
    private void processGetAccessTokenResult(WXAccessTokenBean tokenInfo) {
        // The bean is serialised back to JSON so validateSuccess can run its text check on it.
        if (validateSuccess(JSON.toJSONString(tokenInfo))) {
            // save access info
            saveAccessInfoToLocation(tokenInfo);
            // get user info
            getUserInfo(tokenInfo.access_token, tokenInfo.openid);
        } else {
            ToastUtils.showText(R.string.login_fail);
            if (mOnLoginWeiXinListener != null) {
                mOnLoginWeiXinListener.onLoginFailed();
            }
        }
    }

    /**
     * save access info
     * @param tokenInfo
     */
    private void saveAccessInfoToLocation(WXAccessTokenBean tokenInfo) {
        // Each key is written and applied separately; isExpireAccessToken and refreshAccessToken
        // later read these same keys.
        CacheManager.instance(PlatformConst.userCacheOptions)
                .put("wx_access_token_key", tokenInfo.access_token).apply();
        CacheManager.instance(PlatformConst.userCacheOptions)
                .put("wx_openid_key", tokenInfo.openid).apply();
        CacheManager.instance(PlatformConst.userCacheOptions)
                .put("wx_refresh_token_key", tokenInfo.refresh_token).apply();
    }

    /**
     * Text test on a JSON response. For example, {"errcode":0,"errmsg":"ok"} passes through the
     * first clause, {"errcode":40003,"errmsg":"invalid"} fails both clauses, and a body with
     * neither errcode nor errmsg passes through the second clause.
     */
    private boolean validateSuccess(String response) {
        String errFlag = "errmsg";
        return (response.contains(errFlag) && response.contains("\"ok\"")) || !(response.contains("errcode") || response
                .contains(errFlag));
    }

    /**
     * 检验授权凭证（access_token）是否有效
     * @param accessToken
     * @param openid
     */
    private void isExpireAccessToken(final String accessToken, final String openid) {
        // Checks the cached token and openid against the server before reusing them.
        Call call = PlatformApiService.instance(PlatformConst.LOGIN_WEI_XIN).authAccessToken(accessToken, openid);
        call.enqueue(new PlatformCallback(0) {
            @Override
            public void onSuccess(int requestCode, Object bean) {
                WXAuthAccessTokenBean tokenBean = (WXAuthAccessTokenBean) bean;
                // A valid check reuses the cached pair directly; any other answer falls back to
                // the refresh token.
                if (validateSuccess(JSON.toJSONString(tokenBean))) {
                    getUserInfo(accessToken, openid);
                } else {
                    refreshAccessToken();
                }

            }

            @Override
            public void onError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.showText(R.string.login_fail);
                if (mOnLoginWeiXinListener != null) {
                    mOnLoginWeiXinListener.onLoginFailed();
                }
            }
        });
    }

    /**
     * 用 refresh_token 刷新 access_token
     */
    private void refreshAccessToken() {
        // When no refresh token is cached, no request is sent and no listener is called.
        String refreshToken = CacheManager.instance(PlatformConst.userCacheOptions).get(
                "wx_refresh_token_key", "");
        if (!TextUtils.isEmpty(refreshToken)) {
            Call call = PlatformApiService.instance(PlatformConst.LOGIN_WEI_XIN)
                    .getWXRefreshToken(InitPlatformManager.mWXAppId, "refresh_token", refreshToken);
            call.enqueue(new PlatformCallback(0) {
                @Override
                public void onSuccess(int requestCode, Object bean) {
                    WXAccessTokenBean tokenBean = (WXAccessTokenBean) bean;
                    // A refreshed token goes through the same validation and cache write as a new
                    // one, so it replaces all three cached values.
                    processGetAccessTokenResult(tokenBean);
                }

                @Override
                public void onError(int requestCode, int errorCode, String errorMessage) {
                    ToastUtils.showText(R.string.login_fail);
                    // A failed refresh starts a full new authorization, with this activity as the
                    // context.
                    loginWeiXin(LoginWXActivity.this);
                }
            });
        }
    }

    /**
     * 获取用户个人信息
     * @param access_token
     * @param openid
     */
    private void getUserInfo(String access_token, String openid) {
        Call call = PlatformApiService.instance(PlatformConst.LOGIN_WEI_XIN).getWXUserInfo(access_token, openid);
        call.enqueue(new PlatformCallback(0) {
            @Override
            public void onSuccess(int requestCode, Object bean) {
                WXUserBean userInfo = (WXUserBean) bean;
                // A null profile body produces no listener callback.
                if (mOnLoginWeiXinListener != null && userInfo != null) {
                    mOnLoginWeiXinListener.onLoginSuccess(userInfo, null, null);
                }
            }

            @Override
            public void onError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.showText(R.string.authorization_failure);
                if (mOnLoginWeiXinListener != null) {
                    mOnLoginWeiXinListener.onLoginFailed();
                }
            }
        });
    }

    /**
     * 用微信和开发者APP实现授权登录
     *
     * @param context
     */
    private static void loginWeiXin(Context context) {
        // Both the SDK's own installed check and the package lookup must pass before a request is
        // sent; either failure shows the same toast.
        if (InitPlatformManager.mWXApi != null && InitPlatformManager.mWXApi.isWXAppInstalled()) {
            if (Utils.isAppAvailable(context, "com.tencent.mm")) {
                final SendAuth.Req req = new SendAuth.Req();
                // Asks for profile access, which getUserInfo relies on after the token exchange.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                InitPlatformManager.mWXApi.sendReq(req);
            } else {
                ToastUtils.showText(R.string.not_install_weixin);
            }
        } else {
            ToastUtils.showText(R.string.not_install_weixin);
        }
    }

    private String getPlatFormName(int targetScene) {
        // Any scene other than a chat session is reported as moments; for example WXSceneTimeline
        // maps to "WechatMoments".
        return targetScene == SendMessageToWX.Req.WXSceneSession ? "Wechat" : "WechatMoments";
    }

    /**
     * 初始化微信SDK
     *
     * @param context
     * @param weixin_app_id
     * @return
     */
    public static IWXAPI initWeiXin(Context context, @NonNull String weixin_app_id) {
        // An empty id only shows a toast; the API is still created and registered with that id.
        if (TextUtils.isEmpty(weixin_app_id)) {
            ToastUtils.showText(R.string.app_id_not_null);
        }
        // The true flag asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, weixin_app_id, true);
        api.registerApp(weixin_app_id);
        return api;
    }

    /**
     * 开启授权
     *
     * @param context
     * @param onLoginListener
     */
    public static void loginWeiXin(Context context, PlatformUtils.OnLoginListener onLoginListener) {
        // The listener must be stored before the request goes out, because the response arrives in
        // a new instance of this activity.
        mOnLoginWeiXinListener = onLoginListener;
        Utils.finishEmptyActivity();
        loginWeiXin(context);
    }

    public static void logout() {
        // Clearing these keys makes the next successful authorization take the getAccessToken
        // path.
        CacheManager.instance(PlatformConst.userCacheOptions).remove("wx_access_token_key").apply();
        CacheManager.instance(PlatformConst.userCacheOptions).remove("wx_openid_key").apply();
        CacheManager.instance(PlatformConst.userCacheOptions).remove("wx_refresh_token_key").apply();
    }

    /**
     * 分享
     *
     * @param shareType
     * @param targetScene              朋友圈、会话
     * @param shareBean
     * @param onPlatformShareListener
     */
    public static void shareWeiXin(int shareType, int targetScene, ShareBean shareBean,
            PlatformUtils.OnPlatformShareListener onPlatformShareListener) {
        // Runs before the install check, so the empty activity is finished even when WeChat is
        // missing.
        Utils.finishEmptyActivity();
        if (InitPlatformManager.mWXApi != null && InitPlatformManager.mWXApi.isWXAppInstalled()) {
            // Scene and listener are stored only when WeChat is installed; otherwise the values
            // from an earlier share stay in place.
            mTargetScene = targetScene;
            mOnPlatformShareListener = onPlatformShareListener;
            ShareWXUtil.getInstance().share(shareType, targetScene, shareBean);
        } else {
            ToastUtils.showText(R.string.not_install_weixin);
        }
    }
}
