/*
 * Fills the five fields of a DraftAdapter.DraftViewHolder from its row view and clears them in
 * unbind. Every lookup uses findRequiredView, which fails with the quoted field description when
 * the id is absent, then castView to the field's TextView type. bind must run before DraftAdapter
 * reads tvContinue or tvReturn; afterwards unbind leaves all five fields null.
 */
package com.mobile.oa.module.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class DraftAdapter$DraftViewHolder$$ViewBinder<T extends DraftAdapter.DraftViewHolder> implements
        ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first three ids match those the appraise binder uses.
    view = finder.findRequiredView(source, R.id.draft_tv_title, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.draft_tv_title, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.draft_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.draft_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.draft_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.draft_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.draft_tv_continue, "field 'tvContinue'");
    target.tvContinue = finder.castView(view, R.id.draft_tv_continue, "field 'tvContinue'");
    view = finder.findRequiredView(source, R.id.draft_tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.draft_tv_return, "field 'tvReturn'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvContinue = null;
    target.tvReturn = null;
  }
}
