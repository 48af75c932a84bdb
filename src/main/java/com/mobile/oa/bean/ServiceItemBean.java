/*
 * Holds every field any service list needs. PermissionSpinnerAdapter shows name, and
 * ProvinceSpinnerAdapter shows text.
 */
package com.mobile.oa.bean;

public class ServiceItemBean {

    public String title;
    public String contentId;
    public String projectname;
    public String projectid;
    public String handledeptname;
    public String handledeptid;
    public String name;
    public String text;
    public String value;

}
