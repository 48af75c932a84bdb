/*
 * Constants shared by the login and share code: platform names matched in PlatformUtils, WeChat
 * scene and message type codes, app package names, login platform ids for PlatformApiService, the
 * intent extra keys EmptyActivity reads, keys for stored tokens, and cache and image loader
 * settings.
 */
package com.selledex.share.platform;

import android.graphics.Bitmap;

import com.selledex.cache.core.CacheOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PlatformConst {
    //登录方式
    public static final String PLAT_NAME_WEI_XIN = "Wechat";
    /**
     * These strings are switch labels in PlatformUtils; login uses PLAT_NAME_QZONE for QQ, while
     * share matches both the QQ and the QZone names.
     */
    public static final String PLAT_NAME_WEI_BO = "SinaWeibo";
    public static final String PLAT_NAME_QQ = "QQ";
    public static final String PLAT_NAME_QZONE = "QZone";
    public static final String PLAT_NAME_WECHATMOMENTS = "WechatMoments";
    //微信
    public static final int WXSceneSession = 0;//聊天界面
    /**
     * Scene ids passed as the second argument to shareWeiXin.
     */
    public static final int WXSceneTimeline = 1;// 朋友圈
    public static final int WXSceneFavorite = 2;//收藏

    /**
     * Message type codes passed as the first argument to shareWeiXin.
     */
    public static final int SHARE_TEXT = 1;//文字分享
    public static final int SHARE_IMAGE = 2;//图片分享
    public static final int SHARE_LOCAL_IMAGE = 3;//本地图片分享
    public static final int SHARE_PROJECT_IMAGE = 4;//工程图片分享
    public static final int SHARE_MUSIC = 5;//音乐分享
    public static final int SHARE_LOW_BAND_WIDTH_MUSIC = 6;//低带宽音乐分享
    public static final int SHARE_VIDEO = 7;//视频分享
    public static final int SHARE_LOW_BAND_WIDTH_VIDEO = 8;//低带宽视频分享
    public static final int SHARE_WEBPAGE = 9; //网页分享
    public static final int SHARE_MINIPROGRAM = 10; //小程序分享

    //平台
    public static final String PLAT_FORM_NAME_WEI_XIN = "Wechat";
    public static final String PLAT_FORM_NAME_WEI_BO = "SinaWeibo";
    /**
     * The QQ entry here holds the QZone name.
     */
    public static final String PLAT_FORM_NAME_QQ = "QZone";

    //平台包名
    public static final String PACKAGE_NAME_WEI_XIN = "com.tencent.mm";
    /**
     * Package names that Utils.isAppAvailable can check to see whether an app is installed.
     */
    public static final String PACKAGE_NAME_WEI_BO = "com.sina.weibo";
    public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";

    //登录方式
    public static final int LOGIN_WEI_XIN = 0;
    /**
     * The ids are 0, 1 and 2 but are declared out of order; PlatformApiService switches on them.
     */
    public static final int LOGIN_WEI_BO = 2;
    public static final int LOGIN_QQ = 1;

    /**
     * 用于保存唯一标识
     */
    public static final String WEIXIN_OPENID_KEY = "wx_openid_key";
    /**
     * Keys under which the WeChat openid and tokens are stored.
     */
    public static final String WEIXIN_REFRESH_TOKEN_KEY = "wx_refresh_token_key";
    public static final String WEIXIN_ACCESS_TOKEN_KEY = "wx_access_token_key";

    /**
     * The intent extra key and its two values; EmptyActivity reads them to choose login or share.
     */
    public static final String FROM = "from";
    public static final String FROM_LOGIN = "from_login";
    public static final String FROM_SHARE = "from_share";

    //用户缓存管理配置
    public static final CacheOptions userCacheOptions =
            new CacheOptions.Builder()
                    .debugable(false)
                    .defaultCacheType(0)
                    .defaultFileName("wanmeizhensuo")
                    .build();

    /**
     * 其他配置
     */
    public static final DisplayImageOptions options =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
}
