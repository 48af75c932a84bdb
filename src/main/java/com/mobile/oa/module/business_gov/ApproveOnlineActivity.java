/*
 * Builds the approval tabs at run time. The user class picks which list types to offer, and each
 * type gets a tab view inflated into tab_bar plus one fragment made up front. A click marks that
 * tab selected and shows its fragment through replaceFragmentByTag. The title bar's right text
 * opens ApproveSearchActivity, and clicking the first tab on open shows the first list.
 */
package com.mobile.oa.module.business_gov;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.UserInfo;

/**
 * 在线审批: the ApproveListFragment list types 2-5 that the user's class queries, as tabs, and the entry to 审批查询.
 */
public class ApproveOnlineActivity extends BaseActivity {

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_tab_host;
    }

    @Override
    protected void initialize() {
        setActivityTitle("在线审批");
        String userclass = UserInfo.instance().userclass;
        final int[] types;
        // Classes "3" and "4" get three lists, "5" gets two, and every other class gets only the
        // accept list.
        if (userclass.equals("3") || userclass.equals("4")) {
            types = new int[]{ApproveListFragment.LIST_TYPE_ACCEPT, ApproveListFragment.LIST_TYPE_END, ApproveListFragment.LIST_TYPE_SWITCH};
        } else if (userclass.equals("5")) {
            types = new int[]{ApproveListFragment.LIST_TYPE_WAIT_ACCEPT, ApproveListFragment.LIST_TYPE_SWITCH};
        } else {
            types = new int[]{ApproveListFragment.LIST_TYPE_ACCEPT};
        }
        // Looked up by list type value, not by tab position: slots 0 and 1 are empty, so a type
        // needs a value from 2 to 5 to get a label.
        String[] names = {"", "", "已接受", "切换", "办结", "待受理"};
        final ViewGroup tabBar = (ViewGroup) findViewById(R.id.tab_bar);
        for (int i = 0; i < types.length; i++) {
            final int index = i;
            // Created once per tab and kept by its listener, so going back to a tab shows the same
            // instance with its state.
            final ApproveListFragment fragment = new ApproveListFragment().setListType(types[i]);
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_tab, tabBar, false);
            tab.setText(names[types[i]]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < tabBar.getChildCount(); j++) {
                        tabBar.getChildAt(j).setSelected(j == index);
                    }
                    // The tag comes from the tab position, which is unique within this screen.
                    replaceFragmentByTag(R.id.tab_content, fragment, "approve" + index);
                }
            });
            tabBar.addView(tab);
        }
        View search = findViewById(R.id.title_bar_right_text);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApproveOnlineActivity.this, ApproveSearchActivity.class));
            }
        });
        // Each branch adds at least one tab, so child 0 exists.
        tabBar.getChildAt(0).performClick();
    }
}
