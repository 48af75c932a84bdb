/*
 * Robolectric tests for the monitor and warning tiles of the government business tab. Each test
 * resets the static stub backend; openTile then logs in, opens the business tab, clicks a tile and
 * returns the screen it started. Counter and button texts are compared with whitespace removed.
 * The warning tests check the per-stage counts for the hall user, the day-window counts for a
 * department user, and the three-tab lists behind the buttons. The last test drives a list screen
 * through destroy while the backend is locked, then a failed first page followed by load more.
 */
package com.mobile.oa.module.business_gov;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveItemBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubBackend;

import static com.mobile.oa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorWarningTest {

    /**
     * Shared by all tests; the offline test replaces it with the handle returned when the backend
     * comes back.
     */
    private static StubBackend backend;
    /**
     * The main activity of the current test; openTile sets it, and the hall warning test sets it
     * directly.
     */
    private Activity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void reset() throws Exception {
        backend.reset();
    }

    private Activity openTile(String account, int tile) throws Exception {
        AppTestSupport.login(account, "123456");
        main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        waitFor(() -> true);
        main.findViewById(tile).performClick();
        waitFor(() -> true);
        return AppTestSupport.startNext(main);
    }

    private static String text(Activity screen, int id) {
        // Removes ordinary whitespace and non-breaking spaces, so labels laid out with spacing
        // compare as plain strings, such as "预警（待受理）1件".
        return ((TextView) screen.findViewById(id)).getText().toString().replaceAll("[\\s\u00a0]", "");
    }

    @Test
    public void monitorListOpensDepartmentCounters() throws Exception {
        Activity list = openTile("dating", R.id.business_gov_monitor);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null);
        // The second monitor row is numbered with a "2、" prefix.
        assertEquals("2、畜牧兽医局", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.monitor_tv_name)).getText());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppTestSupport.startNext(list);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the layout's own text is "0"
        // The 19 counters are read in this order and joined with commas to match the expected
        // string.
        int[] ids = {R.id.daishouli, R.id.shoulidangtianyujing, R.id.buyushouli, R.id.yishouli, R.id.chaoshishouli,
                R.id.zhengchang, R.id.zantingjishi, R.id.shenpidangtianyujing, R.id.sijvdangtianyujing,
                R.id.datingdangtianyujing, R.id.yanqi, R.id.shenpichaoshidaiban, R.id.sijvchaoshidaiban,
                R.id.datingchaoshidaiban, R.id.tiqian, R.id.zhunshi, R.id.shenpichaoshi, R.id.sijvchaoshi, R.id.datingchaoshi};
        StringBuilder counts = new StringBuilder();
        for (int id : ids) counts.append(text(detail, id)).append(',');
        // 规划司 (p1, p2, p5): e03,e05,e07 to accept (e03,e05 due within 30 days), e19 refused, 7 accepted, ...
        assertEquals("3,2,1,7,0,1,0,2,1,1,0,0,1,1,1,0,0,0,0,", counts.toString());
    }

    @Test
    public void emptyMonitorListClosesTheScreen() throws Exception {
        // Emptying the backend's items leaves the monitor list with nothing to show.
        backend.db().getJSONArray("items").clear();
        Activity list = openTile("dating", R.id.business_gov_monitor);
        // With no data, the monitor screen finishes itself and shows the toast checked below.
        waitFor(list::isFinishing);
        assertEquals("暂无监察内容", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.customToast_tv_message)).getText());
    }

    @Test
    public void hallSeesWarningsByStageAndTileClearsBadge() throws Exception {
        AppTestSupport.login("dating", "123456");
        main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        // The badge view may not exist until the business page is built, so the wait checks it for
        // null before reading its visibility.
        waitFor(() -> main.findViewById(R.id.warning_img_badge) != null
                && main.findViewById(R.id.warning_img_badge).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.business_gov_warning).performClick();
        // The badge is hidden at once by the tile click, before the warning screen is taken.
        assertEquals(View.GONE, main.findViewById(R.id.warning_img_badge).getVisibility());
        Activity info = AppTestSupport.startNext(main);
        waitFor(() -> text(info, R.id.btn_warning_01).contains("1件"));
        // due within 30 days: received e05; at the department e08,e11,e12; to finish e14. Past due: e06; e09,e13; e15
        assertEquals("预警（待受理）1件,预警（正在办理）3件,预警（待办结）1件,超时（待受理）1件,超时（正在办理）2件,超时（待办结）1件",
                text(info, R.id.btn_warning_01) + "," + text(info, R.id.btn_warning_02) + "," + text(info, R.id.btn_warning_03)
                        + "," + text(info, R.id.btn_warning_04) + "," + text(info, R.id.btn_warning_05) + "," + text(info, R.id.btn_warning_06));
        // Opening the warning screen makes the backend record the dating user under warnSeen.
        waitFor(() -> backend.db().getJSONObject("warnSeen").containsKey("dating"));
    }

    @Test
    public void departmentSeesWarningsByDayWindow() throws Exception {
        Activity info = openTile("siju", R.id.business_gov_warning);
        // The last count arrives after the screen opens, so the test waits for it before reading
        // all six buttons.
        waitFor(() -> text(info, R.id.btn_warning_06).contains("2件"));
        // 规划司's active items due in 1 (e11), 3 (e05), 4 (e14), 12 (e08), 20 (e12) days; e09, e15 past due
        assertEquals("当前预警1件,5天内预警3件,10天内预警3件,15天内预警4件,25天内预警5件,超时2件",
                text(info, R.id.btn_warning_01) + "," + text(info, R.id.btn_warning_02) + "," + text(info, R.id.btn_warning_03)
                        + "," + text(info, R.id.btn_warning_04) + "," + text(info, R.id.btn_warning_05) + "," + text(info, R.id.btn_warning_06));
    }

    @Test
    public void warningAndTimeoutListsShowTheCountedItems() throws Exception {
        Activity info = openTile("dating", R.id.business_gov_warning);
        // Button 01 lists the warned items in its three tabs, matching the counts 1, 3 and 1 from
        // the hall test.
        assertEquals("[[20240005], [20240008, 20240011, 20240012], [20240014]]", lists(info, R.id.btn_warning_01));
        waitFor(() -> true);
        // Button 04 lists the past-due items, matching the counts 1, 2 and 1.
        assertEquals("[[20240006], [20240009, 20240013], [20240015]]", lists(info, R.id.btn_warning_04));
    }

    @Test
    public void warningListLoadsMoreAfterAFailedFirstPageAndLeavingItBeforeTheReplyIsSafe() throws Exception {
        Activity info = openTile("dating", R.id.business_gov_warning);
        waitFor(() -> text(info, R.id.btn_warning_01).contains("1件"));
        info.findViewById(R.id.btn_warning_01).performClick();
        synchronized (backend) {   // the stub answers once the list screen is gone
            // The list screen is set up from the started intent and destroyed while the backend's
            // lock is held, so any reply can come only after the screen is gone.
            Robolectric.buildActivity(WarningTabActivity.class, shadowOf(info).getNextStartedActivity()).setup().pause().stop().destroy();
        }
        long replied = System.currentTimeMillis() + 1500;
        // Gives the pending reply 1.5 seconds to reach the destroyed screen before the test goes
        // on.
        waitFor(() -> System.currentTimeMillis() > replied);

        AppTestSupport.offline();
        info.findViewById(R.id.btn_warning_01).performClick();
        Activity tabs = AppTestSupport.startNext(info);
        WarningFragment f = (WarningFragment) tabs.getFragmentManager().findFragmentByTag("warning0");
        // The first page fails offline; the test waits for the loading dialog to close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend = AppTestSupport.backend();
        com.alibaba.fastjson.JSONArray items = backend.db().getJSONArray("items");
        // Adds 11 copies of e05 under new executionids x1 to x11, so this warning tab now matches
        // 1 + 11 = 12 items.
        for (int i = 1; i <= 11; i++) {
            com.alibaba.fastjson.JSONObject copy = (com.alibaba.fastjson.JSONObject) items.getJSONObject(4).clone();   // e05
            copy.put("executionid", "x" + i);
            items.add(copy);
        }
        f.refreshLayout.autoLoadMore();
        waitFor(() -> !f.refreshLayout.isLoading());
        // Load more after the failed first page shows the 2 rows that follow the first 10 of the
        // 12.
        assertEquals(2, f.recyclerView.getAdapter().getItemCount());
    }

    /** The apply numbers in the three tabs of the list that the button opens. */
    private static String lists(Activity info, int button) throws Exception {
        info.findViewById(button).performClick();
        Activity tabs = AppTestSupport.startNext(info);
        ViewGroup bar = (ViewGroup) tabs.findViewById(R.id.tab_bar);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each tab click replaces the fragment; the wait needs the fragment tagged "warning"
            // plus the index, its recycler view and its adapter all to be present.
            bar.getChildAt(i).performClick();
            String tag = "warning" + i;
            waitFor(() -> {
                WarningFragment f = (WarningFragment) tabs.getFragmentManager().findFragmentByTag(tag);
                return f != null && f.recyclerView != null && f.recyclerView.getAdapter() != null;
            });
            WarningFragment f = (WarningFragment) tabs.getFragmentManager().findFragmentByTag(tag);
            List<String> ids = new ArrayList<>();
            // Beans are read through the adapter's generic list and cast to ApproveItemBean to
            // take their apply numbers.
            for (Object bean : ((GMRecyclerAdapter<?>) f.recyclerView.getAdapter()).mBeans) ids.add(((ApproveItemBean) bean).applyid);
            out.add(ids);
        }
        // After the loop the third tab is selected and the first is not.
        assertTrue(bar.getChildAt(2).isSelected() && !bar.getChildAt(0).isSelected());
        return out.toString();
    }
}
