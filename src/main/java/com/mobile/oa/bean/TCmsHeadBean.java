/*
 * Carries a name and head image URL, nested in MessageNotiBean.
 */
package com.mobile.oa.bean;

public class TCmsHeadBean {

    public String name;
    public String headUrl;

}
