/*
 * Robolectric tests for the government business tab: the dashboard, the 待办 and 待接收 lists, and the
 * 在线审批 lists with their receive, accept, reject, approve and finish actions. Each test resets the
 * static stub backend, then logs in as dating, shengting or siju through govTab and opens a screen
 * with tile. Tests read rows through the adapter's beans (list, ids) and bound views (row), and
 * check results both in the custom toast and in the backend's items records. Some tests go offline
 * and then call AppTestSupport.backend() again, and they put the returned handle back into the
 * static field, which item() reads. The helpers are package-visible and are also used by
 * ApproveDetailSearchTest.
 */
package com.mobile.oa.module.business_gov;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StubBackend;

import static com.mobile.oa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The government business tab: dashboard, 待办, 待接收 and the 在线审批 lists with their actions. */
@RunWith(RobolectricTestRunner.class)
public class GovApproveTest {

    /**
     * Shared by all tests and by item(); tests that go offline and come back must store the new
     * handle here, or later backend checks would read the old one.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void reset() throws Exception {
        backend.reset();
    }

    @Test
    public void dashboardShowsTheTilesOfTheUserClassAndTheWarningBadge() throws Exception {
        Activity main = govTab("dating");
        assertEquals("您好，李大厅", ((TextView) main.findViewById(R.id.tv_nike_name)).getText().toString());
        // The badge is waited for because it turns visible only after a later load.
        waitFor(() -> main.findViewById(R.id.warning_img_badge).getVisibility() == View.VISIBLE);
        // The four tiles are account, monitor, warning and statistics, and the values are View
        // visibilities (0 visible, 8 gone): dating has all but the account tile, shengting only
        // the account tile, and siju the account and warning tiles.
        assertEquals("[8, 0, 0, 0]", visibility(main));
        assertEquals("[0, 8, 8, 8]", visibility(govTab("shengting")));
        assertEquals("[0, 8, 0, 8]", visibility(govTab("siju")));
    }

    @Test
    public void todoListSearchesBySerialNumberAndPages() throws Exception {
        Activity doing = tile(govTab("dating"), R.id.business_gov_item_doing);
        assertEquals("20240005", ids(doing, 10).get(0));
        TextView search = (TextView) doing.findViewById(R.id.et_search);
        search.setText("20240007");
        doing.findViewById(R.id.committed_img_search).performClick();
        // Searching by serial narrows the list to that one row.
        assertEquals(Arrays.asList("20240007"), ids(doing, 1));
        // 种畜禽生产经营许可 is not among the five projects with a detail page
        row(doing, 0, R.id.approve_tv_show_detail).performClick();
        assertNull(shadowOf(doing).getNextStartedActivity());
        search.setText("");
        // Clearing the search and searching again brings back the first page of 10.
        doing.findViewById(R.id.committed_img_search).performClick();
        ids(doing, 10);
        refresh(doing).autoLoadMore();
        // The 待办 list holds 12 items, so load more appends the last two at positions 10 and 11.
        assertEquals(Arrays.asList("20240015", "20240016"), ids(doing, 12).subList(10, 12));
    }

    @Test
    public void todoListKeepsItsRowsWhenALaterPageFailsOrIsEmptyAndSearchesFromTheFirstPage() throws Exception {
        Activity doing = tile(govTab("dating"), R.id.business_gov_item_doing);
        ids(doing, 10);
        AppTestSupport.offline();
        // This load more fails because the app is offline.
        loadMore(doing);
        backend = AppTestSupport.backend();
        // The failed page leaves no loading view on screen.
        assertNull(AppTestSupport.shown(doing, R.id.common_loading_view));
        loadMore(doing);
        // Once the backend is back, load more still returns the second page and keeps the first
        // ten rows.
        assertEquals(Arrays.asList("20240015", "20240016"), ids(doing, 12).subList(10, 12));
        loadMore(doing);   // the third page is empty
        // An empty third page must also close the loading view.
        assertNull(AppTestSupport.shown(doing, R.id.common_loading_view));
        ((TextView) doing.findViewById(R.id.et_search)).setText("20240007");
        doing.findViewById(R.id.committed_img_search).performClick();
        // A search after paging starts again from the first page and shows only its own match.
        assertEquals(Arrays.asList("20240007"), ids(doing, 1));
    }

    @Test
    public void todoListLoadsMoreAfterAFailedFirstPage() throws Exception {
        Activity main = govTab("dating");
        AppTestSupport.offline();
        Activity doing = tile(main, R.id.business_gov_item_doing);
        // With the first page failed, the test waits for the loading dialog to close before
        // reconnecting.
        waitFor(GovApproveTest::loadingClosed);
        backend = AppTestSupport.backend();
        loadMore(doing);
        // After the failed first page, load more brings the two rows that follow the first ten, so
        // only those two are shown.
        assertEquals(Arrays.asList("20240015", "20240016"), ids(doing, 2));
    }

    @Test
    public void receivingMovesAnItemFromToReceiveToTheAcceptedList() throws Exception {
        Activity main = govTab("dating");
        Activity receive = tile(main, R.id.business_gov_item_to_receive);
        assertEquals(Arrays.asList("20240003", "20240004"), ids(receive, 2));
        row(receive, 0, R.id.approve_tv_receive).performClick();
        toast("接收成功");
        // Receiving 20240003 takes it out of 待接收 and leaves 20240004.
        assertEquals(Arrays.asList("20240004"), ids(receive, 1));
        Activity online = tile(main, R.id.business_gov_approve);
        // The received item joins the online accepted list ahead of the three items it had before.
        assertEquals(Arrays.asList("20240003", "20240005", "20240006", "20240007"), ids(online, 4));
    }

    @Test
    public void toReceiveAndAcceptedListsFollowTheUserClass() throws Exception {
        Activity main = govTab("siju");
        // Which items are waiting to be received depends on the user: siju sees 20240008 and
        // 20240009, while shengting sees the same two as dating.
        assertEquals(Arrays.asList("20240008", "20240009"), ids(tile(main, R.id.business_gov_item_to_receive), 2));
        main = govTab("shengting");
        assertEquals(Arrays.asList("20240003", "20240004"), ids(tile(main, R.id.business_gov_item_to_receive), 2));
        Activity online = tile(main, R.id.business_gov_approve);
        // shengting gets a single tab in 在线审批, and its list shows the three accepted items without
        // the extra one.
        assertEquals(1, ((ViewGroup) online.findViewById(R.id.tab_bar)).getChildCount());
        assertEquals(Arrays.asList("20240005", "20240006", "20240007"), ids(online, 3));
    }

    @Test
    public void acceptingPassesTheItemToTheDepartmentAndRejectingReturnsIt() throws Exception {
        Activity online = tile(govTab("dating"), R.id.business_gov_approve);
        assertEquals("已接受", tab(online, 0).getText().toString());
        ids(online, 3);
        // Accepting row 0 (e05) takes it out of the list, so row 0 then holds e06, which the
        // reject below acts on.
        row(online, 0, R.id.approve_tv_accept).performClick();
        toast("操作成功");
        waitFor(() -> true);
        row(online, 0, R.id.approve_tv_reject).performClick();
        // Of the three rows, only e07 remains.
        waitFor(() -> list(online).size() == 1);
        assertEquals("deptPending", item("e05").getString("stage"));
        assertEquals("returned", item("e06").getString("stage"));
        // The reject records this opinion with the returned stage.
        assertEquals("不予受理", item("e06").getString("opinion"));
    }

    @Test
    public void switchListShowsApplicantAndFillerAndPages() throws Exception {
        Activity online = tile(govTab("dating"), R.id.business_gov_approve);
        ids(online, 3);
        tab(online, 2).performClick();
        // Tab 2 shows its first page of 10 with the applicant name set on each bean; the wait also
        // covers the adapter still holding the previous tab's rows.
        waitFor(() -> list(online) != null && list(online).size() == 10 && list(online).get(0).username.equals("星河科技有限公司"));
        assertEquals("申请人：星河科技有限公司", ((TextView) row(online, 0, R.id.approve_tv_apply_user)).getText().toString());
        refresh(online).autoLoadMore();
        // Load more on this tab brings the total to 18.
        ids(online, 18);
    }

    @Test
    public void finishingEndsTheItem() throws Exception {
        Activity online = tile(govTab("dating"), R.id.business_gov_approve);
        ids(online, 3);
        tab(online, 1).performClick();
        // Tab 1 lists 3 items starting with 20240014; waiting for that first serial tells it apart
        // from the previous tab's list.
        waitFor(() -> list(online) != null && list(online).size() == 3 && "20240014".equals(list(online).get(0).applyid));
        row(online, 0, R.id.approve_tv_end).performClick();
        toast("操作成功");
        assertEquals(Arrays.asList("20240015", "20240016"), ids(online, 2));
        // Ending the item sets its backend stage to approved.
        assertEquals("approved", item("e14").getString("stage"));
    }

    @Test
    public void departmentApprovesOrRefusesAndTheItemGoesToBeFinished() throws Exception {
        Activity online = tile(govTab("siju"), R.id.business_gov_approve);
        assertEquals(Arrays.asList("20240011", "20240012"), ids(online, 2));
        // For siju the accept button reads 批准 (approve).
        assertEquals("批准", ((TextView) row(online, 0, R.id.approve_tv_accept)).getText().toString());
        row(online, 0, R.id.approve_tv_accept).performClick();
        toast("操作成功");
        waitFor(() -> true);
        row(online, 0, R.id.approve_tv_reject).performClick();
        waitFor(() -> list(online).isEmpty());
        assertEquals("toFinish/批准", item("e11").getString("stage") + "/" + item("e11").getString("approval"));
        // Approve and refuse both send the item to toFinish and record the decision under
        // approval.
        assertEquals("toFinish/不批准", item("e12").getString("stage") + "/" + item("e12").getString("approval"));
    }

    @Test
    public void aRowBelowAnApprovedOneActsOnItsOwnItem() throws Exception {
        Activity online = tile(govTab("siju"), R.id.business_gov_approve);
        ids(online, 2);
        // The reject view of row 1 is captured before row 0 leaves the list, and the backend check
        // shows that the click still refuses its own item, e12.
        View secondReject = row(online, 1, R.id.approve_tv_reject);
        row(online, 0, R.id.approve_tv_accept).performClick();
        toast("操作成功");
        secondReject.performClick();
        waitFor(() -> list(online).isEmpty());
        assertEquals("toFinish/不批准", item("e12").getString("stage") + "/" + item("e12").getString("approval"));
    }

    @Test
    public void loadingDialogClosesForEveryListTypeAndUserClass() throws Exception {
        // List types 0 to 5 are swapped into tab_content for each user class, and the loading
        // dialog must be closed both before and after each swap.
        for (String account : new String[]{"dating", "shengting", "siju"}) {
            Activity online = tile(govTab(account), R.id.business_gov_approve);
            for (int type = 0; type <= 5; type++) {
                waitFor(GovApproveTest::loadingClosed);
                ((BaseActivity) online).replaceFragmentByTag(R.id.tab_content,
                        new ApproveListFragment().setListType(type), "type" + type);
                waitFor(GovApproveTest::loadingClosed);
            }
        }
    }

    // ---- helpers ----

    static SmartRefreshLayout refresh(Activity screen) {
        // shown() can return null when no such view is on screen, as the assertNull checks on the
        // loading view rely on.
        return AppTestSupport.shown(screen, R.id.refresh_layout);
    }

    /**
     * Starts a load more and waits until loading ends, whether the page succeeded, failed or was
     * empty.
     */
    static void loadMore(Activity screen) throws Exception {
        SmartRefreshLayout refresh = refresh(screen);
        refresh.autoLoadMore();
        waitFor(() -> !refresh.isLoading());
    }

    /** Logs in and opens the business tab of a fresh MainActivity. */
    static Activity govTab(String account) throws Exception {
        AppTestSupport.login(account, "123456");
        Activity main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        // Waits for the approve tile because it is the last view tile() and the tests look up on
        // this page.
        waitFor(() -> main.findViewById(R.id.business_gov_approve) != null);
        return main;
    }

    /**
     * Clicks a tile on the business page and returns the screen it started.
     */
    static Activity tile(Activity main, int id) throws Exception {
        waitFor(() -> true);
        main.findViewById(id).performClick();
        return AppTestSupport.startNext(main);
    }

    /**
     * Visibilities in the fixed order account, monitor, warning, statistics, as a string such as
     * "[8, 0, 0, 0]".
     */
    private static String visibility(Activity main) {
        List<Integer> v = new ArrayList<>();
        for (int id : new int[]{R.id.business_gov_account, R.id.business_gov_monitor, R.id.business_gov_warning, R.id.business_gov_statistics}) {
            v.add(main.findViewById(id).getVisibility());
        }
        return v.toString();
    }

    private static TextView tab(Activity online, int index) {
        return (TextView) ((ViewGroup) online.findViewById(R.id.tab_bar)).getChildAt(index);
    }

    @SuppressWarnings("unchecked")
    static List<ApproveItemBean> list(Activity screen) {
        RecyclerView view = AppTestSupport.shown(screen, R.id.common_recycler_view);
        return view == null || view.getAdapter() == null ? null : ((GMRecyclerAdapter<ApproveItemBean>) view.getAdapter()).mBeans;
    }

    /** The serial numbers shown, once the list shows n rows. */
    static List<String> ids(Activity screen, int n) throws Exception {
        // Waits for exactly n rows; a list that stops at another size keeps the wait going.
        waitFor(() -> list(screen) != null && list(screen).size() == n);
        List<String> ids = new ArrayList<>();
        for (ApproveItemBean bean : list(screen)) ids.add(bean.applyid);
        return ids;
    }

    static View row(Activity screen, int position, int id) throws Exception {
        RecyclerView view = AppTestSupport.shown(screen, R.id.common_recycler_view);
        // Scrolling first ensures the holder at this position is bound before the child view is
        // read.
        view.scrollToPosition(position);
        waitFor(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static boolean loadingClosed() {
        // Counts a missing dialog as closed, so the check also passes before any dialog has been
        // shown.
        Dialog loading = ShadowDialog.getLatestDialog();
        return loading == null || !loading.isShowing();
    }

    /** Waits for ToastUtils' toast (a custom view) with this text. */
    static void toast(String text) throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.customToast_tv_message)).getText().toString()));
    }

    /**
     * Finds an item by executionid in the backend that the static field points to, and returns the
     * live record or null.
     */
    private static JSONObject item(String executionid) {
        for (Object o : backend.db().getJSONArray("items")) {
            if (executionid.equals(((JSONObject) o).getString("executionid"))) return (JSONObject) o;
        }
        return null;
    }
}
