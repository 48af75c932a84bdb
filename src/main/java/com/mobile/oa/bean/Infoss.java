/*
 * Wraps a list of Info behind a getter and setter; the list starts null.
 */
package com.mobile.oa.bean;

import java.util.List;

public class Infoss {

    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

}
