/*
 * WeChat user fields: openid, nickname and avatar URL, kept by @Keep.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class WXUserBean {
    public String openid;
    public String nickname;
    public String headimgurl;
}
