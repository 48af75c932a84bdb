package com.mobile.oa.module.business_gov.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

/**
 * Generated binder; every id below must exist in the row layout, because findRequiredView throws
 * when one is absent.
 */
public class CompleteStatisticsAdapter$ApproveSearchViewHolder$$ViewBinder<T extends CompleteStatisticsAdapter.ApproveSearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.shixiangbianhao, "field 'shixiangbianhao'");
    target.shixiangbianhao = (TextView) finder.castView(view, R.id.shixiangbianhao, "field 'shixiangbianhao'");
    view = (View) finder.findRequiredView(source, R.id.xukemingcheng, "field 'xukemingcheng'");
    target.xukemingcheng = (TextView) finder.castView(view, R.id.xukemingcheng, "field 'xukemingcheng'");
    view = (View) finder.findRequiredView(source, R.id.xiangmubianhao, "field 'xiangmubianhao'");
    target.xiangmubianhao = (TextView) finder.castView(view, R.id.xiangmubianhao, "field 'xiangmubianhao'");
    view = (View) finder.findRequiredView(source, R.id.xukeleibie, "field 'xukeleibie'");
    target.xukeleibie = (TextView) finder.castView(view, R.id.xukeleibie, "field 'xukeleibie'");
    view = (View) finder.findRequiredView(source, R.id.suoshusijv, "field 'suoshusijv'");
    target.suoshusijv = (TextView) finder.castView(view, R.id.suoshusijv, "field 'suoshusijv'");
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
