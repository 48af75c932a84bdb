/*
 * Stores the WeChat, Weibo and QQ app keys in static fields and creates the SDK handles through
 * the login helpers. init runs the three platform setups in turn, and each setup can also be
 * called on its own.
 */
package com.selledex.share.platform;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selledex.share.platform.login.LoginQQUtil;
import com.selledex.share.platform.login.LoginWXActivity;
import com.selledex.share.platform.login.LoginWeiBoUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public class InitPlatformManager {
    /**
     * Every field is static, so the this. writes below change values shared across the whole
     * process, not per instance.
     */
    public static String mWXAppId, mWXSecret;
    public static String mWBAppKey, mWBRedirectUrl, mWBScope;
    public static String mQQAppId;
    private static InitPlatformManager manager;
    //QQ sdk实例
    public static Tencent mTencent;

    public static IWXAPI mWXApi;

    /**
     * Created lazily without locking; the manager has no instance state, only these statics.
     */
    public static InitPlatformManager getInstance() {
        if (manager == null)
            manager = new InitPlatformManager();
        return manager;
    }

    public void init(Context context,
                     String weiXinAppId, String weiXinSecret,
                     String weiBoAppKey, String weiBoRedirectUrl, String weiBoScope,
                     String qqAppId) {
        initWeiXin(context, weiXinAppId, weiXinSecret);
        initWeiBo(context, weiBoAppKey, weiBoRedirectUrl, weiBoScope);
        initQQ(context, qqAppId);
    }

    public void initWeiXin(Context context, @NonNull String weiXinAppId, @NonNull String weiXinSecret) {
        this.mWXAppId = weiXinAppId;
        this.mWXSecret = weiXinSecret;
        // Keeps the IWXAPI handle returned by the WeChat helper for later calls.
        mWXApi = LoginWXActivity.initWeiXin(context, weiXinAppId);
    }

    public void initWeiBo(Context context, @NonNull String weiBoAppKey, @NonNull String weiBoRedirectUrl, @NonNull String weiBoScope) {
        this.mWBAppKey = weiBoAppKey;
        this.mWBRedirectUrl = weiBoRedirectUrl;
        this.mWBScope = weiBoScope;
        LoginWeiBoUtil.initWeiBo(context, weiBoAppKey, weiBoRedirectUrl, weiBoScope);
    }

    public void initQQ(Context context, String qqAppId) {
        this.mQQAppId = qqAppId;
        // Keeps the Tencent instance that the QQ helper creates.
        mTencent = LoginQQUtil.initQQ(context, qqAppId);
    }
}
