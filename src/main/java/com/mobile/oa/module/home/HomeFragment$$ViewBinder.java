/*
 * Connects HomeFragment to its inflated layout. bind looks up the banner view by id and stores it
 * in the target's bannerView field. It then finds nine menu rows and gives each a click listener
 * that forwards the clicked view to the target's single onClick method. Each lookup is required,
 * so a layout lacking any of these ids fails at bind time with an error naming the quoted field or
 * method. unbind nulls only bannerView, and the row listeners stay attached to their views.
 */
package com.mobile.oa.module.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;
import com.mobile.oa.view.BannerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message when the view is missing; it does not
    // have to match the field's real name for the binding to work.
    view = finder.findRequiredView(source, R.id.home_banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.home_banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.home_ll_notification, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, and HomeFragment tells
        // the rows apart by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_law, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_approve_progress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_information, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_appraise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_consult, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_ll_opinion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared here, so the listeners on the nine rows still hold a reference to
   * the target after unbind.
   */
  @Override public void unbind(T target) {
    target.bannerView = null;
  }
}
