/*
 * Binds ConsultFAQActivity's spinner and web view by id from the given source and casts each to
 * the field's type. findRequiredView throws if an id is missing, so bind must succeed before the
 * activity touches either field. unbind nulls both fields.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ConsultFAQActivity$$ViewBinder<T extends ConsultFAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_spinner_items, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.faq_spinner_items, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.spinner = null;
    target.webView = null;
  }
}
