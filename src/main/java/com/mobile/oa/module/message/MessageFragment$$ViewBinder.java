/*
 * ButterKnife view binder for MessageFragment. bind stores the two tab labels, the back icon and
 * the title text on the fragment, and wires both tabs to the fragment's onClick. unbind clears the
 * four fields.
 */
package com.mobile.oa.module.message;

import android.view.View;

import com.mobile.oa.R;

public class MessageFragment$$ViewBinder<T extends com.mobile.oa.module.message.MessageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab views are looked up by the same ids as named in MessageFragment's annotations.
    view = finder.findRequiredView(source, R.id.tv_tab_notification, "field 'tabNotification' and method 'onClick'");
    target.tabNotification = finder.castView(view, R.id.tv_tab_notification, "field 'tabNotification'");
    // DebouncingOnClickListener drops a rapid repeat click and passes the clicked view on, so
    // onClick can tell the tabs apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_update, "field 'tabUpdate' and method 'onClick'");
    target.tabUpdate = finder.castView(view, R.id.tv_tab_update, "field 'tabUpdate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title-bar views get no listener; only the two tabs are clickable through this binder.
    view = finder.findRequiredView(source, R.id.title_bar_img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.title_bar_img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.title_bar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_bar_tv_title, "field 'tvTitle'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the tab views.
   */
  @Override public void unbind(T target) {
    target.tabNotification = null;
    target.tabUpdate = null;
    target.imgBack = null;
    target.tvTitle = null;
  }
}
