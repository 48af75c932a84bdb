/*
 * Carries one feedback entry's content and creation time as strings.
 */
package com.mobile.oa.bean;

public class FeedbackGovBean {

    public String content;
    public String createTime;

}
