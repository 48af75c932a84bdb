package com.mobile.oa.module.business_gov.adapter;

import android.content.Context;

import com.mobile.oa.bean.ServiceItemBean;

import java.util.List;

/**
 * Shows each province's text; getItem returns the ServiceItemBean, whose value is sent.
 */
public class ProvinceSpinnerAdapter extends PermissionSpinnerAdapter {

    public ProvinceSpinnerAdapter(Context context, List<ServiceItemBean> beans) {
        super(context, beans);
    }

    /**
     * Only the shown field changes. Count, items and padding all come from
     * PermissionSpinnerAdapter.
     */
    @Override
    protected String label(ServiceItemBean bean) {
        return bean.text;
    }
}
