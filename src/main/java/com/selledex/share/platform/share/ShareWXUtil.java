/*
 * Builds WeChat SendMessageToWX requests from a ShareBean and sends them through
 * InitPlatformManager.mWXApi. share checks the arguments and picks an image URL: the
 * mini-program's hd_image_url for mini-program shares, otherwise shareBean.image. It then fills
 * the field mThumbBmp, either at once from Utils.compressBitmap for screenshots or through an
 * ImageLoader callback. shareByWX then dispatches on type to one builder per message kind. Most
 * builders scale mThumbBmp to a thumbnail and recycle it, so share has to refill the field before
 * the next send. No listener is taken and no outcome is reported back to the caller.
 */
package com.selledex.share.platform.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.selledex.share.R;
import com.selledex.share.Utils;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.ShareItem;
import com.selledex.share.bean.ShareWeChatMini;
import com.selledex.share.platform.InitPlatformManager;
import com.selledex.share.platform.PlatformConst;
import com.selledex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享工具类
 */

public class ShareWXUtil {
    private static ShareWXUtil instance = new ShareWXUtil();
    /**
     * Written by share right before shareByWX runs, and read by the builders. Once a builder
     * recycles it, the field still points at the recycled bitmap until the next share replaces it.
     */
    private Bitmap mThumbBmp;
    private static final int THUMB_SIZE = 150; //缩略图大小为 150*150

    private ShareWXUtil() {
    }

    public static ShareWXUtil getInstance() {
        return instance;
    }

    public void share(int type, int scene, ShareBean shareBean) {
        // Only negative type or scene values are rejected here. An unknown non-negative type
        // passes and later reaches the empty default in shareByWX without any toast.
        if (type < 0 || scene < 0 || shareBean == null) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
            return;
        }

        String imgUrl;
        if (type == PlatformConst.SHARE_MINIPROGRAM) {
            // A null wechatmini gives an empty URL, which fails the check below. So
            // shareMiniProgram is only reached with a non-null wechatmini.
            if (shareBean.wechatmini == null) {
                imgUrl = "";
            } else {
                imgUrl = shareBean.wechatmini.hd_image_url;
            }
        } else {
            imgUrl = shareBean.image;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
        } else {
            //截屏
            if (shareBean.isScreenshot) {
                // This branch compresses shareBean.image even for mini-program shares, where the
                // URL that was checked was hd_image_url. The bitmap is set before shareByWX runs,
                // with no loading step.
                mThumbBmp = Utils.compressBitmap(shareBean.image);
                shareByWX(type, scene, shareBean);
            } else {
                //加载图片
                ImageLoader.getInstance().loadImage(imgUrl, PlatformConst.options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Load failure and cancellation are handled alike: a toast,
                        // finishEmptyActivity, and nothing is sent.
                        ToastUtils.showText(R.string.dialog_share_failure);
                        Utils.finishEmptyActivity();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Runs when ImageLoader delivers the bitmap. type, scene and shareBean are
                        // the values captured from the share call that started this load.
                        mThumbBmp = bitmap;
                        shareByWX(type, scene, shareBean);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        ToastUtils.showText(R.string.dialog_share_failure);
                        Utils.finishEmptyActivity();
                    }
                });
            }
        }
    }

    private void shareByWX(int type, int scene, ShareBean shareBean) {
        // Guards every type, including text and local-image shares that never read mThumbBmp, so a
        // null bitmap blocks those too.
        if (mThumbBmp == null) {
            ToastUtils.showText(R.string.dialog_share_failure);
            Utils.finishEmptyActivity();
            return;
        }
        switch (type) {
            case PlatformConst.SHARE_TEXT:
                shareText(scene, shareBean);
                break;

            case PlatformConst.SHARE_IMAGE:
                shareImage(scene);
                break;

            case PlatformConst.SHARE_LOCAL_IMAGE:
                shareLocalImage(scene, shareBean);
                break;

            case PlatformConst.SHARE_MUSIC:
                shareMusic(scene, shareBean);
                break;

            case PlatformConst.SHARE_LOW_BAND_WIDTH_MUSIC:
                shareLowBandwidthMusic(scene, shareBean);
                break;

            case PlatformConst.SHARE_VIDEO:
                shareVideo(scene, shareBean);
                break;

            case PlatformConst.SHARE_LOW_BAND_WIDTH_VIDEO:
                shareLowBandwidthVideo(scene, shareBean);
                break;
            case PlatformConst.SHARE_WEBPAGE:
                shareWebpage(scene, shareBean);
                break;

            case PlatformConst.SHARE_MINIPROGRAM:
                // No scene is passed; shareMiniProgram always targets the chat session scene.
                shareMiniProgram(shareBean);
                break;
            default:
                break;
        }
    }

    /**
     * 分享文本
     */
    private void shareText(int scene, ShareBean shareBean) {
        // Title and content depend on scene through getShareItem. Content fills both the text
        // object and the message description.
        ShareItem shareItem = getShareItem(scene, shareBean);
        // 初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareItem.content;
        // 初始化一个 WXMediaMessage 对象，填写标题、描述
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.title = shareItem.title;
        msg.description = shareItem.content;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送数据到微信
        InitPlatformManager.mWXApi.sendReq(req);
    }

    /**
     * 分享已加载的网络图片
     */
    private void shareImage(int scene) {
        if (mThumbBmp != null) {
            // The full bitmap goes into the image object. The thumbnail is then scaled from it,
            // and mThumbBmp is recycled before sendReq.
            WXImageObject imgObj = new WXImageObject(mThumbBmp);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // createScaledBitmap forces 150 by 150 whatever the aspect ratio, so a 300 by 600
            // bitmap is squeezed to a square. Every thumbnail in this class is made this way.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(mThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
            mThumbBmp.recycle();
            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = scene;
            InitPlatformManager.mWXApi.sendReq(req);
        }
    }

    /**
     * 分享本地图片
     */
    private void shareLocalImage(int scene, ShareBean shareBean) {
        WXImageObject imageObject = new WXImageObject();
        // shareBean.image is used here as a file path. The image object gets the path, and a
        // separate decode of the same file supplies the thumbnail. If decodeFile returns null,
        // nothing is sent and no toast is shown.
        if (!TextUtils.isEmpty(shareBean.image)) {
            imageObject.setImagePath(shareBean.image);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            Bitmap bmp = BitmapFactory.decodeFile(shareBean.image);
            if (bmp != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = scene;
                InitPlatformManager.mWXApi.sendReq(req);
            }
        }
    }

    /**
     * 分享工程内资源图片
     */
    private void shareProjectImage(int scene, int imgId, Context context) {
        // Decodes a drawable resource by id and does not touch mThumbBmp; a failed decode sends
        // nothing.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imgId);
        if (bmp != null) {
            // 初始化 WXImageObject 和 WXMediaMessage 对象
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // 设置缩略图
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = Utils.bmpToByteArray(thumb, true);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = scene;
            //调用api接口发送数据到微信
            InitPlatformManager.mWXApi.sendReq(req);
        }
    }

    /**
     * 分享音乐
     */
    private void shareMusic(int scene, ShareBean shareBean) {
        // Uses the current mThumbBmp, which dispatch has already checked for null, and leaves it
        // recycled afterwards.
        ShareItem shareItem = getShareItem(scene, shareBean);
        //初始化一个WXMusicObject，填写url
        WXMusicObject music = new WXMusicObject();
        // shareBean.url is used as the music URL. The low-bandwidth variant below sets
        // musicLowBandUrl instead and is otherwise the same.
        music.musicUrl = shareBean.url;

        //用WXMusicObject对象初始化一个WXMediaMessage对象，填写标题、描述、缩略图
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = shareItem.title;
        msg.description = shareItem.content;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        mThumbBmp.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        InitPlatformManager.mWXApi.sendReq(req);
    }

    /**
     * 分享低分辨率音乐
     */
    private void shareLowBandwidthMusic(int scene, ShareBean shareBean) {
        ShareItem shareItem = getShareItem(scene, shareBean);
        //初始化一个WXMusicObject，填写url
        WXMusicObject music = new WXMusicObject();
        music.musicLowBandUrl = shareBean.url;

        //用WXMusicObject对象初始化一个WXMediaMessage对象，填写标题、描述、缩略图
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = shareItem.title;
        msg.description = shareItem.content;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        mThumbBmp.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = scene;
        //调用api接口，发送数据到微信
        InitPlatformManager.mWXApi.sendReq(req);
    }

    /**
     * 分享视频
     */
    private void shareVideo(int scene, ShareBean shareBean) {
        ShareItem shareItem = getShareItem(scene, shareBean);
        WXVideoObject video = new WXVideoObject();
        // shareBean.url becomes the video URL, and the thumbnail comes from the loaded image as in
        // the other builders.
        video.videoUrl = shareBean.url;

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareItem.title;
        msg.description = shareItem.content;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        mThumbBmp.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = scene;
        InitPlatformManager.mWXApi.sendReq(req);
    }

    /**
     * 分享低分辨率视频
     */
    private void shareLowBandwidthVideo(int scene, ShareBean shareBean) {
        // Sets only videoLowBandUrl. No thumbnail is set, and mThumbBmp is not recycled on this
        // path.
        ShareItem shareItem = getShareItem(scene, shareBean);
        WXVideoObject video = new WXVideoObject();
        // The message carries no thumbData.
        video.videoLowBandUrl = shareBean.url;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareItem.title;
        msg.description = shareItem.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = scene;
        InitPlatformManager.mWXApi.sendReq(req);
    }

    /**
     * 分享网页
     */
    private void shareWebpage(int scene, ShareBean shareBean) {
        ShareItem shareItem = getShareItem(scene, shareBean);
        WXWebpageObject webpage = new WXWebpageObject();
        // shareBean.url is the page opened from the shared card. Title and description follow the
        // scene through getShareItem.
        webpage.webpageUrl = shareBean.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareItem.title;
        msg.description = shareItem.content;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        mThumbBmp.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        InitPlatformManager.mWXApi.sendReq(req);
    }

    /**
     * 分享小程序
     */
    private void shareMiniProgram(ShareBean shareBean) {
        // Non-null here because share rejects a mini-program share without wechatmini. Title and
        // description come from it rather than from getShareItem.
        ShareWeChatMini weChatMini = shareBean.wechatmini;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //网页链接
        miniProgramObj.webpageUrl = shareBean.url;
        //分享所要跳转的小程序的原始ID
        miniProgramObj.userName = weChatMini.user_name;
        //拉起小程序页面的可带参路径
        miniProgramObj.path = weChatMini.path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        //小程序消息title
        msg.title = weChatMini.title;
        //小程序消息desc
        msg.description = weChatMini.desc;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mThumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        mThumbBmp.recycle();
        //小程序消息封面图片
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the "webpage" transaction prefix, the same as shareWebpage.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //发送到会话
        InitPlatformManager.mWXApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Appends the current millisecond count to the type: "img" at count 1234 gives "img1234".
        // A null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 获取分享的图文
     * scene为0时取微信好友分享内容，否则取朋友圈分享内容
     */
    private ShareItem getShareItem(int scene, ShareBean shareBean) {
        // Any scene other than WXSceneSession, including an unexpected value, selects the
        // wechatline item.
        return scene == PlatformConst.WXSceneSession ? shareBean.wechat : shareBean.wechatline;
    }
}
