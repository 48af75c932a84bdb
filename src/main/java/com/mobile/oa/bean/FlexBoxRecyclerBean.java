/*
 * Carries a tree node's id and name plus a mutable selected flag.
 */
package com.mobile.oa.bean;

public class FlexBoxRecyclerBean {

    public String treeId;
    public String treeName;
    public boolean selected;

}
