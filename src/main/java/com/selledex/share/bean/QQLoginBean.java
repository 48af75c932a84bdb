/*
 * Fields of a QQ login reply, kept by @Keep for reflective parsing.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class QQLoginBean {
    public String access_token;
    public String expires_in;
    public String openid;
}
