/*
 * Butter Knife binder for AppraiseActivity: bind looks up the two tab views and the commit view by
 * id within source and stores each one, cast to its field type, in the activity's public fields.
 * unbind sets the same three fields back to null, so the activity holds no view references
 * afterwards.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AppraiseActivity$$ViewBinder<T extends AppraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_complain, "field 'tabComplain'");
    target.tabComplain = finder.castView(view, R.id.tv_tab_complain, "field 'tabComplain'");
    view = finder.findRequiredView(source, R.id.tv_tab_appraise, "field 'tabAppraise'");
    target.tabAppraise = finder.castView(view, R.id.tv_tab_appraise, "field 'tabAppraise'");
    view = finder.findRequiredView(source, R.id.appraise_tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.appraise_tv_commit, "field 'tvCommit'");
  }

  @Override
  public void unbind(T target) {
    target.tabComplain = null;
    target.tabAppraise = null;
    target.tvCommit = null;
  }
}
