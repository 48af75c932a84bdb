/*
 * Carries a contact's head image, name, phone, department and email strings.
 */
package com.mobile.oa.bean;

public class ContactDetailBean {

    public String head_url;
    public String realname;
    public String telnum;
    public String deptname;
    public String email;

}
