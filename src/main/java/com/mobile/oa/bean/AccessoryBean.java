/*
 * Carries an attachment's title and address as two public strings.
 */
package com.mobile.oa.bean;

public class AccessoryBean {

    public String title;
    public String address;

}
