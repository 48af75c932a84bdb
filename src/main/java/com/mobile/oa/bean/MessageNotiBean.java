/*
 * Carries a message notice; push_type is an int, and tCmsHead nests the sender's name and head
 * URL.
 */
package com.mobile.oa.bean;

public class MessageNotiBean {

    public String id;
    public String contentid;
    public String content;
    public String fromer;
    public String toer;
    public String status;
    public String createtime;
    public int push_type;
    public TCmsHeadBean tCmsHead;

}
