/*
 * Carries an account name and password as two public strings.
 */
package com.mobile.oa.bean;

public class SaveAccountBean {

    public String account;
    public String password;

}
