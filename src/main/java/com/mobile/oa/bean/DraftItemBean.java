/*
 * Carries a draft's project name, draft time, category and execution id.
 */
package com.mobile.oa.bean;

public class DraftItemBean {

    public String projectname;
    public String handletimedraft;
    public String categoryname;
    public String executionid;

}
