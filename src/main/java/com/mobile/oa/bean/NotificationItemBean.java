/*
 * Serializable notification entry with both content and t_content, and a long updatedate.
 */
package com.mobile.oa.bean;

import java.io.Serializable;

public class NotificationItemBean implements Serializable {

    public String title;
    public String content;
    public String t_content;
    public String contentId;
    public String fj;
    public long updatedate;

}
