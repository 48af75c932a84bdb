/*
 * Shares a ShareBean to Weibo through one process-wide instance of the SDK's WbShareHandler. share
 * checks the bean, registers a new handler and stores the listener. It then gets a thumbnail
 * bitmap, either by compressing a screenshot at once or by loading the image through ImageLoader.
 * shareByWB and sendMultiMessage build a WeiboMultiMessage of text, image and webpage parts and
 * send it. The SDK result arrives only when the host activity passes its new intent to
 * onNewIntent, and the three WbShareCallback methods forward it to the stored listener. The
 * handler, thumbnail and listener are shared fields, and each call to share replaces them.
 */
package com.selledex.share.platform.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.selledex.share.R;
import com.selledex.share.Utils;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.platform.PlatformConst;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareWeiBoUtil implements WbShareCallback {
    /**
     * Created eagerly, so all callers share one set of fields; a second share started before the
     * first result arrives takes over the handler and listener.
     */
    private static ShareWeiBoUtil instance = new ShareWeiBoUtil();

    private WbShareHandler mShareHandler;
    private Bitmap mThumbBmp;
    private PlatformUtils.OnPlatformShareListener mOnPlatformShareListener;

    private ShareWeiBoUtil() {
    }

    public static ShareWeiBoUtil getInstance() {
        return instance;
    }

    public void share(final Activity activity, final ShareBean shareBean, final PlatformUtils.OnPlatformShareListener onPlatformShareListener) {
        // These early exits show a toast and finish the empty activity instead of calling the
        // listener, so a null listener is never touched.
        if (shareBean == null || onPlatformShareListener == null) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
            return;
        } else if (TextUtils.isEmpty(shareBean.image)) {
            //没有图片，直接走失败回调
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
            return;
        }

        // Registered before the listener is stored; onNewIntent routes every later result through
        // this newest handler.
        mShareHandler = new WbShareHandler(activity);
        mShareHandler.registerApp();
        mOnPlatformShareListener = onPlatformShareListener;

        // For a screenshot the image string goes straight to Utils.compressBitmap and the share
        // runs at once. Otherwise the image loads asynchronously and the share continues in the
        // loader callbacks.
        if (shareBean.isScreenshot) {
            mThumbBmp = Utils.compressBitmap(shareBean.image);
            shareByWB(shareBean);
        } else {
            ImageLoader.getInstance().loadImage(shareBean.image, PlatformConst.options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                // A failed or cancelled load never reaches shareByWB; the listener is told of the
                // failure instead.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    onPlatformShareListener.onError();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mThumbBmp = loadedImage;
                    URL myFileUrl = null;
                    try {
                        // If the image string is not a valid URL, MalformedURLException skips the
                        // size check and the full loaded bitmap is shared.
                        myFileUrl = new URL(shareBean.image);
                        // Over 4,096,000 bytes, the image is decoded again at a reduced size
                        // from the loader's disk cache, as this runs on the main thread. For
                        // example, 16,384,000 bytes gives inSampleSize 4, and the decoder may
                        // round it down to a power of two.
                        if (mThumbBmp.getByteCount() > 4096 * 1000) {
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            // For example, 5,000,000 bytes gives a ratio of about 1.22, which
                            // rounds up to inSampleSize 2.
                            opt.inSampleSize = (int) Math.ceil((float) mThumbBmp.getByteCount() / (4096 * 1000));
                            opt.inJustDecodeBounds = false;
                            try {
                                // An IOException keeps the full loaded bitmap. A null from
                                // decodeStream leaves mThumbBmp null, and shareByWB then reports
                                // failure.
                                mThumbBmp = BitmapFactory.decodeStream(new FileInputStream(ImageLoader.getInstance().getDiskCache().get(imageUri)), null, opt);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // Reached whether the resize worked, was skipped or threw.
                    shareByWB(shareBean);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    onPlatformShareListener.onError();
                }
            });
        }
    }

    /**
     * Does nothing before the first share. Passing this as the callback delivers the result to
     * onWbShareSuccess, onWbShareCancel or onWbShareFail.
     */
    public void onNewIntent(Intent intent) {
        if (mShareHandler != null){
            mShareHandler.doResultIntent(intent,this);
        }
    }

    private void shareByWB(ShareBean shareBean) {
        // Catches a null from screenshot compression or from the resize decode; this path ends
        // with a toast, not a listener call.
        if (mThumbBmp == null) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
            return;
        }

        sendMultiMessage(shareBean);
    }

    private void sendMultiMessage(ShareBean shareBean) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // The text part is added only when both title and content are non-empty; lacking either,
        // only the image and webpage parts are sent.
        if (shareBean.weibo != null && !TextUtils.isEmpty(shareBean.weibo.title) && !TextUtils.isEmpty(shareBean.weibo.content)) {
            weiboMessage.textObject = getTextObj(shareBean);
        }
        if (mThumbBmp != null) {
            weiboMessage.imageObject = getImageObj();
        }
        // The webpage part is always attached; without weibo data its title, description and
        // default text stay unset.
        weiboMessage.mediaObject = getWebpageObj(shareBean);
        mShareHandler.shareMessage(weiboMessage, false);
    }

    private TextObject getTextObj(ShareBean shareBean) {
        TextObject textObject = new TextObject();
        textObject.text = shareBean.weibo.content;
        textObject.title = shareBean.weibo.title;
        textObject.actionUrl = shareBean.url;

        return textObject;
    }

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(mThumbBmp);

        return imageObject;
    }

    private WebpageObject getWebpageObj(ShareBean shareBean) {
        WebpageObject mediaObject = new WebpageObject();
        // Each message gets a fresh GUID as its identify value.
        mediaObject.identify = Utility.generateGUID();
        if (shareBean.weibo != null) {
            mediaObject.title = shareBean.weibo.title;
            mediaObject.description = shareBean.weibo.content;
        }
        mediaObject.setThumbImage(mThumbBmp);

        mediaObject.actionUrl = shareBean.url;
        if (shareBean.weibo != null) {
            mediaObject.defaultText = shareBean.weibo.content;
        }

        return mediaObject;
    }

    @Override
    public void onWbShareSuccess() {
        if (mOnPlatformShareListener != null) {
            // Success always reports the fixed platform name "SinaWeibo".
            mOnPlatformShareListener.onShareComplete("SinaWeibo");
        }
    }

    @Override
    public void onWbShareCancel() {
        // The listener is null only if no share has got past validation.
        if (mOnPlatformShareListener != null) {
            mOnPlatformShareListener.onCancel();
        }
    }

    @Override
    public void onWbShareFail() {
        if (mOnPlatformShareListener != null) {
            mOnPlatformShareListener.onError();
        }
    }
}
