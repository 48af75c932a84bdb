/*
 * Carries a phone entry's title, keywords and wtype as strings.
 */
package com.mobile.oa.bean;

public class PhoneItemBean {

    public String title;
    public String keywords;
    public String wtype;

}
