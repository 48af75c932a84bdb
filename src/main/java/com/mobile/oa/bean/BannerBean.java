/*
 * Holds a single banner image reference, the thumb string.
 */
package com.mobile.oa.bean;

public class BannerBean {

    public String thumb;

}
