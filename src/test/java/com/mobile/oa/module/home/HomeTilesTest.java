/*
 * Exercises the screens behind the home page tiles under Robolectric against the stub backend:
 * notice and law lists and details, the service guide, approval progress, information records,
 * phone numbers and the consultation FAQ. Each test opens a screen from its tile or builds it
 * directly, waits with AppTestSupport.waitFor, and compares the views with what the backend
 * serves. The expected rows are fetched again through served(), so they follow the stub data
 * rather than copies of it. The helpers read only the rows attached to a RecyclerView, so the
 * class runs on a tall h2000dp screen where whole pages fit. The phone test uses a short screen on
 * purpose. Popups, WebView HTML, started intents and bookmarks are read through Robolectric
 * shadows and the cache.
 */
package com.mobile.oa.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.bean.NotificationItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selledex.cache.core.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tiles' screens, each started from its tile against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTilesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void noticeListSearchesByKeyAndLoadsTheNextPage() throws Exception {
        Activity list = open(R.id.home_ll_notification);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refresh_layout);
        // Ten rows is one full page of category 192 with an empty key.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 10);
        assertEquals(served("192", "", 1, "title"), texts(rows, R.id.notification_item_tv_title));

        // A key narrows the list to its three matches. The expected titles are served again with
        // the same key, so the check follows the stub.
        search(list, "兽药");
        AppTestSupport.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(served("192", "兽药", 1, "title"), texts(rows, R.id.notification_item_tv_title));

        ((EditText) list.findViewById(R.id.recycler_et_search)).setText("");
        // The key is cleared before the refresh, so page one comes back unfiltered, as the ten-row
        // wait confirms.
        refresh.autoRefresh();
        AppTestSupport.waitFor(() -> rows.getChildCount() == 10 && !refresh.isRefreshing());
        refresh.autoLoadMore();
        // The wait checks both the count and the end of loading. Eleven rows after a full page of
        // ten means page two holds one item.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 11 && !refresh.isLoading());
        // The expected order is page one followed by page two, so the new row must come after the
        // existing ten.
        List<String> both = served("192", "", 1, "title");
        both.addAll(served("192", "", 2, "title"));
        assertEquals(both, texts(rows, R.id.notification_item_tv_title));
    }

    @Test
    public void noticeAndLawListsLoadMoreAfterAFailedFirstPageAndSearchFromTheFirstPage() throws Exception {
        // Each entry gives the screen class, its content category and a key known to match, so the
        // same checks run for the notice list and the law list.
        Object[][] lists = {{NotificationListActivity.class, "192", "兽药"}, {LawListActivity.class, "193", "饲料"}};
        for (Object[] l : lists) {
            Activity list = failFirstPageThenLoadMore(Robolectric.buildActivity((Class<? extends Activity>) l[0]));
            RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
            AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
            // After the failed first page, load more is expected to show page two, a single row,
            // and not page one.
            assertEquals(served((String) l[1], "", 2, "title"), texts(rows, R.id.notification_item_tv_title));

            // A search after that is expected to start again from page one, so it shows the full
            // first page of matches.
            search(list, (String) l[2]);
            List<String> matches = served((String) l[1], (String) l[2], 1, "title");
            AppTestSupport.waitFor(() -> rows.getChildCount() == matches.size());
            assertEquals(matches, texts(rows, R.id.notification_item_tv_title));
        }
    }

    @Test
    public void noticeAttachmentWithoutATitleIsListedByItsAddress() throws Exception {
        // fj holds attachments separated by #, each an address optionally followed by @ and a
        // title. Here the second entry has no title, so it is expected to be listed by its full
        // address.
        NotificationItemBean notice = new NotificationItemBean();
        notice.contentId = "1";
        notice.content = "<p>正文</p>";
        notice.fj = StubBackend.root() + "img/a.png@方案#" + StubBackend.root() + "img/b.png";
        // The detail screen is built directly from the bean passed under extra_content_detail,
        // without going through the list.
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent().putExtra("extra_content_detail", notice)).setup().get();
        assertAttachments(detail, Arrays.asList("方案", StubBackend.root() + "img/b.png"), "img/a.png");
    }

    @Test
    public void noticeDetailShowsBodyAndAttachmentsAndSavesTheShownBody() throws Exception {
        Activity list = open(R.id.home_ll_notification);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 10);
        // The first row of page one is opened. Its body and the saved bookmark are therefore
        // compared with the first served row.
        rows.getChildAt(0).performClick();
        Activity detail = AppTestSupport.startNext(list);
        String body = served("192", "", 1, "content").get(0);
        // The body is looked for inside the body tags of the HTML handed to the WebView.
        assertTrue(loaded(detail, R.id.web_content).contains("<body>" + body + "</body>"));

        // font: each shrink divides by 1.4, a third one is refused
        detail.findViewById(R.id.tv_shrink_font).performClick();
        detail.findViewById(R.id.tv_shrink_font).performClick();
        // Two shrinks from 16px give 16 / 1.4 / 1.4 ≈ 8.16. The expected text repeats the same
        // float casts, so its digits match the screen's string exactly.
        assertTrue(loaded(detail, R.id.web_content).contains("font-size:" + 16 * (float) ((float) (1 / 1.4) / 1.4) + "px"));
        detail.findViewById(R.id.tv_shrink_font).performClick();
        assertEquals("已为最小字体", AppTestSupport.toast());

        assertAttachments(detail, Arrays.asList("抽检方案", "抽检任务表"), "img/fj-19211.png");

        // The first tap saves the notice. The second tap is refused as already saved. The cache
        // then holds one bookmark with id 1921 and the body as shown.
        detail.findViewById(R.id.title_bar_law_save).performClick();
        assertEquals("收藏成功", AppTestSupport.toast());
        detail.findViewById(R.id.title_bar_law_save).performClick();
        assertEquals("已收藏", AppTestSupport.toast());
        List<LawItemBean> saved = bookmarks();
        assertEquals(1, saved.size());
        assertEquals("1921", saved.get(0).contentId);
        assertEquals(body, saved.get(0).content);
    }

    @Test
    public void lawListShowsTitlesWithDatesAndSearchesByKey() throws Exception {
        Activity list = open(R.id.home_ll_law);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 10);
        assertEquals(served("193", "", 1, "title"), texts(rows, R.id.notification_item_tv_title));
        List<String> dates = new ArrayList<>();
        for (String time : served("193", "", 1, "updatedate")) {
            // updatedate is parsed as epoch milliseconds and formatted as yyyy.MM.dd in the
            // default time zone. This gives the date text each row is expected to show.
            dates.add(new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(time))));
        }
        assertEquals(dates, texts(rows, R.id.notification_item_tv_date));

        search(list, "饲料");
        // Four rows in category 193 match 饲料.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 4);
        assertEquals(served("193", "饲料", 1, "title"), texts(rows, R.id.notification_item_tv_title));
    }

    @Test
    public void lawDetailShowsBodyAndAttachmentAndSavesTheLaw() throws Exception {
        Activity list = open(R.id.home_ll_law);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 10);
        // The second row is opened, so the body looked for is the second served content.
        rows.getChildAt(1).performClick();
        Activity detail = AppTestSupport.startNext(list);
        assertEquals("收藏", ((TextView) detail.findViewById(R.id.title_bar_law_save)).getText().toString());
        assertTrue(loaded(detail, R.id.web_content).contains(served("193", "", 1, "content").get(1)));
        assertAttachments(detail, Arrays.asList("条例全文"), "img/fj-19321.png");

        detail.findViewById(R.id.title_bar_law_save).performClick();
        assertEquals("收藏成功", AppTestSupport.toast());
        detail.findViewById(R.id.title_bar_law_save).performClick();
        assertEquals("已收藏", AppTestSupport.toast());
        // Two taps still leave only this law in the bookmarks, stored under id 1932.
        assertEquals(1, bookmarks().size());
        assertEquals("1932", bookmarks().get(0).contentId);
    }

    @Test
    public void serviceGuideListsItemsOfACellAndSaysWhenACellHasNone() throws Exception {
        Activity guide = open(R.id.home_ll_service);
        RecyclerView grid = (RecyclerView) guide.findViewById(R.id.flex_box_recycler);
        // The category grid shows three cells once it has loaded.
        AppTestSupport.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("兽药", "饲料", "进口登记"), texts(grid, R.id.flex_box_tv_text));
        View tapped = grid.getChildAt(1);
        RecyclerView items = popupRows(tapped);
        AppTestSupport.waitFor(() -> items.getChildCount() == 2);
        assertEquals(Arrays.asList("饲料添加剂生产许可", "饲料生产企业审查"), texts(items, R.id.service_item_title));
        // the tapped cell, still the popup's anchor, is highlighted instead of the first
        assertTrue(tapped.isAttachedToWindow());
        // Colours are read for each attached cell in order. The tapped second cell is white and
        // the other two keep #454e5c.
        assertEquals(Arrays.asList(Color.parseColor("#454e5c"), guide.getResources().getColor(R.color.white), Color.parseColor("#454e5c")),
                textColors(grid));

        guide.findViewById(R.id.tv_tab_department).performClick();
        // The department tab shows a different grid with the same id. The test therefore waits for
        // the shown grid to change and then looks up the new one.
        AppTestSupport.waitFor(() -> AppTestSupport.shown(guide, R.id.flex_box_recycler) != grid);
        RecyclerView departments = AppTestSupport.shown(guide, R.id.flex_box_recycler);
        AppTestSupport.waitFor(() -> departments.getChildCount() == 3);
        assertEquals(Arrays.asList("畜牧兽医局", "饲料管理处", "渔业渔政管理局"), texts(departments, R.id.flex_box_tv_text));
        // The third department is expected to have no sub-categories, which the screen reports
        // with a toast.
        departments.getChildAt(2).performClick();
        AppTestSupport.waitFor(() -> "没有更多分类".equals(AppTestSupport.toast()));
    }

    @Test
    public void serviceDetailShowsTheGuideOfTheTappedItem() throws Exception {
        Activity guide = open(R.id.home_ll_service);
        RecyclerView grid = (RecyclerView) guide.findViewById(R.id.flex_box_recycler);
        AppTestSupport.waitFor(() -> grid.getChildCount() == 3);
        RecyclerView items = popupRows(grid.getChildAt(0));
        AppTestSupport.waitFor(() -> items.getChildCount() == 2);
        items.getChildAt(0).performClick();
        // Tapping an item closes the popup before the detail screen is started.
        assertFalse(latestPopup().isShowing());
        Activity detail = AppTestSupport.startNext(guide);
        // The guide detail hides the save button that the notice and law details show.
        assertEquals(View.GONE, detail.findViewById(R.id.title_bar_law_save).getVisibility());
        // The body arrives asynchronously, so the WebView is polled until it has been given HTML.
        AppTestSupport.waitFor(() -> loaded(detail, R.id.web_content) != null);
        assertTrue(loaded(detail, R.id.web_content).contains("<h4>新兽药注册 服务指南</h4>"));
    }

    @Test
    public void approveProgressShowsTheResultOrTheServersErrorMessage() throws Exception {
        Activity query = open(R.id.home_ll_approve_progress);
        ((EditText) query.findViewById(R.id.approve_et_number)).setText("20240005");
        ((EditText) query.findViewById(R.id.approve_et_password)).setText("0000");
        query.findViewById(R.id.approve_tv_search).performClick();
        AppTestSupport.waitFor(() -> "申报编号或申报密码错误".equals(AppTestSupport.toast()));
        // getNextStartedActivity also takes the intent off Robolectric's queue, so a null here
        // means the wrong password started nothing.
        assertNull(shadowOf(query).getNextStartedActivity());

        ((EditText) query.findViewById(R.id.approve_et_password)).setText("5555");
        query.findViewById(R.id.approve_tv_search).performClick();
        // peekNextStartedActivity waits for the result screen's intent without taking it off the
        // queue.
        AppTestSupport.waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        String result = ((TextView) AppTestSupport.startNext(query).findViewById(R.id.approve_tv_result)).getText().toString();
        // The result text is checked by its first line and two inner lines, each ending in a
        // newline.
        assertTrue(result, result.startsWith("编号：20240005\n"));
        assertTrue(result, result.contains("审批编号：20240005\n") && result.contains("受理人：李大厅\n"));
    }

    @Test
    public void informationCategoriesOpenTheRecordsOfAnItem() throws Exception {
        Activity categories = open(R.id.home_ll_information);
        RecyclerView grid = (RecyclerView) categories.findViewById(R.id.flex_box_recycler);
        // Two categories are shown, and the second one has two items.
        AppTestSupport.waitFor(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("规划司", "畜牧兽医局"), texts(grid, R.id.flex_box_tv_text));
        RecyclerView items = popupRows(grid.getChildAt(1));
        AppTestSupport.waitFor(() -> items.getChildCount() == 2);
        assertEquals(Arrays.asList("进口饲料和饲料添加剂登记", "进口饲料和饲料添加剂变更登记"), texts(items, R.id.service_item_title));
        items.getChildAt(0).performClick();
        // Tapping an item starts the record list with that item's code, here JKSLDJ, as the code
        // extra.
        assertEquals("JKSLDJ", shadowOf(categories).getNextStartedActivity().getStringExtra("code"));
    }

    @Test
    public void informationListSearchesAndLoadsTheNextPage() throws Exception {
        Activity categories = open(R.id.home_ll_information);
        RecyclerView grid = (RecyclerView) categories.findViewById(R.id.flex_box_recycler);
        AppTestSupport.waitFor(() -> grid.getChildCount() == 2);
        RecyclerView items = popupRows(grid.getChildAt(0));
        AppTestSupport.waitFor(() -> items.getChildCount() == 3);
        items.getChildAt(0).performClick();
        Activity list = AppTestSupport.startNext(categories);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refresh_layout);
        // A page of records holds five rows here. Numbering starts at "1." and each title is a
        // multi-line summary of one record.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 5);
        assertEquals("1.", texts(rows, R.id.information_item_tv_num).get(0));
        assertEquals("批准文号:兽药字(2024)010001\n产品名称:头孢噻呋注射液\n企业名称:星河科技有限公司\n批准日期:2024-01-10\n",
                texts(rows, R.id.service_item_title).get(0));

        search(list, "远山");
        AppTestSupport.waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows, R.id.service_item_title).get(1).contains("产品名称:恩诺沙星注射液\n"));

        ((EditText) list.findViewById(R.id.recycler_et_search)).setText("");
        refresh.autoRefresh();
        AppTestSupport.waitFor(() -> rows.getChildCount() == 5 && !refresh.isRefreshing());
        refresh.autoLoadMore();
        // Load more adds two rows, and numbering carries on across pages, so the seventh row reads
        // "7.".
        AppTestSupport.waitFor(() -> rows.getChildCount() == 7 && !refresh.isLoading());
        assertEquals("7.", texts(rows, R.id.information_item_tv_num).get(6));
        assertTrue(texts(rows, R.id.service_item_title).get(6).contains("产品名称:泰乐菌素可溶性粉\n"));
    }

    @Test
    public void informationListLoadsMoreAfterAFailedFirstPageAndSearchesFromTheFirstPage() throws Exception {
        // The code extra is given directly, in the place of the one a category tap would pass.
        Activity list = failFirstPageThenLoadMore(Robolectric.buildActivity(InformationListActivity.class,
                new Intent().putExtra("code", "SYBG")));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler_view);
        // After the failed first page, load more shows two rows. The second is 泰乐菌素可溶性粉.
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        assertTrue(texts(rows, R.id.service_item_title).get(1).contains("产品名称:泰乐菌素可溶性粉\n"));

        search(list, "远山");
        // Search starts again from page one: the two matches for 远山 begin with 氟苯尼考粉.
        AppTestSupport.waitFor(() -> texts(rows, R.id.service_item_title).get(0).contains("产品名称:氟苯尼考粉\n"));
        assertEquals(2, rows.getChildCount());

        // A key with no match must empty the list, not keep the rows of the previous search.
        search(list, "无此企业");
        AppTestSupport.waitFor(() -> rows.getChildCount() == 0);
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void phoneListPutsConsultNumbersFirstAndKeepsEachRowsNumbersWhileScrolling() throws Exception {
        Activity phones = open(R.id.home_ll_phone);
        RecyclerView rows = (RecyclerView) phones.findViewById(R.id.common_recycler_view);
        // the work time and the rows come from two requests, either may finish first
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0
                && ((TextView) rows.getChildAt(0).findViewById(R.id.phone_tv_work_time)).length() > 0);
        assertEquals("工作时间：周一至周五\n上午 9:00-11:30\n下午 13:30-17:00",
                ((TextView) rows.getChildAt(0).findViewById(R.id.phone_tv_work_time)).getText().toString());
        // The consult numbers come first, joined by a comma as phoneRows builds them.
        assertEquals("业务咨询:010-59190001,010-59190002", phoneRows(rows).get(0));

        // on this short screen scrolling shows each row again in a view another row used before
        Set<String> seen = new HashSet<>();
        // The scrolls go to 3, back to 0 and then to 2. Every attached row is collected after each
        // scroll, so the final set shows each title with its own numbers after recycling.
        for (int position : new int[]{3, 0, 2}) {
            rows.scrollToPosition(position);
            AppTestSupport.waitFor(() -> true);
            seen.addAll(phoneRows(rows));
        }
        assertEquals(new HashSet<>(Arrays.asList("业务咨询:010-59190001,010-59190002", "兽药审批:010-59191111",
                "饲料审批:010-59192222,010-59192223", "投诉监督:010-59193333")), seen);

        // After the last scroll, child 2 holds 饲料审批. Its second number view is tapped, so the dial
        // intent must carry 010-59192223 and not the first number.
        assertEquals("饲料审批:010-59192222,010-59192223", phoneRows(rows).get(2));
        ((ViewGroup) rows.getChildAt(2).findViewById(R.id.phone_item_ll_phone)).getChildAt(1).performClick();
        Intent dial = shadowOf(phones).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-59192223", dial.getDataString());
    }

    @Test
    public void consultFaqShowsTheAnswerOfTheChosenItem() throws Exception {
        Activity consult = open(R.id.home_ll_consult);
        RecyclerView rows = (RecyclerView) consult.findViewById(R.id.common_recycler_view);
        // The consult topics list three rows. The second one opens a FAQ with two items.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(Arrays.asList("兽药", "饲料", "进口登记"), texts(rows, R.id.consult_item_tv_title));
        rows.getChildAt(1).performClick();
        Activity faq = AppTestSupport.startNext(consult);
        Spinner spinner = (Spinner) faq.findViewById(R.id.faq_spinner_items);
        AppTestSupport.waitFor(() -> loaded(faq, R.id.web_view) != null);
        assertEquals(2, spinner.getCount());
        // The first item's answer is loaded without any selection change.
        assertTrue(loaded(faq, R.id.web_view).contains("饲料添加剂生产许可需要提交哪些材料"));

        spinner.setSelection(1);
        // Selecting the second item, which has no answer, shows the no-data toast.
        AppTestSupport.waitFor(() -> "暂无数据".equals(AppTestSupport.toast()));
    }

    /** Starts the list while the backend is down, then loads more once it is back. */
    private static Activity failFirstPageThenLoadMore(ActivityController<? extends Activity> list) throws Exception {
        AppTestSupport.offline();
        Activity shown = list.setup().get();
        // The failed first load is over once the loading dialog is no longer shown. Only then is
        // the backend brought back, so the first page cannot succeed.
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.backend();
        ((SmartRefreshLayout) shown.findViewById(R.id.refresh_layout)).autoLoadMore();
        return shown;
    }


    /**
     * Unlike the statistics helper, this one does not log in before launch.
     */
    private static Activity open(int tile) throws Exception {
        Activity main = AppTestSupport.launch(null);
        main.findViewById(tile).performClick();
        return AppTestSupport.startNext(main);
    }

    /**
     * The search is typed and its icon tapped without any wait, so callers wait for the new row
     * count themselves.
     */
    private static void search(Activity list, String key) {
        ((EditText) list.findViewById(R.id.recycler_et_search)).setText(key);
        list.findViewById(R.id.recycler_img_search).performClick();
    }

    /** One field of each row the backend serves for a content category, key and page of 10. */
    private static List<String> served(String category, String key, int page, String field) throws Exception {
        // The stub is queried directly, so expected values come from the backend's data when the
        // test runs. The key is URL-encoded as UTF-8 so Chinese keys survive the query string. An
        // empty key is sent as key= with no value.
        JSONArray rows = JSON.parseObject(AppTestSupport.get("api/content/list?siteId=1&categoryId=" + category
                + "&key=" + URLEncoder.encode(key, "UTF-8") + "&pageNumber=" + page + "&pageSize=10")).getJSONArray("data");
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            r.add(rows.getJSONObject(i).getString(field));
        }
        return r;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> r = new ArrayList<>();
        // Only children attached to the RecyclerView are read, which means the rows laid out on
        // screen and not every adapter item. A row without the given id would throw a
        // NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            r.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return r;
    }

    /**
     * Collects the current text colour of each attached grid cell, in child order, to show which
     * cell is highlighted.
     */
    private static List<Integer> textColors(RecyclerView grid) {
        List<Integer> r = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            r.add(((TextView) grid.getChildAt(i).findViewById(R.id.flex_box_tv_text)).getCurrentTextColor());
        }
        return r;
    }

    /** Each phone row shown as "title:number,number" (the header shows its consult rows first). */
    private static List<String> phoneRows(RecyclerView list) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup numbers = (ViewGroup) list.getChildAt(i).findViewById(R.id.phone_item_ll_phone);
            StringBuilder row = new StringBuilder(((TextView) list.getChildAt(i).findViewById(R.id.phone_item_tv_title)).getText());
            for (int n = 0; n < numbers.getChildCount(); n++) {
                // The numbers follow the title directly, with a comma only between numbers, as in
                // 业务咨询:010-59190001,010-59190002. The colon therefore comes from the title text.
                row.append(n > 0 ? "," : "").append(((TextView) numbers.getChildAt(n)).getText());
            }
            r.add(row.toString());
        }
        return r;
    }

    private static String loaded(Activity activity, int webView) {
        // Returns null until the WebView has received loadDataWithBaseURL, so it can serve as a
        // wait condition. After that it returns the data of the last such call.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the popups shown in the application. This returns the newest one, or
        // null if none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a view that opens a popup list and returns the list once the new popup shows. */
    private static RecyclerView popupRows(View tapped) throws Exception {
        // The popup recorded before the tap is kept, so an older popup that is still recorded is
        // not mistaken for the new one.
        PopupWindow before = latestPopup();
        tapped.performClick();
        AppTestSupport.waitFor(() -> latestPopup() != null && latestPopup() != before && latestPopup().isShowing());
        return (RecyclerView) latestPopup().getContentView().findViewById(R.id.common_recycler_view);
    }

    /** The attachment button lists the titles in a popup; a tap closes it and views the address. */
    private static void assertAttachments(Activity detail, List<String> titles, String firstPath) throws Exception {
        assertTrue(detail.findViewById(R.id.tv_accessory).isEnabled());
        RecyclerView rows = popupRows(detail.findViewById(R.id.tv_accessory));
        AppTestSupport.waitFor(() -> rows.getChildCount() == titles.size());
        assertEquals(titles, texts(rows, R.id.service_item_title));
        rows.getChildAt(0).performClick();
        assertFalse(latestPopup().isShowing());
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // firstPath is relative, and the expected address is StubBackend.root() followed by it.
        assertEquals(StubBackend.root() + firstPath, view.getDataString());
    }

    private static List<LawItemBean> bookmarks() {
        // Bookmarks are a JSON array stored under cache_save_list. The "[]" default makes an empty
        // cache parse as an empty list.
        return JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"), LawItemBean.class);
    }
}
