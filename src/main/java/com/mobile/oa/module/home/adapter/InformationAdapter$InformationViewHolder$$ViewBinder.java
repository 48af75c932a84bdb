/*
 * Fills the eight view fields of an InformationAdapter row from their ids on bind and nulls each
 * of them on unbind. Each lookup requires the view to exist and to match the field's declared
 * type. The quoted field description is what ButterKnife puts in the error it raises when either
 * check fails. The lookups follow the holder's declarations, and none depends on another.
 */
package com.mobile.oa.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class InformationAdapter$InformationViewHolder$$ViewBinder<T extends InformationAdapter.InformationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_organization_name, "field 'tvOrganizationName'");
    target.tvOrganizationName = finder.castView(view, R.id.tv_organization_name, "field 'tvOrganizationName'");
    view = finder.findRequiredView(source, R.id.tv_serial_number, "field 'tvSerialNumber'");
    target.tvSerialNumber = finder.castView(view, R.id.tv_serial_number, "field 'tvSerialNumber'");
    view = finder.findRequiredView(source, R.id.tv_accept_date, "field 'tvAcceptDate'");
    target.tvAcceptDate = finder.castView(view, R.id.tv_accept_date, "field 'tvAcceptDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.information_item_tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.information_item_tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_items_name, "field 'tvItemsName'");
    target.tvItemsName = finder.castView(view, R.id.tv_items_name, "field 'tvItemsName'");
    // information_content is cast to a LinearLayout, which is the container InformationAdapter
    // clears and refills on every bind.
    view = finder.findRequiredView(source, R.id.information_content, "field 'information_content'");
    target.information_content = finder.castView(view, R.id.information_content, "field 'information_content'");
  }

  /**
   * Clears every field set in bind, so a released holder no longer keeps the row's views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.tvOrganizationName = null;
    target.tvSerialNumber = null;
    target.tvAcceptDate = null;
    target.tvEndDate = null;
    target.tvResult = null;
    target.tvNum = null;
    target.tvItemsName = null;
    target.information_content = null;
  }
}
