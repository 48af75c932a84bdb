/*
 * Binds the three views of LawDetailActivity's layout to its public fields and clears them again.
 * bind looks up each id with findRequiredView, casts the view to the field's type and stores it on
 * the target. unbind sets the same three fields back to null.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class LawDetailActivity$$ViewBinder<T extends LawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this id, so
    // activity_law_detail must contain all three views.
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
