package com.mobile.oa.module.business_gov;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;

/**
 * Binds the BusinessGovFragment views and routes their clicks to onClick.
 */
public class BusinessGovFragment$$ViewBinder<T extends BusinessGovFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait'");
    target.imgPortrait = finder.castView(view, R.id.img_portrait, "field 'imgPortrait'");
    view = finder.findRequiredView(source, R.id.tv_nike_name, "field 'tvNikeName'");
    target.tvNikeName = finder.castView(view, R.id.tv_nike_name, "field 'tvNikeName'");
    view = finder.findRequiredView(source, R.id.warning_img_badge, "field 'imgBadge'");
    target.imgBadge = finder.castView(view, R.id.warning_img_badge, "field 'imgBadge'");
    // Entries with both a field and a click handler share one lookup; a missing view fails with
    // this description.
    view = finder.findRequiredView(source, R.id.business_gov_account, "field 'rlAccountCheck' and method 'onClick'");
    target.rlAccountCheck = finder.castView(view, R.id.business_gov_account, "field 'rlAccountCheck'");
    // The debouncing listener drops a second click arriving in the same frame, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_gov_monitor, "field 'rlMonitor' and method 'onClick'");
    target.rlMonitor = finder.castView(view, R.id.business_gov_monitor, "field 'rlMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_gov_warning, "field 'rlWarning' and method 'onClick'");
    target.rlWarning = finder.castView(view, R.id.business_gov_warning, "field 'rlWarning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_gov_statistics, "field 'rlStatistics' and method 'onClick'");
    target.rlStatistics = finder.castView(view, R.id.business_gov_statistics, "field 'rlStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows have no field and are only bound for clicks.
    view = finder.findRequiredView(source, R.id.business_gov_item_doing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_gov_approve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_gov_item_to_receive, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views, which go away with the
    // fragment's layout.
    target.imgPortrait = null;
    target.tvNikeName = null;
    target.imgBadge = null;
    target.rlAccountCheck = null;
    target.rlMonitor = null;
    target.rlWarning = null;
    target.rlStatistics = null;
  }
}
