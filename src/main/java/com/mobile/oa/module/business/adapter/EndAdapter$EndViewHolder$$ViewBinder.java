/*
 * Fills the five TextView fields of an EndAdapter.EndViewHolder by id from the row view and clears
 * them in unbind. findRequiredView fails with the quoted field description if an id is missing
 * from the layout, and castView converts the found view to the field's type. EndAdapter relies on
 * bind having run, including for tvReason and tvDetail, which it may hide but still reads.
 */
package com.mobile.oa.module.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class EndAdapter$EndViewHolder$$ViewBinder<T extends EndAdapter.EndViewHolder> implements
        ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.end_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.end_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.end_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.end_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.end_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.end_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.end_tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.end_tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.end_tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.end_tv_detail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvReason = null;
    target.tvDetail = null;
  }
}
