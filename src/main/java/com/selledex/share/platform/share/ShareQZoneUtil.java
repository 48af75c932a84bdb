/*
 * Sends a ShareBean to QQ Zone through the shared InitPlatformManager.mTencent object and reports
 * the result to one PlatformUtils listener. share checks the input and stores the listener, and
 * shareByQzone builds a Bundle for the share type. doShareToQQ then posts shareToQzone through
 * ThreadManager's handler. Outcomes reach qZoneShareListener directly or through onActivityResult,
 * which the host activity must forward. The mirror class for QQ shares the same mTencent object.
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

import java.util.ArrayList;

public class ShareQZoneUtil {

    private static ShareQZoneUtil instance = new ShareQZoneUtil();
    /**
     * Stored only once share has passed all its checks, and replaced by each later accepted call.
     * Callbacks therefore report to whichever caller shared last.
     */
    private PlatformUtils.OnPlatformShareListener mOnPlatformShareListener;

    private ShareQZoneUtil() {
    }

    public static ShareQZoneUtil getInstance() {
        return instance;
    }

    public void share(final Activity activity, int shareType, ShareBean shareBean, PlatformUtils.OnPlatformShareListener onPlatformShareListener) {
        //判断是否安装qq
        if (!Utils.isAppAvailable(activity, "com.tencent.mobileqq")) {
            // Runs before the null checks, so a missing QQ app wins over a null shareBean or
            // listener. Each rejection path shows a toast and then calls
            // Utils.finishEmptyActivity.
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
        // Both supported types put shareBean.image into the Bundle, so an empty image rejects
        // every share.
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
        } else {
            mOnPlatformShareListener = onPlatformShareListener;
            shareByQzone(activity, shareType, shareBean);
        }
    }

    /**
     * 分享到QQ空间
     */
    private void shareByQzone(Activity activity, int type, ShareBean shareBean) {
        Bundle params = new Bundle();
        // Only types 1 and 5 fill the Bundle. Any other value leaves it empty, and it is still
        // passed to shareToQzone. Unlike the QQ path, no cflag or appName is added.
        switch (type) {
            case 1://图文分享
                params.putInt("req_type", 1);
                params.putString("title", shareBean.qq.title);//分享的标题
                params.putString("summary", shareBean.qq.content);//分享的消息摘要
                params.putString("targetUrl", shareBean.url);//点击跳转
                // The single image is wrapped in an ArrayList because the key is stored with
                // putStringArrayList, not as a plain string.
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(shareBean.image);
                params.putStringArrayList("imageUrl", imageUrls);
                break;
            case 5://纯分享本地图片
                params.putInt("req_type", 5);
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(shareBean.image);
                params.putStringArrayList("imageUrl", imageUrl);
                break;
            default:
                break;
        }
        doShareToQQ(activity, params);
    }

    private void doShareToQQ(final Activity activity, final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                // Read when the posted Runnable executes; a null mTencent at that moment drops the
                // share with no callback to the listener.
                if (InitPlatformManager.mTencent != null) {
                    InitPlatformManager.mTencent.shareToQzone(activity, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * Shared by shareToQzone and onActivityResult. On completion it reports the fixed tag "QZone",
     * and every callback is skipped while no listener is stored.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (null != mOnPlatformShareListener) {
                mOnPlatformShareListener.onCancel();
            }
        }

        @Override
        public void onComplete(Object response) {
            if (null != mOnPlatformShareListener) {
                mOnPlatformShareListener.onShareComplete("QZone");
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
        // Only request code 10104 reaches the SDK here, so QQ results handled by ShareQQUtil are
        // not routed to this listener.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        }
    }

    /**
     * Releases the static mTencent, which ShareQQUtil also uses for its shares.
     */
    public void onDestroy() {
        if (InitPlatformManager.mTencent != null) {
            InitPlatformManager.mTencent.releaseResource();
        }
    }
}
