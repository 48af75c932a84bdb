/*
 * Holds a single slide image reference, the slide_img string.
 */
package com.mobile.oa.bean;

public class CommonBanner {

    public String slide_img;

}
