/*
 * Feeds a Spinner with ServiceItemBean titles and builds a plain TextView both for the closed
 * spinner and for each drop-down row.
 */
package com.mobile.oa.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.mobile.oa.bean.ServiceItemBean;

import java.util.List;

import utils.ScreenUtils;

public class ConsultSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<ServiceItemBean> beans;
    public Context context;

    public ConsultSpinnerAdapter(Context context, List<ServiceItemBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the spinner asks this adapter for no rows.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it shifts when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call creates a new view that is one line high, ends in
        // an ellipsis and has 10 of left padding.
        TextView v = new TextView(context);
        v.setPadding(ScreenUtils.dip2px(10), 0, 0, 0);
        v.setText(beans.get(position).title);
        v.setMaxLines(1);
        v.setEllipsize(TextUtils.TruncateAt.END);
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows get padding on all four sides and no line limit, so long titles wrap
        // instead of being cut.
        TextView v = new TextView(context);
        v.setPadding(ScreenUtils.dip2px(10), ScreenUtils.dip2px(10), ScreenUtils.dip2px(10), ScreenUtils.dip2px(10));
        v.setText(beans.get(position).title);
        return v;
    }
}
