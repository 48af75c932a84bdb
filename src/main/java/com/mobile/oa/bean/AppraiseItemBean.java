/*
 * Serializable appraisal item with id, names and grade as strings.
 */
package com.mobile.oa.bean;

import java.io.Serializable;

public class AppraiseItemBean implements Serializable {

    public String id;
    public String infoname;
    public String windowname;
    public String grade;

}
