/*
 * Sends a ShareBean to QQ through the shared InitPlatformManager.mTencent object and reports the
 * outcome to one PlatformUtils listener. share checks the input, stores the caller's listener and
 * hands off to shareByQQ, which packs a Bundle for the chosen scene. doShareToQQ then posts the
 * actual shareToQQ call through ThreadManager's handler. Results reach qqShareListener either
 * straight from the SDK or through onActivityResult, which the hosting activity has to forward.
 * The listener lives in a field of the single eagerly created instance, so a newer share call
 * replaces the listener that an older one would have reported to.
 */
package com.selledex.share.platform.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.share.R;
import com.selledex.share.Utils;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.platform.InitPlatformManager;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.share.platform.ThreadManager;
import com.selledex.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareQQUtil {
    private static ShareQQUtil instance = new ShareQQUtil();
    /**
     * Set only after share passes every check, so a rejected call keeps the previous listener. It
     * is never cleared, and each accepted share overwrites it, so late callbacks go to the most
     * recent caller.
     */
    private PlatformUtils.OnPlatformShareListener mOnPlatformShareListener;

    private ShareQQUtil() {
    }

    public static ShareQQUtil getInstance() {
        return instance;
    }

    public void share(final Activity activity, int scene, ShareBean shareBean, PlatformUtils.OnPlatformShareListener onPlatformShareListener) {
        // The install check runs first, so a missing QQ app is reported even when shareBean or the
        // listener is null. Every rejection shows a toast and then calls
        // Utils.finishEmptyActivity.
        if (!Utils.isAppAvailable(activity, "com.tencent.mobileqq")) {
            ToastUtils.showText(R.string.not_install_qq);
            Utils.finishEmptyActivity();
            return;
        }

        if (shareBean == null || onPlatformShareListener == null) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
            return;
        }

        String imgUrl = shareBean.image;
        // An image is required for every scene, since each scene case below reads shareBean.image.
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
        } else {
            mOnPlatformShareListener = onPlatformShareListener;
            shareByQQ(activity, scene, shareBean);
        }
    }

    private void shareByQQ(final Activity activity, int scene, ShareBean shareBean) {
        Bundle params = new Bundle();
        // scene picks both req_type and the keys that are set. A scene other than 1, 2, 5 or 6
        // falls to default, and the Bundle then holds only cflag and appName. Scene 2 puts
        // shareBean.url under both targetUrl and audio_url.
        switch (scene) {
            case 1://分享图文
                params.putInt("req_type", 1);
                params.putString("title", shareBean.qq.title);//分享的标题
                params.putString("summary", shareBean.qq.content);//分享的消息摘要
                params.putString("targetUrl", shareBean.url);//点击跳转
                params.putString("imageUrl", shareBean.image);//显示的图片
                break;
            case 2://分享音乐
                params.putInt("req_type", 2);
                params.putString("title", shareBean.qq.title);//分享的标题
                params.putString("summary", shareBean.qq.content);//分享的消息摘要
                params.putString("targetUrl", shareBean.url);//点击跳转
                params.putString("imageUrl", shareBean.image);//显示的图片
                params.putString("audio_url", shareBean.url);//音频文件的远程链接
                break;
            case 5://纯分享本地图片
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl",shareBean.image);
                break;
            case 6:
                params.putInt("req_type", 6);
                params.putString("title", shareBean.qq.title);//分享的标题
                params.putString("summary", shareBean.qq.content);//分享的消息摘要
                params.putString("imageUrl",shareBean.image);
                break;
            default:
                break;
        }
        // Added after the switch, so these two keys are present whatever the scene.
        params.putInt("cflag", 2);
        params.putString("appName", activity.getString(R.string.app_name));//app的名字
        doShareToQQ(activity, params);
    }

    private void doShareToQQ(final Activity activity, final Bundle params) {
        // 在主线程中发起QQ分享
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                // Checked when the posted Runnable runs, not when share was called; if mTencent is
                // null then, the share is dropped and no listener callback fires.
                if (InitPlatformManager.mTencent != null) {
                    InitPlatformManager.mTencent.shareToQQ(activity, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Used both by the direct shareToQQ call and by onActivityResult. Each callback forwards only
     * when a listener has been stored, and onComplete always passes the tag "QQ".
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (null != mOnPlatformShareListener) {
                mOnPlatformShareListener.onCancel();
            }
        }

        @Override
        public void onComplete(Object response) {
            if (null != mOnPlatformShareListener) {
                mOnPlatformShareListener.onShareComplete("QQ");
            }
        }

        @Override
        public void onError(UiError e) {
            if (null != mOnPlatformShareListener) {
                mOnPlatformShareListener.onError();
            }
        }
    };


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 is passed to the SDK; results with any other code are ignored
        // here.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * Releases the same static mTencent that ShareQZoneUtil also uses.
     */
    public void onDestroy(){
        if (InitPlatformManager.mTencent != null) {
            InitPlatformManager.mTencent.releaseResource();
        }
    }
}
