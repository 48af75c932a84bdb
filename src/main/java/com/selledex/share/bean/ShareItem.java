/*
 * Title and content text shared to one platform.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;

@Keep
public class ShareItem {
    public String title;
    public String content;
}
