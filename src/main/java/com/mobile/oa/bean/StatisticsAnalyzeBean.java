/*
 * Carries one statistics row. equals and hashCode cover all eight string fields, groupTitle
 * included, so the same figures under different group titles stay distinct.
 */
package com.mobile.oa.bean;

import java.util.Arrays;

public class StatisticsAnalyzeBean {

    public String handledeptname;
    public String projectname;
    public String dishandle;
    public String handled;
    public String forword;
    public String finishrate;
    public String forwardrate;
    public String groupTitle;

    private Object[] key() {
        return new Object[]{handledeptname, projectname, dishandle, handled, forword, finishrate, forwardrate, groupTitle};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StatisticsAnalyzeBean && Arrays.equals(key(), ((StatisticsAnalyzeBean) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
    }

}
