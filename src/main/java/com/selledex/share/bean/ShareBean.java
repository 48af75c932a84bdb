/*
 * Holds the data for one share: image and url, a screenshot flag, title and content for each
 * platform, and mini program data; @Keep stops the shrinker from removing or renaming these
 * fields.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class ShareBean {
    public String image;
    public String url;
    public boolean isScreenshot;
    public ShareItem wechat;
    public ShareItem wechatline;
    public ShareItem wechat_screenshot;
    public ShareItem wechatline_screenshot;
    public ShareWeChatMini wechatmini;
    public ShareItem qq;
    public ShareItem weibo;
}
