/*
 * Runs third-party login and share through a two-step handoff. login, or the five-argument
 * sharePlatform, stores the platform name, data and listener in this singleton and starts
 * EmptyActivity, whose initialize then calls loginPlatform or sharePlatform(Activity) to act on
 * the stored values. Results from that screen come back through onActivityResult and are routed by
 * the from value to the login or share helpers. Because the state lives in one shared instance, a
 * second request made before the screen starts replaces the first.
 */
package com.selledex.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selledex.share.bean.QQUserBean;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.WBUserBean;
import com.selledex.share.bean.WXUserBean;
import com.selledex.share.platform.login.LoginQQUtil;
import com.selledex.share.platform.login.LoginWXActivity;
import com.selledex.share.platform.login.LoginWeiBoUtil;
import com.selledex.share.platform.share.ShareQQUtil;
import com.selledex.share.platform.share.ShareQZoneUtil;
import com.selledex.share.platform.share.ShareWeiBoUtil;

public class PlatformUtils {
    /**
     * Created eagerly at class load, so getInstance needs no null check.
     */
    private static PlatformUtils instance = new PlatformUtils();
    private OnLoginListener mOnLoginListener;

    private String mPlatNameLogin;
    private String mPlatNameShare;
    private ShareBean mShareBean;
    private boolean mIsSnapShot;
    private OnPlatformShareListener mOnPlatformShareListener;

    private PlatformUtils() {

    }

    public static PlatformUtils getInstance() {
        return instance;
    }

    /**
     * 登录
     */
    public void login(Activity activity, String platName, OnLoginListener listener) {
        // Stored for loginPlatform, which runs later inside EmptyActivity.
        mPlatNameLogin = platName;
        mOnLoginListener = listener;
        goToEmptyActivity(activity, PlatformConst.FROM_LOGIN);
    }

    public void loginPlatform(Activity activity) {
        // Nothing happens without an activity, a listener and a platform name, so calling
        // loginPlatform before login does nothing.
        if (activity == null || mOnLoginListener == null || TextUtils.isEmpty(mPlatNameLogin)) {
            return;
        }
        // Only the WeChat, Weibo and QZone names start a login; any other name, including
        // PLAT_NAME_QQ, does nothing.
        if (TextUtils.equals(PlatformConst.PLAT_NAME_WEI_XIN, mPlatNameLogin)) {
            LoginWXActivity.loginWeiXin(activity, mOnLoginListener);
        } else if (TextUtils.equals(PlatformConst.PLAT_NAME_WEI_BO, mPlatNameLogin)) {
            LoginWeiBoUtil.getInstance()
                    .loginWeiBo(activity)
                    .setOnWeiBoListener(mOnLoginListener);
        } else if (TextUtils.equals(PlatformConst.PLAT_NAME_QZONE, mPlatNameLogin)) {
            LoginQQUtil.getInstance()
                    .loginQQ(activity)
                    .setOnQQListener(mOnLoginListener);
        }
    }

    /**
     * 分享
     */
    public void sharePlatform(Activity activity, String platName, boolean isSnapShot, ShareBean shareBean, OnPlatformShareListener listener) {
        // Overwrites any earlier share request; these values are read when EmptyActivity calls the
        // one-argument overload.
        mPlatNameShare = platName;
        mIsSnapShot = isSnapShot;
        mShareBean = shareBean;
        mOnPlatformShareListener = listener;
        goToEmptyActivity(activity, PlatformConst.FROM_SHARE);
    }

    public void sharePlatform(Activity activity) {
        // Expects mPlatNameShare to have been set by the five-argument overload; an unknown name
        // falls to default and shares nothing.
        switch (mPlatNameShare) {
            case PlatformConst.PLAT_NAME_WEI_XIN:
                // WeChat choice order: a snapshot sends SHARE_IMAGE, a mini program with a
                // non-empty user_name sends SHARE_MINIPROGRAM, isScreenshot sends
                // SHARE_LOCAL_IMAGE, and anything else sends SHARE_WEBPAGE. E.g. isSnapShot false,
                // wechatmini null and isScreenshot true give SHARE_LOCAL_IMAGE.
                if (mIsSnapShot) {
                    LoginWXActivity.shareWeiXin(PlatformConst.SHARE_IMAGE, PlatformConst.WXSceneSession, mShareBean, mOnPlatformShareListener);
                    return;
                }
                if (mShareBean != null && mShareBean.wechatmini != null && !TextUtils.isEmpty(mShareBean.wechatmini.user_name)) {
                    LoginWXActivity.shareWeiXin(PlatformConst.SHARE_MINIPROGRAM,
                            PlatformConst.WXSceneSession,
                            mShareBean,
                            mOnPlatformShareListener);
                    return;
                }
                if (mShareBean.isScreenshot) {
                    LoginWXActivity.shareWeiXin(PlatformConst.SHARE_LOCAL_IMAGE, PlatformConst.WXSceneSession, mShareBean, mOnPlatformShareListener);
                    return;
                }
                //分享Weburl
                LoginWXActivity.shareWeiXin(PlatformConst.SHARE_WEBPAGE, PlatformConst.WXSceneSession, mShareBean, mOnPlatformShareListener);
                break;
            case PlatformConst.PLAT_NAME_WECHATMOMENTS:
                // Moments follows the same order but has no mini program branch, and every call
                // uses the timeline scene.
                if (mIsSnapShot) {
                    LoginWXActivity.shareWeiXin(PlatformConst.SHARE_IMAGE, PlatformConst.WXSceneTimeline, mShareBean, mOnPlatformShareListener);
                    return;
                }
                if (mShareBean.isScreenshot) {
                    LoginWXActivity.shareWeiXin(PlatformConst.SHARE_LOCAL_IMAGE, PlatformConst.WXSceneTimeline, mShareBean, mOnPlatformShareListener);
                    return;
                }
                //分享Weburl
                LoginWXActivity.shareWeiXin(PlatformConst.SHARE_WEBPAGE, PlatformConst.WXSceneTimeline, mShareBean, mOnPlatformShareListener);
                break;
            case PlatformConst.PLAT_NAME_WEI_BO:
                ShareWeiBoUtil.getInstance().share(activity, mShareBean, mOnPlatformShareListener);
                break;
            case PlatformConst.PLAT_NAME_QZONE:
                // QZone always passes type 1.
                ShareQZoneUtil.getInstance().share(activity, 1, mShareBean, mOnPlatformShareListener);
                break;
            case PlatformConst.PLAT_NAME_QQ:
                // QQ passes 5 when isScreenshot is set, otherwise 1.
                if (mShareBean.isScreenshot) {
                    //截屏分享QQ
                    ShareQQUtil.getInstance().share(activity, 5, mShareBean, mOnPlatformShareListener);
                } else {
                    ShareQQUtil.getInstance().share(activity, 1, mShareBean, mOnPlatformShareListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开蒙层Activity，用于发起登录或者分享
     */
    private void goToEmptyActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, EmptyActivity.class);
        // EmptyActivity reads this extra to decide whether to log in or share.
        intent.putExtra(PlatformConst.FROM, from);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, String from) {
        // A login result goes to both the Weibo and the QQ login helpers, and a share result goes
        // to both QQ share helpers; nothing here checks which platform the result belongs to.
        if (TextUtils.equals(PlatformConst.FROM_LOGIN, from)) {
            LoginWeiBoUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            LoginQQUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (TextUtils.equals(PlatformConst.FROM_SHARE, from)) {
            ShareQQUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            ShareQZoneUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        // Called from EmptyActivity.onDestroy every time that screen closes, whether it ran a
        // login or a share.
        ShareQQUtil.getInstance().onDestroy();
        ShareQZoneUtil.getInstance().onDestroy();
    }

    public void logout(Activity activity) {
        // Logs out of all three platforms in one call.
        LoginWXActivity.logout();
        LoginWeiBoUtil.getInstance().logout(activity);
        LoginQQUtil.getInstance().logout(activity);
    }

    /**
     * 登录回调接口
     */
    public interface OnLoginListener {
        void onLoginSuccess(WXUserBean wx, WBUserBean wb, QQUserBean qq);

        void onLoginFailed();
    }

    /**
     * 分享回调接口
     */
    public interface OnPlatformShareListener {
        void onShareComplete(String share_type);

        void onError();

        void onCancel();
    }
}
