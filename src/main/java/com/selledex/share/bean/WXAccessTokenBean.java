package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class WXAccessTokenBean {
    public String access_token;
    public String openid;
    public String refresh_token;
    // set only on an error reply; validateSuccess looks for them
    public Integer errcode;
    public String errmsg;
}
