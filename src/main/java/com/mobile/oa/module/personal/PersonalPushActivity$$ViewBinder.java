/*
 * Looks up the five toggle buttons of PersonalPushActivity by id, casts them and stores them in
 * its fields, and unbind sets the same five fields back to null. No listeners are attached here;
 * the activity registers its own check-change listeners.
 */
package com.mobile.oa.module.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class PersonalPushActivity$$ViewBinder<T extends PersonalPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing, so the layout must contain all five toggles.
    view = finder.findRequiredView(source, R.id.tb_noti, "field 'tbNoti'");
    target.tbNoti = finder.castView(view, R.id.tb_noti, "field 'tbNoti'");
    view = finder.findRequiredView(source, R.id.tb_new_message, "field 'tbNewMessage'");
    target.tbNewMessage = finder.castView(view, R.id.tb_new_message, "field 'tbNewMessage'");
    view = finder.findRequiredView(source, R.id.tb_law_update, "field 'tbLawUpdate'");
    target.tbLawUpdate = finder.castView(view, R.id.tb_law_update, "field 'tbLawUpdate'");
    view = finder.findRequiredView(source, R.id.tb_service, "field 'tbService'");
    target.tbService = finder.castView(view, R.id.tb_service, "field 'tbService'");
    view = finder.findRequiredView(source, R.id.tb_info, "field 'tbInfo'");
    target.tbInfo = finder.castView(view, R.id.tb_info, "field 'tbInfo'");
  }

  @Override public void unbind(T target) {
    target.tbNoti = null;
    target.tbNewMessage = null;
    target.tbLawUpdate = null;
    target.tbService = null;
    target.tbInfo = null;
  }
}
