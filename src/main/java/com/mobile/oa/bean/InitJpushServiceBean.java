/*
 * Carries a category id, status and hsid, all as strings.
 */
package com.mobile.oa.bean;

public class InitJpushServiceBean {

    public String categoryid;
    public String status;
    public String hsid;

}
