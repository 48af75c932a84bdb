/*
 * Binds PersonalProfileGovActivity's change-password row and user-name text view by id, and
 * forwards row clicks to the activity's onClick. unbind clears both fields.
 */
package com.mobile.oa.module.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;

public class PersonalProfileGovActivity$$ViewBinder<T extends PersonalProfileGovActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, because the row is stored and also
    // clickable.
    view = finder.findRequiredView(source, R.id.profile_rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = finder.castView(view, R.id.profile_rl_change_password, "field 'rlChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user-name view only gets a field; no listener is attached.
    view = finder.findRequiredView(source, R.id.profile_tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.profile_tv_user_name, "field 'tvUserName'");
  }

  @Override public void unbind(T target) {
    target.rlChangePassword = null;
    target.tvUserName = null;
  }
}
