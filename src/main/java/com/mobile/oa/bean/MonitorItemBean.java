/*
 * Carries a department's name and id as strings.
 */
package com.mobile.oa.bean;

public class MonitorItemBean {

    public String handledeptname;
    public String handledeptid;

}
