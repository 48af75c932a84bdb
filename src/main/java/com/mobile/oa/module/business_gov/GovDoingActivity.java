/*
 * Screen titled from business_gov_title_doing that puts an ApproveListFragment set to
 * LIST_TYPE_DOING into fragment_content of activity_doing, under the tag fragment_doing.
 */
package com.mobile.oa.module.business_gov;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * Description : 待办
 */

public class GovDoingActivity extends BaseActivity {
    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_doing);
        replaceFragmentByTag(R.id.fragment_content,new ApproveListFragment().setListType(ApproveListFragment.LIST_TYPE_DOING),"fragment_doing");
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_doing;
    }


}
