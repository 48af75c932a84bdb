/*
 * Has no members of its own; only wraps the nested bean below. Its two getters give the department
 * name and id.
 */
package com.mobile.oa.bean;

public class CategoryList {

    public static class CategoryListBean {

        public String handledeptname;
        public String handledeptid;

        public String getHandledeptname() {
            return handledeptname;
        }

        public String getHandledeptid() {
            return handledeptid;
        }

    }

}
