/*
 * Carries one approval search result. equals and hashCode compare all nine string fields in the
 * order key() lists them, so duplicate results collapse in hash sets, and nulls match nulls.
 */
package com.mobile.oa.bean;

import java.util.Arrays;

public class ApproveSearchItemBean {

    public String applyid;
    public String applytime;
    public String categoryname;
    public String code;
    public String handledeptname;
    public String project_code;
    public String projectname;
    public String reportname;
    public String username;

    private Object[] key() {
        return new Object[]{applyid, applytime, categoryname, code, handledeptname, project_code, projectname, reportname, username};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApproveSearchItemBean && Arrays.equals(key(), ((ApproveSearchItemBean) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
    }

}
