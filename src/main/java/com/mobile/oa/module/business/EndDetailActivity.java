/*
 * Shows the text passed in the "extra_end_detail" intent extra in a single TextView under a fixed
 * title; it makes no requests.
 */
package com.mobile.oa.module.business;

import android.widget.TextView;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * 已办结详情-退回原因
 */
public class EndDetailActivity extends BaseActivity {


    @Override
    protected void initialize() {
        setActivityTitle("退回原因");

        TextView tv = (TextView) findViewById(R.id.end_detail_tv_reason);
        tv.setText(getIntent().getStringExtra("extra_end_detail"));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_end_detail;
    }
}
