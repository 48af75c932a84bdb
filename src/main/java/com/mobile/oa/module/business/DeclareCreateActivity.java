/*
 * Shows the declaration-creation form under a fixed title string, with eleven EditText fields that
 * the matching binder fills in when the layout is bound. initialize sets only the title, and
 * nothing in this class reads the fields or sends a request.
 */
package com.mobile.oa.module.business;

import android.widget.EditText;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

public class DeclareCreateActivity extends BaseActivity {

    @Bind(R.id.et_organization_address)
    public EditText etOrganizationAddress;
    @Bind(R.id.et_organization_name)
    public EditText etOrganizationName;
    @Bind(R.id.et_legal)
    public EditText etLegal;
    @Bind(R.id.et_identity_card)
    public EditText etIdentityCard;
    @Bind(R.id.et_phone)
    public EditText etPhone;
    @Bind(R.id.et_contacts)
    public EditText etContacts;
    @Bind(R.id.et_mobile_phone)
    public EditText etMobilePhone;
    @Bind(R.id.et_email)
    public EditText etEmail;
    @Bind(R.id.et_agency_organization_name)
    public EditText etAgencyOrganizationName;
    @Bind(R.id.et_agency_legal)
    public EditText etAgencyLegal;
    @Bind(R.id.et_agency_identity_card)
    public EditText etAgencyIdentityCard;

    @Override
    protected void initialize() {
        // The title comes from a string resource, unlike the literal titles of the sibling list
        // screens.
        setActivityTitle(R.string.business_declare_create_title);
    }

    private void toCreateApprove(int approveType) {
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_declare_create;
    }
}
