/*
 * Serializable law entry; updatedate is a long rather than a string.
 */
package com.mobile.oa.bean;

import java.io.Serializable;

public class LawItemBean implements Serializable {

    public String title;
    public String content;
    public String contentId;
    public String fj;
    public long updatedate;

}
