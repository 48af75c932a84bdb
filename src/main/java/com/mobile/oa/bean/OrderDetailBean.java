/*
 * Carries an order's id, service date and place as strings.
 */
package com.mobile.oa.bean;

public class OrderDetailBean {

    public String id;
    public String servicedate;
    public String place;

}
