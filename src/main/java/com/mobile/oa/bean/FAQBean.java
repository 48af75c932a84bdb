/*
 * Carries one question title and its answer text as strings.
 */
package com.mobile.oa.bean;

public class FAQBean {

    public String title;
    public String f_answer;

}
