/*
 * Fills the five view fields of an AppraiseViewHolder from its row view and clears them again.
 * bind must run before the adapter touches any field, and unbind sets every field to null so the
 * holder keeps no views. Each lookup pairs findRequiredView, which fails with the quoted field
 * description when the id is absent, with castView to the field's declared type.
 */
package com.mobile.oa.module.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

/**
 * Binds each AppraiseViewHolder field to its view id in the appraise row layout; every view is
 * required.
 */
public class AppraiseAdapter$AppraiseViewHolder$$ViewBinder<T extends AppraiseAdapter.AppraiseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvName reads draft_tv_title, so the appraise row layout reuses the draft row's id names for
    // its first three text views.
    view = finder.findRequiredView(source, R.id.draft_tv_title, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.draft_tv_title, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.draft_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.draft_tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.draft_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.draft_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.appraise_rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.appraise_rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.to_comment, "field 'tvToComment'");
    target.tvToComment = finder.castView(view, R.id.to_comment, "field 'tvToComment'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.tvType = null;
    target.rlComment = null;
    target.tvToComment = null;
  }
}
