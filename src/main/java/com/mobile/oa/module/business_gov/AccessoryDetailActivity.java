/*
 * Subclasses BaseActivity, returning 0 as its layout id and doing nothing in initialize.
 */
package com.mobile.oa.module.business_gov;

import com.mobile.oa.base.BaseActivity;

public class AccessoryDetailActivity extends BaseActivity {
    @Override
    protected int loadLayoutId() {
        return 0;
    }

    @Override
    protected void initialize() {

    }
}
