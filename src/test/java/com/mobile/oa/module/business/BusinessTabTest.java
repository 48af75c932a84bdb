/*
 * Drives the business tab end to end under Robolectric. Each test resets the stub backend, logs in
 * as qiye, launches the app and opens the tab. It then clicks through the screens and checks both
 * the rows shown and the backend's data afterwards. Helpers open a screen by clicking a visible
 * view and starting the activity it asked for. Others wait for a list to reach a row count and lay
 * it out, read row texts, answer dialogs and trigger load-more. The main looper is idled between
 * clicks so that posted work has run, including ButterKnife's re-enabling of clicks.
 */
package com.mobile.oa.module.business;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.module.home.ServiceTabActivity;
import com.mobile.oa.view.CommonRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company business tab (userclass "1"): its tiles, the approval lists, bookings and their appraisals. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTabTest {

    /**
     * Reassigned by backOnline, which restarts the backend, so tests always read the current
     * instance's data.
     */
    private StubBackend backend;
    /**
     * The launched main activity, with the business tab selected.
     */
    private Activity main;

    @Before
    public void openBusinessTab() throws Exception {
        backend = AppTestSupport.backend();
        AppTestSupport.login("qiye", "123456");
        main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        // A condition that is already true idles the main looper once and returns, which flushes
        // the tab switch.
        AppTestSupport.waitFor(() -> true);
    }

    private Activity open(Activity from, int id) throws Exception {
        // Idling first lets the click debounce from an earlier click clear; without it, this click
        // would be ignored.
        AppTestSupport.waitFor(() -> true);
        // Clicking only a visible match matters where several tabs hold a view with the same id.
        AppTestSupport.shown(from, id).performClick();
        // The click must have called startActivity, or there is no next started activity to build.
        return AppTestSupport.startNext(from);
    }

    /** The list, laid out so that its rows exist, once it holds that many rows. */
    private static RecyclerView list(Activity a, int rows) throws Exception {
        // Waits on the adapter count rather than on children, because rows are only created once
        // the list is laid out.
        AppTestSupport.waitFor(() -> {
            RecyclerView.Adapter shown = ((RecyclerView) AppTestSupport.shown(a, R.id.common_recycler_view)).getAdapter();
            return shown != null && shown.getItemCount() == rows;
        });
        return laidOut(AppTestSupport.shown(a, R.id.common_recycler_view));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Zero measure specs are UNSPECIFIED in both directions; the list is then placed in a 1080
        // by 10000 box so that every row of these short lists becomes a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Laid out again so that the children reflect the adapter's latest data; row order is
        // child order.
        laidOut(list);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            r.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return r;
    }

    /** Clicks item {@code which} of the latest WMDialog, after checking its message. */
    private static void answer(String message, int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString());
        ListView items = dialog.findViewById(R.id.items);
        // The row is built by the adapter outside the list and clicked directly, so the dialog
        // needs no layout pass.
        items.getAdapter().getView(which, null, items).performClick();
    }

    /** The text of the latest toast (ToastUtils shows its own view). */

    private static int place(String window, int slot) throws Exception {
        // Reads a window's free count for one slot. The bookings test expects 2 after booking the
        // first date and 3 after cancelling that booking.
        return JSON.parseObject(AppTestSupport.get("api/appoint/window/" + window)).getJSONArray("data").getJSONObject(slot).getIntValue("place");
    }

    @Test
    public void dashboardGreetsAndEndBadgeShowsTheUnreadCountUntilOpened() throws Exception {
        assertEquals("您好，星河科技有限公司！", ((TextView) main.findViewById(R.id.business_tv_name)).getText().toString());
        View badge = main.findViewById(R.id.end_img_badge);
        // The badge appears only after the unread count arrives, so the test waits for it.
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        Activity ended = open(main, R.id.business_end);
        // Opening the ended tile hides the badge at once, while the server's unread count is
        // cleared asynchronously.
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(ended instanceof EndTabActivity);
        AppTestSupport.waitFor(() -> backend.db().getJSONObject("unread").getIntValue("qiye") == 0);
    }

    @Test
    public void declareOnlineTileOpensTheServiceGuide() throws Exception {
        // The tile opens the general service guide screen under its own title.
        Activity guide = open(main, R.id.business_declare_online);
        assertTrue(guide instanceof ServiceTabActivity);
        assertEquals("在线申报", ((TextView) guide.findViewById(R.id.title_bar_tv_title)).getText().toString());
    }

    @Test
    public void draftsListOwnDraftsAndDeleteRemovesOneOnTheServer() throws Exception {
        Activity drafts = open(main, R.id.business_draft);
        RecyclerView list = list(drafts, 2);
        assertEquals("[许可名称：兽药变更注册, 许可名称：进口饲料和饲料添加剂登记]", texts(list, R.id.draft_tv_title).toString());

        list.getChildAt(0).findViewById(R.id.draft_tv_continue).performClick();
        assertEquals("待实现", AppTestSupport.toast());
        // Idles so that the next click is not swallowed by the debounce of the previous one.
        AppTestSupport.waitFor(() -> true);
        list.getChildAt(0).findViewById(R.id.draft_tv_return).performClick();
        AppTestSupport.waitFor(() -> "删除成功".equals(AppTestSupport.toast()));
        // Reopened from main so that the list shows what the server now holds: the first draft is
        // gone.
        assertEquals("[许可名称：进口饲料和饲料添加剂登记]", texts(list(open(main, R.id.business_draft), 1), R.id.draft_tv_title).toString());
    }

    @Test
    public void committedListsOwnSubmittedItemAndRevokingRemovesIt() throws Exception {
        Activity committed = open(main, R.id.business_committed);
        RecyclerView list = list(committed, 1);
        assertEquals("[1.流水号：20240003]", texts(list, R.id.approve_tv_number).toString());

        // Only committed items offer the revoke button; dialog item 0 carries out the revoke.
        list.getChildAt(0).findViewById(R.id.approve_btn_return).performClick();
        answer("确定撤销此项？", 0);
        AppTestSupport.waitFor(() -> "撤回成功".equals(AppTestSupport.toast()));
        // Waits until the reloaded list is empty.
        list(committed, 0);

        // a new query that finds nothing shows the empty state
        committed.findViewById(R.id.committed_img_search).performClick();
        TextView empty = committed.findViewById(R.id.loading_tv_emptydata);
        AppTestSupport.waitFor(() -> empty.isShown() && "暂无数据".equals(empty.getText().toString()));
    }

    @Test
    public void doingListsHandledItemsWithoutRevokeAndSearches() throws Exception {
        Activity doing = open(main, R.id.business_doing);
        assertEquals("正在办理", ((TextView) doing.findViewById(R.id.title_bar_tv_title)).getText().toString());
        RecyclerView list = list(doing, 9);
        assertEquals("[1.流水号：20240005, 2.流水号：20240006, 3.流水号：20240008, 4.流水号：20240009, 5.流水号：20240010, "
                + "6.流水号：20240011, 7.流水号：20240013, 8.流水号：20240014, 9.流水号：20240015]", texts(list, R.id.approve_tv_number).toString());
        // Items being handled must not offer revoke.
        assertFalse(list.getChildAt(0).findViewById(R.id.approve_btn_return).isShown());

        loadMore(doing);   // an empty second page; the search below starts again at the first
        ((EditText) doing.findViewById(R.id.committed_et_search)).setText("20240011");
        doing.findViewById(R.id.committed_img_search).performClick();
        // One exact serial match, numbered from 1 again.
        assertEquals("[1.流水号：20240011]", texts(list(doing, 1), R.id.approve_tv_number).toString());
    }

    @Test
    public void endedTabsListApprovedAndReturnedItemsWithTheReason() throws Exception {
        Activity ended = open(main, R.id.business_end);
        RecyclerView list = list(ended, 2);
        // The approved tab lists the newest serial first, and its rows hide the reason field.
        assertEquals("[1.流水号:20240018, 2.流水号:20240017]", texts(list, R.id.end_tv_number).toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.end_tv_reason).isShown());

        // The returned tab loads its own list, where each row shows its reason.
        ended.findViewById(R.id.tv_tab_disapprove).performClick();
        RecyclerView returned = list(ended, 1);
        assertEquals("[1.流水号:20240019]", texts(returned, R.id.end_tv_number).toString());
        assertEquals("[退回原因:不予受理]", texts(returned, R.id.end_tv_reason).toString());
        // The detail link opens a screen with the full reason.
        Activity reason = open(ended, R.id.end_tv_detail);
        assertEquals("退回原因", ((TextView) reason.findViewById(R.id.title_bar_tv_title)).getText().toString());
        assertEquals("不予受理", ((TextView) reason.findViewById(R.id.end_detail_tv_reason)).getText().toString());
    }

    @Test
    public void bookingAFreeSlotShowsTheCodeAndMyBookingAndCancellingFreesThePlace() throws Exception {
        Activity windows = open(main, R.id.business_order);
        // Three windows, the third with no free place and shown as full.
        RecyclerView list = list(windows, 3);
        assertEquals("[兽药审批窗口, 饲料审批窗口, 进口登记窗口]", texts(list, R.id.feedback_tv_title).toString());
        assertEquals("[可预约, 可预约, 已约满]", texts(list, R.id.feedback_status).toString());

        list.getChildAt(0).performClick();
        Activity detail = AppTestSupport.startNext(windows);
        TextView first = detail.findViewById(R.id.order_num_one);
        // Waiting for the seeded count of 3 on the first date proves that the window's dates have
        // loaded.
        AppTestSupport.waitFor(() -> "3".equals(first.getText().toString()));
        assertEquals("2025-07-01", ((TextView) detail.findViewById(R.id.order_tv_date_one)).getText().toString());
        // Selects that date; the idle after it clears the click debounce before booking.
        first.performClick();
        AppTestSupport.waitFor(() -> true);
        detail.findViewById(R.id.order_tv_to_book).performClick();
        answer("是否立即预约", 0);
        // The success dialog replaces the confirm dialog and is recognised by its number view.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_number) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        // The booking code is the next number after the two seeded bookings, 0001 and 0002.
        assertEquals("0003", ((TextView) success.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(2, place("1", 0));
        success.findViewById(R.id.btn_confirm).performClick();
        // Confirming the success dialog closes the booking screen.
        assertTrue(detail.isFinishing());

        // The title bar's right text opens the account's bookings, newest first.
        Activity mine = open(windows, R.id.title_bar_right_text);
        RecyclerView orders = list(mine, 3);
        assertEquals("[0003, 0002, 0001]", texts(orders, R.id.my_order_tv_number).toString());
        assertEquals("2025-07-01", texts(orders, R.id.my_order_tv_date).get(0));
        // Cancels 0003, the top row; the list reloads without it and the server's count for that
        // date goes back up.
        orders.getChildAt(0).findViewById(R.id.my_order_tv_cancel).performClick();
        AppTestSupport.waitFor(() -> "取消成功".equals(AppTestSupport.toast()));
        assertEquals("[0002, 0001]", texts(list(mine, 2), R.id.my_order_tv_number).toString());
        assertEquals(3, place("1", 0));
    }

    @Test
    public void bookingNeedsAChosenSlotWithAFreePlace() throws Exception {
        Activity windows = open(main, R.id.business_order);
        list(windows, 3).getChildAt(0).performClick();
        Activity detail = AppTestSupport.startNext(windows);
        TextView second = detail.findViewById(R.id.order_num_two);
        // The second date is seeded with no free places.
        AppTestSupport.waitFor(() -> "0".equals(second.getText().toString()));

        // Booking with no date chosen asks for a date after the confirmation.
        detail.findViewById(R.id.order_tv_to_book).performClick();
        answer("是否立即预约", 0);
        answer("请选择预约日期", 0);

        AppTestSupport.waitFor(() -> true);
        detail.findViewById(R.id.order_num_four).performClick();   // the window has three dates
        AppTestSupport.waitFor(() -> true);
        detail.findViewById(R.id.order_tv_to_book).performClick();
        answer("是否立即预约", 0);
        answer("请选择预约日期", 0);

        AppTestSupport.waitFor(() -> true);
        // A chosen date with 0 places is refused with a toast, and the screen stays open.
        second.performClick();
        AppTestSupport.waitFor(() -> true);
        detail.findViewById(R.id.order_tv_to_book).performClick();
        answer("是否立即预约", 0);
        AppTestSupport.waitFor(() -> "已约满".equals(AppTestSupport.toast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aFailedCancelKeepsTheBookingListed() throws Exception {
        // Only the two seeded bookings, since this test books nothing.
        Activity mine = open(open(main, R.id.business_order), R.id.title_bar_right_text);
        RecyclerView orders = list(mine, 2);
        AppTestSupport.get("api/appoint/info/cancle?id=2");   // cancelled elsewhere meanwhile: the app's cancel fails
        orders.getChildAt(0).findViewById(R.id.my_order_tv_cancel).performClick();
        AppTestSupport.waitFor(() -> "取消失败".equals(AppTestSupport.toast()));
        // After the failure, the list keeps both rows.
        assertEquals("[0002, 0001]", texts(list(mine, 2), R.id.my_order_tv_number).toString());
    }

    @Test
    public void ratingAHandledBookingMovesItToRated() throws Exception {
        Activity appraisals = open(main, R.id.business_appraise);
        RecyclerView list = list(appraisals, 2);
        // Booking 0003 is already rated and its comment button is disabled; 0001 is handled and
        // can still be rated.
        assertEquals("[预约编号：0003, 预约编号：0001]", texts(list, R.id.draft_tv_title).toString());
        assertEquals("[状态：已评价, 状态：已办理]", texts(list, R.id.draft_tv_type).toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.to_comment).isEnabled());

        list.getChildAt(1).performClick();
        Activity detail = AppTestSupport.startNext(appraisals);
        ViewGroup stars = detail.findViewById(R.id.appraise_rating);
        // Child 4 is the fifth star, which gives the top rating and its text.
        stars.getChildAt(4).performClick();
        assertEquals("非常满意", ((TextView) detail.findViewById(R.id.appraise_describe)).getText().toString());
        detail.findViewById(R.id.appraise_tv_commit).performClick();
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals("评价成功", AppTestSupport.toast());
        // The list reloads after the detail closes, and both rows must then show as rated.
        AppTestSupport.waitFor(() -> texts(list, R.id.draft_tv_type).toString().equals("[状态：已评价, 状态：已评价]"));
        // The server stores grade 5 for the second entry of qiye's appraisal list.
        assertEquals("5", JSON.parseObject(AppTestSupport.get("api/appoint/gradeInfo/qiye/1/1000"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(1).getString("grade"));
    }

    @Test
    public void aRatedBookingOpensReadOnly() throws Exception {
        Activity appraisals = open(main, R.id.business_appraise);
        list(appraisals, 2).getChildAt(0).performClick();
        Activity detail = AppTestSupport.startNext(appraisals);
        CommonRatingBar stars = detail.findViewById(R.id.appraise_rating);
        // A rated booking shows its stored 4 stars, and neither clicking a star nor committing
        // changes them or closes the screen.
        assertEquals(4, stars.getRatingStars());
        stars.getChildAt(0).performClick();
        detail.findViewById(R.id.appraise_tv_commit).performClick();
        assertEquals(4, stars.getRatingStars());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void listsPageOnAfterAFailedFirstPageAndAFailedLoadMore() throws Exception {
        // tile, seeded item copied for 22 rows in all, copies needed
        Object[][] jobs = {{R.id.business_draft, "e01", 20}, {R.id.business_doing, "e05", 13}, {R.id.business_end, "e17", 20}};
        // For drafts, 2 seeded rows plus 20 copies give 22; doing has 9 plus 13.
        for (Object[] job : jobs) {
            // Goes offline before opening, so the first page fails and the list starts empty.
            AppTestSupport.offline();
            Activity screen = open(main, (int) job[0]);
            // The loading dialog closing marks the end of the failed first request.
            AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Restarts the stub with fresh seed data plus copies, so each pass starts from the
            // same 22 rows.
            backOnline((String) job[1], (int) job[2]);
            // A load-more after a failed first page must load that first page, giving 10 rows.
            loadMore(screen);
            list(screen, 10);
            AppTestSupport.offline();
            // This load-more fails; the next one, back online, must still add rows, giving 12.
            loadMore(screen);
            backOnline((String) job[1], (int) job[2]);
            loadMore(screen);
            list(screen, 12);
        }
    }

    /** Starts the backend anew and gives qiye n more items like the seeded one. */
    private void backOnline(String executionid, int n) throws Exception {
        // backend() resets the seed, so copies from a previous pass are gone before the new ones
        // are added.
        backend = AppTestSupport.backend();
        // The copies go straight into the backend's data; the test relies on that being the live
        // store it serves.
        JSONArray items = backend.db().getJSONArray("items");
        JSONObject seeded = null;
        for (Object o : items) {
            // The last item with that executionid is the template; it must exist, or the clone
            // below fails.
            if (executionid.equals(((JSONObject) o).getString("executionid"))) seeded = (JSONObject) o;
        }
        for (int i = 1; i <= n; i++) {
            JSONObject copy = (JSONObject) seeded.clone();
            // Each copy gets unique ids: for n = 13, executionids run from x1 to x13 and applyids
            // from 20249001 to 20249013.
            copy.put("executionid", "x" + i);
            copy.put("applyid", "" + (20249000 + i));
            items.add(copy);
        }
    }

    private static void loadMore(Activity screen) throws Exception {
        SmartRefreshLayout refresh = AppTestSupport.shown(screen, R.id.refresh_layout);
        // The call must report that loading started; the wait then lasts until the request has
        // finished, whether it succeeded or failed.
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> !refresh.isLoading());
    }
}
