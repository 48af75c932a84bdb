/*
 * Butter Knife binder for the complaint form: bind resolves each required input view by its id
 * inside source, casts it to the field's declared type and assigns it to the fragment's public
 * field. unbind clears all nine of those fields. The fragment's toCommit and its refresh listener
 * read these fields, so they are usable only between bind and unbind.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mobile.oa.R;
import com.mobile.oa.view.VerifyCodeView;

public class AppraiseComplainFragment$$ViewBinder<T extends AppraiseComplainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_user_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    // The code view and the refresh image bound below work as a pair: a click on the image
    // regenerates the code shown here.
    view = finder.findRequiredView(source, R.id.view_verification_code, "field 'verificationCodeView'");
    target.verificationCodeView = finder.castView(view, R.id.view_verification_code, "field 'verificationCodeView'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.et_user_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_user_title, "field 'etTitle'");
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.etName = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etEmail = null;
    target.verificationCodeView = null;
    target.etVerificationCode = null;
    target.imgRefresh = null;
    target.etTitle = null;
  }
}
