/*
 * Carries an application's progress and contact details as strings; being Serializable lets it
 * travel in an Intent extra or a Bundle.
 */
package com.mobile.oa.bean;

import java.io.Serializable;

public class ApproveProgressBean implements Serializable {

    public String applyid;
    public String projectname;
    public String username;
    public String company_address;
    public String contactperson_name;
    public String contactperson_mobile;
    public String company_zipcode;
    public String company_email;
    public String fee_state;
    public String verifytime;
    public String endtime;
    public String estate;
    public String result;
    public String verifier;
    public String telephone;

}
