/*
 * Hosts an account query screen with two tabs, company and pass. Each tab shows its own
 * AccountCheckFragment in the service_tab_content container. A tab click marks only that tab as
 * selected and swaps in its fragment. Initialize simulates a company tab click, so the company
 * view is the one first shown.
 */
package com.mobile.oa.module.business_gov;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * 描述：(账务查询)
 */

public class AccountCheckActivity extends BaseActivity {
    @Bind(R.id.tv_tab_company)
    public TextView tvTabCompany;
    @Bind(R.id.tv_tab_pass)
    public TextView tvTabPass;

    /**
     * Each fragment is created on its first tab click and then reused on later clicks.
     */
    private AccountCheckFragment companyFragment, passFragment;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_account_check;
    }

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_account_check);
        // Runs the company tab's click handling, so the first tab is selected and its fragment
        // shown on start.
        tvTabCompany.performClick();
    }

    public void onClickCompany(View view) {
        tvTabCompany.setSelected(true);
        tvTabPass.setSelected(false);

        // The "extra_service_tab" argument is set only at creation, so each fragment keeps the tab
        // value it was built with.
        if (companyFragment == null) {
            companyFragment = new AccountCheckFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_service_tab", "company");
            companyFragment.setArguments(bundle);
        }
        // Each tab uses its own tag, so the two fragments stay distinct when swapped.
        replaceFragmentByTag(R.id.service_tab_content, companyFragment, "companyFragment");
    }

    public void onClickPass(View view) {
        tvTabCompany.setSelected(false);
        tvTabPass.setSelected(true);

        // Mirrors onClickCompany, passing "pass" as the tab value.
        if (passFragment == null) {
            passFragment = new AccountCheckFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_service_tab", "pass");
            passFragment.setArguments(bundle);
        }
        replaceFragmentByTag(R.id.service_tab_content, passFragment, "passFragment");
    }

}
