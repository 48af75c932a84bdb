/*
 * Binds ServiceDetailActivity's three view fields, the web view, the save text and the accessory
 * text, by looking each id up in source and casting the view to the field's type. A missing id
 * fails with the quoted field name. unbind sets all three back to null.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

// Generated code from Butter Knife. Do not modify!
public class ServiceDetailActivity$$ViewBinder<T extends com.mobile.oa.module.home.ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.web_content, "field 'webContent'");
    view = finder.findRequiredView(source, R.id.title_bar_law_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.title_bar_law_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_accessory, "field 'tvAccessory'");
    target.tvAccessory = finder.castView(view, R.id.tv_accessory, "field 'tvAccessory'");
  }

  @Override
  public void unbind(T target) {
    target.webContent = null;
    target.tvSave = null;
    target.tvAccessory = null;
  }
}
