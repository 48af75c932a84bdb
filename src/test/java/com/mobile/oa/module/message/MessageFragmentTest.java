/*
 * Exercises the message tab of the main activity against the stub backend. After a login, main
 * opens on that tab, and each test reads the adapter's bean list to check which push records
 * appear, in what order and after which page loads. Paging is driven through SmartRefreshLayout's
 * autoLoadMore: twenty rows per page for notices and ten for approval updates. Other tests switch
 * tabs, recreate or pause main, go offline to make requests fail, and tap rows to check which
 * detail activity is started with which extras.
 */
package com.mobile.oa.module.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.MainActivity;
import com.mobile.oa.R;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.ChatDetailActivity;
import com.mobile.oa.module.message_gov.SystemNotiDetailActivity;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void resetBackend() throws Exception {
        // Called before each test; several tests call it again after offline() to bring the
        // backend back, and they use its db() to change the stored data.
        AppTestSupport.backend();
    }

    /**
     * The id argument is the REST id the caller expects for the account, for example "100" for
     * qiye and "500" for siju.
     */
    private static Activity openMessageTab(String account, String id) throws Exception {
        AppTestSupport.login(account, "123456");
        // the REST id comes from a request made after the login screen closes
        AppTestSupport.waitFor(() -> id.equals(UserInfo.instance().id));
        // The extra makes main open on the message tab instead of home.
        return AppTestSupport.launch(new Intent().putExtra("extra_notification_tab", "message"));
    }

    /**
     * Waits until the adapter holds at least atLeast items and returns its live mBeans list, so
     * later loads show up in a list the caller already holds.
     */
    private static List<?> rows(Activity activity, int atLeast) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        return ((GMRecyclerAdapter<?>) list.getAdapter()).mBeans;
    }

    /**
     * Throws an AssertionError when the id is absent, so a missing row fails the test at the
     * lookup.
     */
    private static int indexOf(List<?> rows, String id) {
        for (int i = 0; i < rows.size(); i++) if (((MessageNotiBean) rows.get(i)).id.equals(id)) return i;
        throw new AssertionError("no row " + id);
    }

    private static Intent tap(Activity activity, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.common_recycler_view);
        // A view holder exists only for a laid-out position, so the list is scrolled there and the
        // test waits for the holder before clicking.
        list.scrollToPosition(position);
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushExtraOpensMessageTabListingCompanyUsersNoticesWithoutChats() throws Exception {
        // A chat pushed from 500 to 100 before the tab opens must not appear among the
        // notification rows.
        AppTestSupport.get("api/push/tochat?fromer=500&toer=100&content=hi");
        Activity main = openMessageTab("qiye", "100");
        assertTrue(main.findViewById(R.id.main_tab_message).isSelected());
        assertTrue(main.findViewById(R.id.tv_tab_notification).isSelected());
        assertEquals(main.getString(R.string.message_title), ((TextView) main.findViewById(R.id.title_bar_tv_title)).getText().toString());

        // The expected rows are the page-1 records with push_type 0, in backend order. Pinning
        // their count at 19 shows that the chat pushed above is left out of the page.
        String page = JSON.parseObject(AppTestSupport.get("api/push/pushrecord?userid=100&pageNumber=1&pageSize=20")).getString("data");
        List<String> expected = new ArrayList<>();
        for (MessageNotiBean b : JSON.parseArray(JSON.parseObject(page).getString("list"), MessageNotiBean.class)) {
            if (b.push_type == 0) expected.add(b.id);
        }
        List<String> shown = new ArrayList<>();
        for (Object b : rows(main, 1)) shown.add(((MessageNotiBean) b).id);
        assertEquals(19, expected.size());
        assertEquals(expected, shown);
    }

    @Test
    public void loadMoreAppendsTheNextPageThenSaysNoData() throws Exception {
        Activity main = openMessageTab("qiye", "100");
        // Waits for the full first page of twenty before asking for more.
        rows(main, 20);
        SmartRefreshLayout refresh = (SmartRefreshLayout) main.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        String page2 = JSON.parseObject(AppTestSupport.get("api/push/pushrecord?userid=100&pageNumber=2&pageSize=20")).getString("data");
        // The first record of page 2 must land at index 20, right after the twenty rows of page 1.
        assertEquals(JSON.parseObject(page2).getJSONArray("list").getJSONObject(0).getString("id"),
                ((MessageNotiBean) rows(main, 21).get(20)).id);
        AppTestSupport.waitFor(() -> !refresh.isLoading());
        // A third page has nothing, so the tab reports no data by toast and keeps its 21 rows.
        refresh.autoLoadMore();
        AppTestSupport.waitFor(() -> "暂无数据".equals(AppTestSupport.toast()));
        assertEquals(21, rows(main, 21).size());
    }

    @Test
    public void tabsComeBackWithTheRowsOfEveryLoadedPage() throws Exception {
        Activity main = openMessageTab("qiye", "100");
        rows(main, 20);
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoLoadMore());
        rows(main, 21);
        // The rows of both loaded pages must still be in the adapter after a switch to the update
        // tab and a trip through home.
        main.findViewById(R.id.tv_tab_update).performClick();
        AppTestSupport.waitFor(() -> true);
        main.findViewById(R.id.tv_tab_notification).performClick();
        main.findViewById(R.id.main_tab_home).performClick();
        AppTestSupport.waitFor(() -> true);
        main.findViewById(R.id.main_tab_message).performClick();
        AppTestSupport.waitFor(() -> true);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.common_recycler_view);
        assertTrue(list.isShown());
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedMainShowsOnlyTheTabItOpens() throws Exception {
        AppTestSupport.login("qiye", "123456");
        AppTestSupport.waitFor(() -> "100".equals(UserInfo.instance().id));
        // Built through a controller so the same activity can be recreated below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // both tabs have their replies before the activity goes
        AppTestSupport.waitFor(() -> ((ViewGroup) main.get().findViewById(R.id.home_banner_view)).getChildCount() > 0);
        main.get().findViewById(R.id.main_tab_message).performClick();
        AppTestSupport.waitFor(() -> true);
        rows(main.get(), 20);
        // the restored home and message tabs give way to the new activity's own home
        main.recreate();
        AppTestSupport.waitFor(() -> true);
        // After recreation main_content holds one child, not the restored tabs stacked with the
        // new home.
        assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.main_content)).getChildCount());
    }

    @Test
    public void govUsersRowsOpenTheNoticeOrTheChatFromTheirSide() throws Exception {
        // Logged in as siju (id 500), the rows are seen from user 500's side.
        Activity main = openMessageTab("siju", "500");
        List<?> rows = rows(main, 20);
        // The chat row with 200 opens ChatDetailActivity, with this user as the sender, the other
        // user as the receiver and the row id as the chat id.
        Intent chat = tap(main, indexOf(rows, "c500-200"));
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("500", chat.getStringExtra("extra_fromer_id"));
        assertEquals("200", chat.getStringExtra("extra_toer_id"));
        assertEquals("王省厅", chat.getStringExtra("extra_toer_name"));
        assertEquals("c500-200", chat.getStringExtra("extra_chat_id"));

        MessageNotiBean notice = (MessageNotiBean) rows.get(indexOf(rows, "n1-500"));
        // A notice row opens the notice detail with the bean's contentid and the row id.
        Intent detail = tap(main, rows.indexOf(notice));
        assertEquals(SystemNotiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(notice.contentid, detail.getStringExtra("extra_system_noti_content_id"));
        assertEquals("n1-500", detail.getStringExtra("extra_system_noti_id"));
    }

    @Test
    public void updateTabListsTheUsersApprovalUpdates() throws Exception {
        Activity main = openMessageTab("qiye", "100");
        rows(main, 20);
        main.findViewById(R.id.tv_tab_update).performClick();
        assertTrue(main.findViewById(R.id.tv_tab_update).isSelected());
        // The update list lives in a child fragment tagged updateFragment inside the message tab's
        // fragment, which is tagged with the tab id as a string; the test waits until it is
        // resumed.
        AppTestSupport.waitFor(() -> main.getFragmentManager().findFragmentByTag(String.valueOf(R.id.main_tab_message))
                .getChildFragmentManager().findFragmentByTag("updateFragment").isResumed());
        RecyclerView list = AppTestSupport.shown(main, R.id.common_recycler_view);
        // The stub backend holds three approval updates for this user.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView number = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number);
        TextView status = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        // Each row's number text starts with its 1-based position followed by a dot, before the
        // serial number.
        assertEquals("1.流水号为20240017", number.getText().toString());
        assertEquals("已办结", status.getText().toString());
    }

    /** Runs the main looper until the request that is under way has failed for want of a network. */
    private static void failed(Activity activity) throws Exception {
        String lost = activity.getString(R.string.network_server_exception);
        AppTestSupport.waitFor(() -> lost.equals(AppTestSupport.toast()));
        // Clearing the toast keeps the next wait on network_server_exception from matching this
        // one.
        ShadowToast.reset();
    }

    @Test
    public void loadMoreAfterAFailedFirstPageShowsTheRowsOfBothTabs() throws Exception {
        AppTestSupport.login("qiye", "123456");
        AppTestSupport.waitFor(() -> "100".equals(UserInfo.instance().id));
        // Offline before launch, so the first page of notices fails.
        AppTestSupport.offline();
        Activity main = AppTestSupport.launch(new Intent().putExtra("extra_notification_tab", "message"));
        failed(main);
        AppTestSupport.backend();
        // page 2 of twenty notices holds the 21st
        assertTrue(((SmartRefreshLayout) AppTestSupport.shown(main, R.id.refresh_layout)).autoLoadMore());
        // Only page 2 was loaded, so exactly one row shows.
        assertEquals(1, rows(main, 1).size());

        AppTestSupport.offline();
        main.findViewById(R.id.tv_tab_update).performClick();
        failed(main);
        JSONArray all = AppTestSupport.backend().db().getJSONArray("approveUpdates");
        // Appends ten copies that cycle through the first three entries (0, 1, 2, 0, 1, ...),
        // giving thirteen updates.
        for (int i = 0; i < 10; i++) all.add(all.get(i % 3));
        // page 2 of ten updates holds the last three of thirteen
        assertTrue(((SmartRefreshLayout) AppTestSupport.shown(main, R.id.refresh_layout)).autoLoadMore());
        RecyclerView list = AppTestSupport.shown(main, R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAndResumingShowsTheFirstPageOnce() throws Exception {
        AppTestSupport.login("qiye", "123456");
        AppTestSupport.waitFor(() -> "100".equals(UserInfo.instance().id));
        // Built through a controller so the activity can be paused and resumed below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra_notification_tab", "message")).setup();
        rows(main.get(), 20);
        SmartRefreshLayout refresh = (SmartRefreshLayout) main.get().findViewById(R.id.refresh_layout);
        AppTestSupport.offline();
        // The load-more starts while offline, and the wait lets its failure finish.
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> !refresh.isLoading());
        AppTestSupport.backend();
        // Back online, the load-more asks for page 2 again rather than skipping it, giving 21
        // rows.
        assertTrue(refresh.autoLoadMore());
        assertEquals(21, rows(main.get(), 21).size());

        // Resuming reloads page 1 and replaces the rows, so the count drops to 20 instead of
        // growing to 40.
        main.pause().resume();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
    }
}
