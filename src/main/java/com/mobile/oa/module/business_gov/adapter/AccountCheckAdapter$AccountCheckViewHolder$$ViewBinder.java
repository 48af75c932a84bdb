/*
 * Finds the nine views of an account-check list item by id and assigns them to the holder's
 * fields. It adds no click listeners. unbind clears the same nine fields.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AccountCheckAdapter$AccountCheckViewHolder$$ViewBinder<T extends AccountCheckAdapter.AccountCheckViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field description if the item layout lacks the id. castView then
    // converts the view to the field's declared type, CheckBox for the first field and TextView
    // for the other eight.
    view = finder.findRequiredView(source, R.id.account_check_check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.account_check_check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.danweimingcheng, "field 'danweimingcheng'");
    target.danweimingcheng = finder.castView(view, R.id.danweimingcheng, "field 'danweimingcheng'");
    view = finder.findRequiredView(source, R.id.xukemingcheng, "field 'xukemingcheng'");
    target.xukemingcheng = finder.castView(view, R.id.xukemingcheng, "field 'xukemingcheng'");
    view = finder.findRequiredView(source, R.id.gongshangzhucehao, "field 'gongshangzhucehao'");
    target.gongshangzhucehao = finder.castView(view, R.id.gongshangzhucehao, "field 'gongshangzhucehao'");
    view = finder.findRequiredView(source, R.id.zhanghao, "field 'zhanghao'");
    target.zhanghao = finder.castView(view, R.id.zhanghao, "field 'zhanghao'");
    view = finder.findRequiredView(source, R.id.danweifaren, "field 'danweifaren'");
    target.danweifaren = finder.castView(view, R.id.danweifaren, "field 'danweifaren'");
    view = finder.findRequiredView(source, R.id.tongxundizhi, "field 'tongxundizhi'");
    target.tongxundizhi = finder.castView(view, R.id.tongxundizhi, "field 'tongxundizhi'");
    view = finder.findRequiredView(source, R.id.suoshushengfen, "field 'suoshushengfen'");
    target.suoshushengfen = finder.castView(view, R.id.suoshushengfen, "field 'suoshushengfen'");
    view = finder.findRequiredView(source, R.id.zhuceshijian, "field 'zhuceshijian'");
    target.zhuceshijian = finder.castView(view, R.id.zhuceshijian, "field 'zhuceshijian'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the item's views.
    target.checkBox = null;
    target.danweimingcheng = null;
    target.xukemingcheng = null;
    target.gongshangzhucehao = null;
    target.zhanghao = null;
    target.danweifaren = null;
    target.tongxundizhi = null;
    target.suoshushengfen = null;
    target.zhuceshijian = null;
  }
}
