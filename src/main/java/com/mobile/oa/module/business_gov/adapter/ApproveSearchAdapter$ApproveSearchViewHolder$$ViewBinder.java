/*
 * Binds the nine view fields of a search-result row holder by id, casting each view to its field's
 * type. unbind clears all nine, so a released holder holds no views. Every lookup uses
 * findRequiredView, so listitem_approve_search must contain each of these ids. A missing id or a
 * view of the wrong type stops binding with an error that names the field from its description
 * string.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class ApproveSearchAdapter$ApproveSearchViewHolder$$ViewBinder<T extends ApproveSearchAdapter.ApproveSearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, so the first missing id in this sequence is the one reported.
    view = finder.findRequiredView(source, R.id.shenqingren, "field 'shenqingren'");
    target.shenqingren = finder.castView(view, R.id.shenqingren, "field 'shenqingren'");
    view = finder.findRequiredView(source, R.id.tianbaoren, "field 'tianbaoren'");
    target.tianbaoren = finder.castView(view, R.id.tianbaoren, "field 'tianbaoren'");
    view = finder.findRequiredView(source, R.id.liushuihao, "field 'liushuihao'");
    target.liushuihao = finder.castView(view, R.id.liushuihao, "field 'liushuihao'");
    view = finder.findRequiredView(source, R.id.shenpibianhao, "field 'shenpibianhao'");
    target.shenpibianhao = finder.castView(view, R.id.shenpibianhao, "field 'shenpibianhao'");
    view = finder.findRequiredView(source, R.id.xukemingcheng, "field 'xukemingcheng'");
    target.xukemingcheng = finder.castView(view, R.id.xukemingcheng, "field 'xukemingcheng'");
    view = finder.findRequiredView(source, R.id.shenqingriqi, "field 'shenqingriqi'");
    target.shenqingriqi = finder.castView(view, R.id.shenqingriqi, "field 'shenqingriqi'");
    view = finder.findRequiredView(source, R.id.xukeleibie, "field 'xukeleibie'");
    target.xukeleibie = finder.castView(view, R.id.xukeleibie, "field 'xukeleibie'");
    view = finder.findRequiredView(source, R.id.keywords, "field 'keywords'");
    target.keywords = finder.castView(view, R.id.keywords, "field 'keywords'");
    view = finder.findRequiredView(source, R.id.yundanhaoma, "field 'yundanhaoma'");
    target.yundanhaoma = finder.castView(view, R.id.yundanhaoma, "field 'yundanhaoma'");
  }

  /**
   * Nulling the fields after release lets the row's views be collected even while the holder
   * object is still referenced.
   */
  @Override public void unbind(T target) {
    target.shenqingren = null;
    target.tianbaoren = null;
    target.liushuihao = null;
    target.shenpibianhao = null;
    target.xukemingcheng = null;
    target.shenqingriqi = null;
    target.xukeleibie = null;
    target.keywords = null;
    target.yundanhaoma = null;
  }
}
