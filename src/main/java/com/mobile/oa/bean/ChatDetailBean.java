/*
 * Carries one chat message. Equality and hash are built from all five string fields, so two
 * messages with identical sender, receiver, content, head URL and time are the same.
 */
package com.mobile.oa.bean;

import java.util.Arrays;

public class ChatDetailBean {

    public String fromer;
    public String toer;
    public String content;
    public String head_url;
    public String createtime;

    private Object[] key() {
        return new Object[]{fromer, toer, content, head_url, createtime};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChatDetailBean && Arrays.equals(key(), ((ChatDetailBean) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
    }

}
