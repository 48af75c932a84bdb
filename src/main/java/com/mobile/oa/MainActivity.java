/*
 * Hosts the four bottom tabs as fragments in a map keyed by each tab's view id, and swaps the
 * visible one through BaseActivity.replaceFragmentByTag. initialize wires the tab clicks,
 * registers for the local login broadcast, builds the fragments and picks the opening tab. Both
 * clicks and the opening tab pass through loginFirst. For a user whose cached login flag is false,
 * that method starts the login for a result instead of switching, and onActivityResult later opens
 * the tab it recorded. The login broadcast rebuilds every fragment except home and shows the
 * current tab again.
 */
package com.mobile.oa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.business.BusinessFragment;
import com.mobile.oa.module.business_gov.BusinessGovFragment;
import com.mobile.oa.module.home.HomeFragment;
import com.mobile.oa.module.login.LoginActivity;
import com.mobile.oa.module.message.MessageFragment;
import com.mobile.oa.module.personal.PersonalFragment;
import com.selledex.cache.core.CacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页: the bottom tabs. The business tab depends on the user class; the tabs are rebuilt after a login. A guest who
 * asks for the business or message tab logs in first.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once by initialize: only the exact value "message" opens the message tab, and any other
     * value or a missing extra opens home.
     */
    public static final String EXTRA_NOTIFICATION_TAB = "extra_notification_tab";
    /**
     * Tab view ids in bar order; both the click wiring in initialize and the selection loop in
     * selectTab walk this array.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_business, R.id.main_tab_message, R.id.main_tab_personal};

    /**
     * Keyed by tab view id; selectTab also uses that id, as a string, as the fragment tag.
     */
    private final Map<Integer, BaseFragment> fragments = new HashMap<>();
    /**
     * The tab last passed to selectTab, which the login receiver shows again after rebuilding the
     * fragments.
     */
    private int currentTab = R.id.main_tab_home;
    /**
     * The tab a guest asked for before being sent to the login; onActivityResult opens it when the
     * login succeeds.
     */
    private int loginTab;

    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // createFragments puts new instances under the same keys and tags, so selectTab finds
            // the previous instance under the tag, removes it and adds the new one.
            createFragments();
            selectTab(currentTab);
        }
    };

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // Registered before the first createFragments call; onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("filter_login_success"));
        createFragments();
        // A guest arriving for the message tab is sent to the login with home shown underneath,
        // and message opens only if the login returns RESULT_OK.
        int tab = "message".equals(getIntent().getStringExtra(EXTRA_NOTIFICATION_TAB)) ? R.id.main_tab_message : R.id.main_tab_home;
        selectTab(loginFirst(tab) ? R.id.main_tab_home : tab);
    }

    /** Sends a guest who asks for the business or message tab to the login, which opens that tab on success. */
    private boolean loginFirst(int tab) {
        // The login flag defaults to false, so an empty user cache counts as a guest; home and
        // personal never require the login.
        if (tab == R.id.main_tab_home || tab == R.id.main_tab_personal
                || CacheManager.instance(Constants.userCacheOptions).get("login", false)) return false;
        loginTab = tab;
        startActivityForResult(new Intent(this, LoginActivity.class), LoginActivity.REQUEST_CODE_LOGIN);
        return true;
    }

    private void createFragments() {
        String userclass = UserInfo.instance().userclass;
        // the home tab is kept: a login it started for a result must come back to the same fragment
        if (!fragments.containsKey(R.id.main_tab_home)) fragments.put(R.id.main_tab_home, new HomeFragment());
        // Only classes "0" and "1" get BusinessFragment; a null or any other class gets
        // BusinessGovFragment.
        fragments.put(R.id.main_tab_business, "0".equals(userclass) || "1".equals(userclass)
                ? new BusinessFragment() : new BusinessGovFragment());
        fragments.put(R.id.main_tab_message, new MessageFragment());
        fragments.put(R.id.main_tab_personal, new PersonalFragment());
    }

    private void selectTab(int tab) {
        currentTab = tab;
        for (int id : TABS) {
            findViewById(id).setSelected(id == tab);
        }
        replaceFragmentByTag(R.id.main_content, fragments.get(tab), String.valueOf(tab));
    }

    @Override
    public void onClick(View view) {
        // A guest's click on business or message leaves the current tab selected while the login
        // runs.
        if (!loginFirst(view.getId())) selectTab(view.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other request code changes nothing, so the previous tab stays.
        if (requestCode == LoginActivity.REQUEST_CODE_LOGIN && resultCode == RESULT_OK) selectTab(loginTab);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initialize and runs before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
