/*
 * Builds one tab for each TABS entry. Each tab gets a WarningFragment made once, for the list type
 * equal to its position and for the warning type from the intent. A click selects that tab and
 * shows its fragment, and the first tab is clicked on open.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * 预警 / 超时 lists: the three WarningFragment list types as tabs, for the warning type of the intent.
 */
public class WarningTabActivity extends BaseActivity {

    private static final String[] TABS = {"待办", "已办", "待办结"};

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_tab_host;
    }

    @Override
    protected void initialize() {
        // Without the extra the screen shows warnings; only DATA_TYPE_TIMEOUT switches the title.
        final int warningType = getIntent().getIntExtra("extra_warning_type", WarningInfoActivity.DATA_TYPE_WARNING);
        setActivityTitle(warningType == WarningInfoActivity.DATA_TYPE_TIMEOUT ? "超时信息" : "预警信息");
        final ViewGroup tabBar = (ViewGroup) findViewById(R.id.tab_bar);
        for (int i = 0; i < TABS.length; i++) {
            // The tab position is both the list type (待办 0, 已办 1, 待办结 2) and the index that the
            // selection loop compares.
            final int listType = i;
            final WarningFragment fragment = new WarningFragment().setListType(listType, warningType);
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_tab, tabBar, false);
            tab.setText(TABS[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < tabBar.getChildCount(); j++) {
                        tabBar.getChildAt(j).setSelected(j == listType);
                    }
                    // The tag is built from the position, so each tab keeps its own fragment
                    // instance.
                    replaceFragmentByTag(R.id.tab_content, fragment, "warning" + listType);
                }
            });
            tabBar.addView(tab);
        }
        tabBar.getChildAt(0).performClick();
    }
}
