package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class WXUserBean {
}
