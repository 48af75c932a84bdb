/*
 * Looks up the eleven text inputs of DeclareCreateActivity's form in source and stores each one on
 * the matching target field, then clears them all again on unbind. The fields fall into two
 * groups: eight for the organization itself and three prefixed with agency. The lookups and the
 * null assignments follow the same order.
 */
package com.mobile.oa.module.business;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class DeclareCreateActivity$$ViewBinder<T extends DeclareCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails the bind when an id is missing from the layout, and castView fails
    // when the view it finds is not the field's type; the description string names the field in
    // either error message.
    View view;
    view = finder.findRequiredView(source, R.id.et_organization_address, "field 'etOrganizationAddress'");
    target.etOrganizationAddress = finder.castView(view, R.id.et_organization_address, "field 'etOrganizationAddress'");
    view = finder.findRequiredView(source, R.id.et_organization_name, "field 'etOrganizationName'");
    target.etOrganizationName = finder.castView(view, R.id.et_organization_name, "field 'etOrganizationName'");
    view = finder.findRequiredView(source, R.id.et_legal, "field 'etLegal'");
    target.etLegal = finder.castView(view, R.id.et_legal, "field 'etLegal'");
    view = finder.findRequiredView(source, R.id.et_identity_card, "field 'etIdentityCard'");
    target.etIdentityCard = finder.castView(view, R.id.et_identity_card, "field 'etIdentityCard'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_contacts, "field 'etContacts'");
    target.etContacts = finder.castView(view, R.id.et_contacts, "field 'etContacts'");
    view = finder.findRequiredView(source, R.id.et_mobile_phone, "field 'etMobilePhone'");
    target.etMobilePhone = finder.castView(view, R.id.et_mobile_phone, "field 'etMobilePhone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_agency_organization_name, "field 'etAgencyOrganizationName'");
    target.etAgencyOrganizationName = finder.castView(view, R.id.et_agency_organization_name, "field 'etAgencyOrganizationName'");
    view = finder.findRequiredView(source, R.id.et_agency_legal, "field 'etAgencyLegal'");
    target.etAgencyLegal = finder.castView(view, R.id.et_agency_legal, "field 'etAgencyLegal'");
    view = finder.findRequiredView(source, R.id.et_agency_identity_card, "field 'etAgencyIdentityCard'");
    target.etAgencyIdentityCard = finder.castView(view, R.id.et_agency_identity_card, "field 'etAgencyIdentityCard'");
  }

  /**
   * Sets all eleven fields to null so the activity no longer holds the views; any code that
   * touches them afterwards must check for null.
   */
  @Override
  public void unbind(T target) {
    target.etOrganizationAddress = null;
    target.etOrganizationName = null;
    target.etLegal = null;
    target.etIdentityCard = null;
    target.etPhone = null;
    target.etContacts = null;
    target.etMobilePhone = null;
    target.etEmail = null;
    target.etAgencyOrganizationName = null;
    target.etAgencyLegal = null;
    target.etAgencyIdentityCard = null;
  }
}
