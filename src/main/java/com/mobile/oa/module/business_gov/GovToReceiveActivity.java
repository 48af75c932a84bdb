/*
 * Uses the same activity_doing layout as GovDoingActivity, but with a literal title and an
 * ApproveListFragment set to LIST_TYPE_RECEIVE under the tag fragment_to_receive.
 */
package com.mobile.oa.module.business_gov;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * Description : 待接收
 */

public class GovToReceiveActivity extends BaseActivity {

    @Override
    protected void initialize() {
        setActivityTitle("待接收");
        replaceFragmentByTag(R.id.fragment_content,new ApproveListFragment().setListType(ApproveListFragment.LIST_TYPE_RECEIVE),"fragment_to_receive");
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_doing;
    }
}
