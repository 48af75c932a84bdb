/*
 * Binds the web view, the title-bar save label and the attachment label of a
 * SystemNotiDetailActivity to its webContent, tvSave and tvAccessory fields, and nulls all three
 * on unbind. Each view is required, so a layout lacking any of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.mobile.oa.module.message_gov;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mobile.oa.R;

public class SystemNotiDetailActivity$$ViewBinder<T extends SystemNotiDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.web_content, "field 'webContent'");
    view = finder.findRequiredView(source, R.id.title_bar_law_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.title_bar_law_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_accessory, "field 'tvAccessory'");
    target.tvAccessory = finder.castView(view, R.id.tv_accessory, "field 'tvAccessory'");
  }

  @Override public void unbind(T target) {
    target.webContent = null;
    target.tvSave = null;
    target.tvAccessory = null;
  }
}
