/*
 * Carries a UserInfo and a list of InitJpushServiceBean entries.
 */
package com.mobile.oa.bean;

import java.util.List;

public class InitJpushBean {

    public UserInfo user;
    public List<InitJpushServiceBean> service;

}
