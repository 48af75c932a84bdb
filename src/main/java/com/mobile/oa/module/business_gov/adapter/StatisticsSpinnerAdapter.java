/*
 * Supplies spinner entries from a list of ServiceItemBean records, showing either the project name
 * or the handling department name. queryType selects the text: exactly "project" uses projectname,
 * and any other value, including null, uses handledeptname. getView builds the closed spinner's
 * label with left padding only. getDropDownView builds each entry in the open list with padding on
 * all four sides.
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

public class StatisticsSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<ServiceItemBean> beans;
    public Context context;  
    public String queryType;
    public StatisticsSpinnerAdapter(Context context, List<ServiceItemBean> beans, String queryType){  
        this.beans = beans;  
        this.context = context;
        this.queryType = queryType;
    }  
    @Override  
    public int getCount() {  
        // A null list counts as empty, so the spinner shows no entries.
        return beans == null ? 0 : beans.size();
    }  

    @Override  
    public Object getItem(int position) {  
        return beans.get(position);  
    }  

    @Override  
    public long getItemId(int position) {  
        // The row position doubles as the item id.
        return position;  
    }  

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // A new TextView is created on every call, and convertView is not reused.
        TextView text = new TextView(context);  
        text.setPadding(ScreenUtils.dip2px(10), 0, 0, 0);
        if("project".equals(queryType)) {
            text.setText(beans.get(position).projectname);
        } else {
            text.setText(beans.get(position).handledeptname);
        }
        return text;  
    }  

    @Override  
    public View getDropDownView(int position, View convertView, ViewGroup parent) {  
        TextView text = new TextView(context);  
        text.setPadding(ScreenUtils.dip2px(10), ScreenUtils.dip2px(10), ScreenUtils.dip2px(10), ScreenUtils.dip2px(10));
        if("project".equals(queryType)) {
            text.setText(beans.get(position).projectname);
        } else {
            text.setText(beans.get(position).handledeptname);
        }
        return text;  
    }  

}
