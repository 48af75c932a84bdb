/*
 * Carries a meeting notice; MeetingNotiAdapter reads id, title, createtime and status.
 */
package com.mobile.oa.bean;

public class MeetingNotiBean {

    public String id;
    public String contentid;
    public String title;
    public String createtime;
    public String status;

}
