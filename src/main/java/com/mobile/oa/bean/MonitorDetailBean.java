/*
 * Carries nineteen monitoring figures, one per category such as to-handle, warning, overtime and
 * delay. Every field is a public String, so a caller must parse the text before doing any
 * arithmetic on it.
 */
package com.mobile.oa.bean;

public class MonitorDetailBean {

    public String tohandle;
    public String warningofhandle;
    public String dishandle;
    public String handled;
    public String overtimehandle;
    public String normal;
    public String suspend;
    public String warningofapprove;
    public String warningofdept;
    public String warningofhall;
    public String delay;
    public String overtimeofapprovetohandle;
    public String overtimeofdepttohandle;
    public String overtimeofhall;
    public String forword;
    public String ontime;
    public String overtimeofapprove;
    public String overtimeofdept;
    public String overtimeofverify;

}
