/*
 * Binds PersonalProfileActivity's view fields to the views in its layout and sends clicks on the
 * change-password row and the save button to the activity's onClick. bind looks up each id through
 * the Finder, casts the view to the field's type and stores it in the target. unbind clears the
 * same six fields so the activity stops referencing those views.
 */
package com.mobile.oa.module.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;

public class PersonalProfileActivity$$ViewBinder<T extends PersonalProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every id used here
    // must exist in the layout or binding stops before the later fields are set.
    view = finder.findRequiredView(source, R.id.profile_rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = finder.castView(view, R.id.profile_rl_change_password, "field 'rlChangePassword'");
    // Both listeners forward to the same onClick, which tells the two views apart by id;
    // DebouncingOnClickListener calls doClick only for clicks its debounce lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.profile_et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.profile_et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.profile_et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.profile_et_company_address, "field 'etCompanyAddress'");
    target.etCompanyAddress = finder.castView(view, R.id.profile_et_company_address, "field 'etCompanyAddress'");
    view = finder.findRequiredView(source, R.id.profile_et_contact_name, "field 'etContactName'");
    target.etContactName = finder.castView(view, R.id.profile_et_contact_name, "field 'etContactName'");
    view = finder.findRequiredView(source, R.id.profile_et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.profile_et_contact_phone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.profile_et_company_code, "field 'etCompanyCode'");
    target.etCompanyCode = finder.castView(view, R.id.profile_et_company_code, "field 'etCompanyCode'");
    // The save button is looked up only to attach a listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.profile_tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rlChangePassword = null;
    target.etUserName = null;
    target.etCompanyName = null;
    target.etCompanyAddress = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etCompanyCode = null;
  }
}
