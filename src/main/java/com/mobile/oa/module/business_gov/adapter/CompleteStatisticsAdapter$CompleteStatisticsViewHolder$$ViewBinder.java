/*
 * Connects the five text views of a CompleteStatisticsViewHolder to its fields of the same names
 * and clears them again. bind finds each view in source by id, fails with the quoted field
 * description if the id is missing, and casts the view to the field's type. unbind sets those five
 * fields to null. Both methods must list the same fields.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CompleteStatisticsAdapter$CompleteStatisticsViewHolder$$ViewBinder<T extends CompleteStatisticsAdapter.CompleteStatisticsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shixiangbianhao, "field 'shixiangbianhao'");
    target.shixiangbianhao = finder.castView(view, R.id.shixiangbianhao, "field 'shixiangbianhao'");
    view = finder.findRequiredView(source, R.id.xukemingcheng, "field 'xukemingcheng'");
    target.xukemingcheng = finder.castView(view, R.id.xukemingcheng, "field 'xukemingcheng'");
    view = finder.findRequiredView(source, R.id.xiangmubianhao, "field 'xiangmubianhao'");
    target.xiangmubianhao = finder.castView(view, R.id.xiangmubianhao, "field 'xiangmubianhao'");
    view = finder.findRequiredView(source, R.id.xukeleibie, "field 'xukeleibie'");
    target.xukeleibie = finder.castView(view, R.id.xukeleibie, "field 'xukeleibie'");
    view = finder.findRequiredView(source, R.id.suoshusijv, "field 'suoshusijv'");
    target.suoshusijv = finder.castView(view, R.id.suoshusijv, "field 'suoshusijv'");
  }

  @Override
  public void unbind(T target) {
    target.shixiangbianhao = null;
    target.xukemingcheng = null;
    target.xiangmubianhao = null;
    target.xukeleibie = null;
    target.suoshusijv = null;
  }
}
