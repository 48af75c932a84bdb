/*
 * Connects OrderDetailActivity to its layout. bind looks up each view by id and fails with the
 * quoted description if a view is missing or has the wrong type. It stores the five date views and
 * the five slot views in the activity's public fields. Clicks on the five slots and on the booking
 * button are all routed to the activity's single onClick method, and unbind nulls the ten fields.
 */
package com.mobile.oa.module.business;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_tv_date_one, "field 'tvDateOne'");
    target.tvDateOne = finder.castView(view, R.id.order_tv_date_one, "field 'tvDateOne'");
    view = finder.findRequiredView(source, R.id.order_tv_date_two, "field 'tvDateTwo'");
    target.tvDateTwo = finder.castView(view, R.id.order_tv_date_two, "field 'tvDateTwo'");
    view = finder.findRequiredView(source, R.id.order_tv_date_three, "field 'tvDateThree'");
    target.tvDateThree = finder.castView(view, R.id.order_tv_date_three, "field 'tvDateThree'");
    view = finder.findRequiredView(source, R.id.order_tv_date_four, "field 'tvDateFour'");
    target.tvDateFour = finder.castView(view, R.id.order_tv_date_four, "field 'tvDateFour'");
    view = finder.findRequiredView(source, R.id.order_tv_date_five, "field 'tvDateFive'");
    target.tvDateFive = finder.castView(view, R.id.order_tv_date_five, "field 'tvDateFive'");
    // From here on, each slot view is both stored in a field and given a click listener, and the
    // description names both uses so that a failure points to either one.
    view = finder.findRequiredView(source, R.id.order_num_one, "field 'tvNumOne' and method 'onClick'");
    target.tvNumOne = finder.castView(view, R.id.order_num_one, "field 'tvNumOne'");
    // The listener ignores repeated clicks that come before it re-enables itself, then passes the
    // view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num_two, "field 'tvNumTwo' and method 'onClick'");
    target.tvNumTwo = finder.castView(view, R.id.order_num_two, "field 'tvNumTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num_three, "field 'tvNumThree' and method 'onClick'");
    target.tvNumThree = finder.castView(view, R.id.order_num_three, "field 'tvNumThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num_four, "field 'tvNumFour' and method 'onClick'");
    target.tvNumFour = finder.castView(view, R.id.order_num_four, "field 'tvNumFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num_five, "field 'tvNumFive' and method 'onClick'");
    target.tvNumFive = finder.castView(view, R.id.order_num_five, "field 'tvNumFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The booking button has no field. It is looked up only to attach the click listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.order_tv_to_book, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners set in bind stay on the views and keep their
    // reference to target.
    target.tvDateOne = null;
    target.tvDateTwo = null;
    target.tvDateThree = null;
    target.tvDateFour = null;
    target.tvDateFive = null;
    target.tvNumOne = null;
    target.tvNumTwo = null;
    target.tvNumThree = null;
    target.tvNumFour = null;
    target.tvNumFive = null;
  }
}
