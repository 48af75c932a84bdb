/*
 * Connects the nine views of a StatisticsAnalyzeViewHolder to its fields of the same names and
 * clears them again. bind finds each view in source by resource id and fails with the quoted field
 * description when an id is missing. It casts each view to the field's own type, so rl_group_title
 * comes back as a RelativeLayout and the rest as TextViews. unbind nulls the same nine fields, and
 * both lists must stay in step with the holder's annotations.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class StatisticsAnalyzeAdapter$StatisticsAnalyzeViewHolder$$ViewBinder<T extends StatisticsAnalyzeAdapter.StatisticsAnalyzeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chengbandanwei, "field 'chengbandanwei'");
    target.chengbandanwei = finder.castView(view, R.id.chengbandanwei, "field 'chengbandanwei'");
    view = finder.findRequiredView(source, R.id.xukemingcheng, "field 'xukemingcheng'");
    target.xukemingcheng = finder.castView(view, R.id.xukemingcheng, "field 'xukemingcheng'");
    view = finder.findRequiredView(source, R.id.not_receive_num, "field 'not_receive_num'");
    target.not_receive_num = finder.castView(view, R.id.not_receive_num, "field 'not_receive_num'");
    view = finder.findRequiredView(source, R.id.receive_num, "field 'receive_num'");
    target.receive_num = finder.castView(view, R.id.receive_num, "field 'receive_num'");
    view = finder.findRequiredView(source, R.id.end_num, "field 'end_num'");
    target.end_num = finder.castView(view, R.id.end_num, "field 'end_num'");
    view = finder.findRequiredView(source, R.id.end_rate, "field 'end_rate'");
    target.end_rate = finder.castView(view, R.id.end_rate, "field 'end_rate'");
    view = finder.findRequiredView(source, R.id.end_rate_forward, "field 'end_rate_forward'");
    target.end_rate_forward = finder.castView(view, R.id.end_rate_forward, "field 'end_rate_forward'");
    // The group header container and its title are looked up in the same row layout as the
    // statistics, since each row carries its own optional header.
    view = finder.findRequiredView(source, R.id.rl_group_title, "field 'rl_group_title'");
    target.rl_group_title = finder.castView(view, R.id.rl_group_title, "field 'rl_group_title'");
    view = finder.findRequiredView(source, R.id.tv_group_title, "field 'tv_group_title'");
    target.tv_group_title = finder.castView(view, R.id.tv_group_title, "field 'tv_group_title'");
  }

  @Override
  public void unbind(T target) {
    target.chengbandanwei = null;
    target.xukemingcheng = null;
    target.not_receive_num = null;
    target.receive_num = null;
    target.end_num = null;
    target.end_rate = null;
    target.end_rate_forward = null;
    target.rl_group_title = null;
    target.tv_group_title = null;
  }
}
