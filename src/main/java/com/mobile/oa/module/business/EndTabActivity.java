/*
 * Switches between two EndTabFragment instances inside R.id.tab_content, one per tab, each told
 * its status through the "extra_end_status" argument. Each click handler marks its own tab
 * selected and the other one unselected, then swaps its cached fragment in by tag.
 */
package com.mobile.oa.module.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * 已办结
 */
public class EndTabActivity extends BaseActivity {


    @Bind(R.id.tv_tab_approve)
    public TextView tvTabApprove;
    @Bind(R.id.tv_tab_disapprove)
    public TextView tvTabDisapprove;

    private EndTabFragment approveFragment;
    private EndTabFragment disapproveFragment;

    @Override
    protected void initialize() {
        setActivityTitle("已办结");

        // Fires the approve tab's click handling as a tap would, so the screen starts in whatever
        // state a tap on that tab produces.
        tvTabApprove.performClick();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_end_tab;
    }

    public void onClickApprove(View view) {
        tvTabApprove.setSelected(true);
        tvTabDisapprove.setSelected(false);

        // Each fragment is built once with its argument and reused on later clicks, so switching
        // back to a tab does not rebuild it.
        if (approveFragment == null) {
            approveFragment = new EndTabFragment();

            Bundle arg = new Bundle();
            arg.putString("extra_end_status", "approve");
            approveFragment.setArguments(arg);
        }

        replaceFragmentByTag(R.id.tab_content, approveFragment, "approveFragment");
    }

    public void onClickDisapprove(View view) {
        tvTabApprove.setSelected(false);
        tvTabDisapprove.setSelected(true);

        if (disapproveFragment == null) {
            disapproveFragment = new EndTabFragment();

            Bundle arg = new Bundle();
            arg.putString("extra_end_status", "disapprove");
            disapproveFragment.setArguments(arg);
        }

        replaceFragmentByTag(R.id.tab_content, disapproveFragment, "disapproveFragment");
    }
}
