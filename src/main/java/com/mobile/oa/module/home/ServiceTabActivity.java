/*
 * Switches between two tabs of service lists, each shown by a ServiceTabFragment in the
 * service_tab_content container. initialize reads declareOnline, which picks the title and is
 * passed to both fragments, then clicks the category tab to show it first. Each tab handler marks
 * its tab selected, creates its fragment once with a tab key and reuses it on later clicks.
 */
package com.mobile.oa.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

public class ServiceTabActivity extends BaseActivity {

    @Bind(R.id.tv_tab_category)
    public TextView tabCategory;

    @Bind(R.id.tv_tab_department)
    public TextView tabDepartment;

    public boolean declareOnline;

    private ServiceTabFragment categoryFragment;

    private ServiceTabFragment departmentFragment;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_service_tab;
    }

    @Override
    protected void initialize() {
        declareOnline = getIntent().getBooleanExtra("extra_declare_online", false);
        if (declareOnline) {
            setActivityTitle("在线申报");
        } else {
            setActivityTitle(R.string.home_area_item_service);
        }
        // Runs the category tab's click handler so the screen opens on that tab as if it had been
        // tapped.
        tabCategory.performClick();
    }

    public void onClickCategory(View view) {
        tabCategory.setSelected(true);
        tabDepartment.setSelected(false);

        // Arguments are set only when the fragment is first created, so its tab key and flag stay
        // fixed for later switches.
        if (categoryFragment == null) {
            categoryFragment = new ServiceTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_service_tab", "xklb");
            bundle.putBoolean("extra_declare_online", declareOnline);
            categoryFragment.setArguments(bundle);
        }
        replaceFragmentByTag(R.id.service_tab_content, categoryFragment, "categoryFragment");
    }

    public void onClickDepartment(View view) {
        tabCategory.setSelected(false);
        tabDepartment.setSelected(true);

        if (departmentFragment == null) {
            departmentFragment = new ServiceTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_service_tab", "cbdw");
            bundle.putBoolean("extra_declare_online", declareOnline);
            departmentFragment.setArguments(bundle);
        }
        replaceFragmentByTag(R.id.service_tab_content, departmentFragment, "departmentFragment");
    }
}
