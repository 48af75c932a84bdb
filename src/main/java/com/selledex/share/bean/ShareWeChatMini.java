/*
 * Fields that describe a WeChat mini-program share, kept intact by @Keep.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class ShareWeChatMini {
    public String user_name;
    public String path;
    public String title;
    public String desc;
    public String hd_image_url;
}
