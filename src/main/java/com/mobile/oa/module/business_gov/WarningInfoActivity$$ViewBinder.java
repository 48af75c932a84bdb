/*
 * Finds each of the six warning rows by id in the source, stores it in the matching activity
 * field, and sends its clicks to the activity's single onClick method. Every row gets its own
 * listener, but all six call the same handler, which then switches on the view id. bind has to run
 * before the activity reads the fields. unbind clears the same six fields so the activity stops
 * holding the views.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;

public class WarningInfoActivity$$ViewBinder<T extends WarningInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // error names both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.btn_warning_01, "field 'btnWarning01' and method 'onClick'");
    // castView converts the found view to the field's TextView type; a view of another type fails
    // here with the field description.
    target.btnWarning01 = finder.castView(view, R.id.btn_warning_01, "field 'btnWarning01'");
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while one already
    // dispatched is still pending, so a fast double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_warning_02, "field 'btnWarning02' and method 'onClick'");
    target.btnWarning02 = finder.castView(view, R.id.btn_warning_02, "field 'btnWarning02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_warning_03, "field 'btnWarning03' and method 'onClick'");
    target.btnWarning03 = finder.castView(view, R.id.btn_warning_03, "field 'btnWarning03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_warning_04, "field 'btnWarning04' and method 'onClick'");
    target.btnWarning04 = finder.castView(view, R.id.btn_warning_04, "field 'btnWarning04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_warning_05, "field 'btnWarning05' and method 'onClick'");
    target.btnWarning05 = finder.castView(view, R.id.btn_warning_05, "field 'btnWarning05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_warning_06, "field 'btnWarning06' and method 'onClick'");
    target.btnWarning06 = finder.castView(view, R.id.btn_warning_06, "field 'btnWarning06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views and still reference the
    // target.
    target.btnWarning01 = null;
    target.btnWarning02 = null;
    target.btnWarning03 = null;
    target.btnWarning04 = null;
    target.btnWarning05 = null;
    target.btnWarning06 = null;
  }
}
