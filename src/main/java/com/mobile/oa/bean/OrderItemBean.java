/*
 * Carries an id and name as strings, with place held as an int.
 */
package com.mobile.oa.bean;

public class OrderItemBean {

    public String id;
    public String name;
    public int place;

}
