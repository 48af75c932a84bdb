/*
 * Robolectric tests for the account review screen that a province user reaches from the business
 * tab. Each test resets the shared stub backend, logs in as shengting and opens the screen through
 * its tile. The tests then drive the pending and passed fragments, which are looked up by tag:
 * they check rows, press the pass, refuse, pause and recover buttons, and wait for the custom
 * toast. Outcomes are checked in two places, in the adapter's bean list and in the backend's users
 * records read through user().
 */
package com.mobile.oa.module.business_gov;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.AccountCheckBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubBackend;

import static com.mobile.oa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountCheckTest {

    /**
     * Fetched once for the whole class and reset before every test, so each test starts from the
     * same seeded users, whatever earlier tests moved or locked.
     */
    private static StubBackend backend;
    /**
     * The account screen opened in openTile; a new one is set before every test, and every
     * fragment lookup goes through its fragment manager.
     */
    private Activity screen;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void openTile() throws Exception {
        // The reset has to run before login and launch, so the lists that load come from seeded
        // data and not from a state an earlier test left behind.
        backend.reset();
        AppTestSupport.login("shengting", "123456");
        Activity main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.business_gov_account).performClick();
        screen = AppTestSupport.startNext(main);
    }

    /**
     * Polls until a fragment with this tag is attached and then casts it; the tests use
     * "companyFragment" for the pending list and "passFragment" for the passed list.
     */
    private AccountCheckFragment fragment(String tag) throws Exception {
        waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        return (AccountCheckFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Reads the adapter's live bean list in adapter order, so callers can check both membership
     * and position; it is rebuilt on every call, which suits polling.
     */
    private static List<String> accounts(AccountCheckFragment f) {
        List<String> out = new ArrayList<>();
        for (AccountCheckBean bean : f.adapter.mBeans) out.add(bean.account);
        return out;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * Matches only the exact text of the latest toast's custom message view, so an earlier toast
     * with other text keeps the wait going.
     */
    private static void toast(String text) throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.customToast_tv_message)).getText().toString()));
    }

    @Test
    public void passingCheckedAccountMovesItToPassedList() throws Exception {
        AccountCheckFragment pending = fragment("companyFragment");
        waitFor(() -> pending.adapter.mBeans.size() == 10);
        // Pressing pass with no row checked must first give the "please select data" toast before
        // anything is sent.
        click(pending.imgPass);
        toast("请选择数据");
        RecyclerView list = pending.recyclerView;
        // Scrolling first makes sure a view holder is bound at position 1 before its checkbox is
        // clicked; the assertions that follow show this row is qy01.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.account_check_check_box));
        click(pending.imgPass);
        toast("通过成功");
        // The page still holds 10 rows after the pass: qy01 has left and the next pending account,
        // qy11, fills the last slot, as the next assertion checks at index 9.
        waitFor(() -> accounts(pending).size() == 10 && !accounts(pending).contains("qy01"));
        assertEquals("qy11", accounts(pending).get(9));
        click(screen.findViewById(R.id.tv_tab_pass));
        AccountCheckFragment passed = fragment("passFragment");
        waitFor(() -> accounts(passed).contains("qy01"));
        // The passed list starts with 2 accounts (see the third test), so qy01 makes 3.
        assertEquals(3, accounts(passed).size());
    }

    @Test
    public void pagingProvinceFilterRefuseAndReset() throws Exception {
        AccountCheckFragment pending = fragment("companyFragment");
        // The province spinner needs its 5 entries and the first page its 10 rows before the
        // filter is used; otherwise setSelection(2) could act on an empty spinner.
        waitFor(() -> pending.spinnerProvince.getCount() == 5 && pending.adapter.mBeans.size() == 10);
        pending.refreshLayout.autoLoadMore();
        // Load more adds a single row, qy11, so the pending set is 11 accounts and the first page
        // showed 10 of them.
        waitFor(() -> accounts(pending).size() == 11 && accounts(pending).get(10).equals("qy11"));
        pending.spinnerProvince.setSelection(2);
        waitFor(() -> true);
        click(pending.imgQuery);
        // Province entry 2 narrows the list to these three accounts; the query replaces the rows
        // and does not append to them.
        waitFor(() -> accounts(pending).toString().equals("[qy02, qy06, qy10]"));
        click(pending.allCheck);
        click(pending.imgRefuse);
        toast("退回成功");
        // All three checked rows are refused together, so the filtered list ends up empty.
        waitFor(() -> pending.adapter.mBeans.isEmpty());
        // The refusal reaches the backend: qy06's review field becomes "returned".
        assertEquals("returned", user("qy06").getString("review"));
        click(pending.imgReset);
        // Reset puts the province spinner back on its first entry.
        assertEquals(0, pending.spinnerProvince.getSelectedItemPosition());
    }

    @Test
    public void passedListFiltersByMatterTypeAndPausesAccounts() throws Exception {
        click(screen.findViewById(R.id.tv_tab_pass));
        AccountCheckFragment passed = fragment("passFragment");
        waitFor(() -> accounts(passed).size() == 2);
        // The passed tab hides the pass button and offers pause and recover instead.
        assertEquals(View.GONE, passed.imgPass.getVisibility());
        Spinner matter = passed.spinnerShixiangleibie;
        // Matter-type entry 2 narrows the passed list to qiye2 alone.
        matter.setSelection(2);
        waitFor(() -> true);
        click(passed.imgQuery);
        waitFor(() -> accounts(passed).toString().equals("[qiye2]"));
        click(passed.allCheck);
        click(passed.imgPause);
        toast("暂停成功");
        // Pausing sets the user's lock to "1" in the backend.
        assertEquals("1", user("qiye2").getString("lock"));
        // The paused account stays in the passed list.
        waitFor(() -> accounts(passed).size() == 1);
        // allCheck is clicked twice here; the success toast and the lock of "0" afterwards show
        // that qiye2 was selected when recover ran.
        click(passed.allCheck);
        click(passed.allCheck);
        click(passed.imgRecover);
        toast("恢复成功");
        assertEquals("0", user("qiye2").getString("lock"));
    }

    /**
     * Scans the backend's users array for the account and returns the live JSON record, so
     * assertions see changes the app made. It returns null when nothing matches.
     */
    private static JSONObject user(String account) {
        for (Object o : backend.db().getJSONArray("users")) {
            if (account.equals(((JSONObject) o).getString("account"))) return (JSONObject) o;
        }
        return null;
    }
}
