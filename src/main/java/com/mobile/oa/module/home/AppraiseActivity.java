/*
 * Screen with two tabs, complaint and evaluation, each of which swaps its fragment into the
 * service_tab_content container. A single commit button forwards to the fragment whose tab is
 * selected. onClickCategory and onClickDepartment set the tab selection state, and the commit
 * listener reads it.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

public class AppraiseActivity extends BaseActivity {
    @Bind(R.id.tv_tab_complain)
    public TextView tabComplain;
    @Bind(R.id.tv_tab_appraise)
    public TextView tabAppraise;
    @Bind(R.id.appraise_tv_commit)
    public TextView tvCommit;
    private AppraiseComplainFragment complainFragment;
    private AppraiseEvaluateFragment evaluateFragment;


    @Override
    protected void initialize() {
        setActivityTitle("监督评价");
        // Fires the complain tab's click handling at start, so a tab is active on first display.
        tabComplain.performClick();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The matching fragment field must already have been created by its tab handler,
                // or this call fails on null.
                if (tabComplain.isSelected()) {
                    complainFragment.toCommit();
                } else {
                    evaluateFragment.toCommit();
                }
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_appraise;
    }

    public void onClickCategory(View view) {
        tabComplain.setSelected(true);
        tabAppraise.setSelected(false);
        // Each fragment is created once, on first use, and the same instance is reused on later
        // tab switches.
        if (complainFragment == null) {
            complainFragment = new AppraiseComplainFragment();
        }
        replaceFragmentByTag(R.id.service_tab_content, complainFragment, "complainFragment");
    }

    public void onClickDepartment(View view) {
        tabComplain.setSelected(false);
        tabAppraise.setSelected(true);
        if (evaluateFragment == null) {
            evaluateFragment = new AppraiseEvaluateFragment();
        }
        replaceFragmentByTag(R.id.service_tab_content, evaluateFragment, "evaluateFragment");
    }
}
