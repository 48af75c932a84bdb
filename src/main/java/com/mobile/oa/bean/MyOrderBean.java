/*
 * Carries an order's id and status as ints, plus its item and window names.
 */
package com.mobile.oa.bean;

public class MyOrderBean {

    public int id;
    public int istatus;
    public String infoname;
    public String windowname;

}
