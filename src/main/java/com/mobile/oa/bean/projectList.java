/*
 * Has no members of its own; only wraps the nested bean. Its getters expose the project name and
 * code.
 */
package com.mobile.oa.bean;

public class projectList {

    public static class ProjectListBean {

        public String projectname;
        public String code;

        public String getProjectname() {
            return projectname;
        }

        public String getCode() {
            return code;
        }

    }

}
