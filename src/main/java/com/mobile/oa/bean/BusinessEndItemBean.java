/*
 * Carries a finished item: id, project name, finish time and opinion.
 */
package com.mobile.oa.bean;

public class BusinessEndItemBean {

    public String applyid;
    public String projectname;
    public String finishedtime;
    public String opinion;

}
