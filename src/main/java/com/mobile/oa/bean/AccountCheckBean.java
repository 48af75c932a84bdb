/*
 * Carries an account record and a selection flag. Equality and hash cover the eight string fields
 * through key(), but not isChecked, so checking an item never changes how it compares.
 */
package com.mobile.oa.bean;

import java.util.Arrays;

public class AccountCheckBean {

    public String account;
    public String company_address;
    public String company_name;
    public String legalperson_name;
    public String projectname;
    public String province;
    public String registernum;
    public String userid;
    public boolean isChecked;

    /**
     * Fixed field order shared by equals and hashCode; Arrays.equals treats two null fields as
     * equal.
     */
    private Object[] key() {
        return new Object[]{account, company_address, company_name, legalperson_name, projectname, province, registernum, userid};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountCheckBean && Arrays.equals(key(), ((AccountCheckBean) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
    }

}
