/*
 * Butter Knife binder for the password-change screen: bind looks up the four views in the source
 * and casts each into the matching public field of the activity, and unbind nulls those same
 * fields so the activity no longer holds its views.
 */
package com.mobile.oa.module.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.mobile.oa.module.personal.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description if an id is missing from the
     * layout, and castView checks the view against the field's declared type, so the layout must
     * contain all four ids with matching view types.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.change_password_et_current_password, "field 'etCurrentPassword'");
        target.etCurrentPassword = finder.castView(view, R.id.change_password_et_current_password, "field 'etCurrentPassword'");
        view = finder.findRequiredView(source, R.id.change_password_et_new_password, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.change_password_et_new_password, "field 'etNewPassword'");
        view = finder.findRequiredView(source, R.id.change_password_et_repeat_password, "field 'etRepeatPassword'");
        target.etRepeatPassword = finder.castView(view, R.id.change_password_et_repeat_password, "field 'etRepeatPassword'");
        view = finder.findRequiredView(source, R.id.change_password_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.change_password_commit, "field 'tvCommit'");
    }

    @Override public void unbind(T target) {
        target.etCurrentPassword = null;
        target.etNewPassword = null;
        target.etRepeatPassword = null;
        target.tvCommit = null;
    }
}
