/*
 * Spinner adapter over a list of ServiceItemBean. Each row is a plain TextView built on every
 * call, with its text taken from label; subclasses change only label.
 */
package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.mobile.oa.bean.ServiceItemBean;

import java.util.List;

import utils.ScreenUtils;

/**
 * Shows each item's name (label() says which field); getItem returns the ServiceItemBean.
 */
public class PermissionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * The caller's list is kept as given, so later changes to it show only after
     * notifyDataSetChanged.
     */
    public List<ServiceItemBean> beans;
    public Context context;

    public PermissionSpinnerAdapter(Context context, List<ServiceItemBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner asks for no items.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; items have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each call makes a new view.
        TextView text = new TextView(context);
        text.setPadding(ScreenUtils.dip2px(10), 0, 0, 0);
        text.setText(label(beans.get(position)));
        return text;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        // The drop-down row gets 10 dp padding on every side, while the closed view above gets it
        // only on the left.
        text.setPadding(ScreenUtils.dip2px(10), ScreenUtils.dip2px(10), ScreenUtils.dip2px(10), ScreenUtils.dip2px(10));
        text.setText(label(beans.get(position)));
        return text;
    }

    /**
     * ProvinceSpinnerAdapter overrides this to show text instead of name.
     */
    protected String label(ServiceItemBean bean) {
        return bean.name;
    }
}
