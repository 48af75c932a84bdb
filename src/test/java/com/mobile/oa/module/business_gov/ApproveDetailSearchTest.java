/*
 * Robolectric tests for the approval detail screen opened from the 待办 list and for the search
 * screen opened from 在线审批, both as the dating user. Navigation and waiting reuse GovApproveTest's
 * static helpers: govTab logs in, tile opens a screen, ids waits for a row count and row finds a
 * bound child view. This class never resets the backend before its tests, and none of its tests
 * change items; they only open, read and query. Dates are entered through the real
 * DatePickerDialog fragment, and results are read from the search adapter's beans.
 */
package com.mobile.oa.module.business_gov;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveSearchItemBean;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mobile.oa.AppTestSupport.waitFor;
import static com.mobile.oa.module.business_gov.GovApproveTest.govTab;
import static com.mobile.oa.module.business_gov.GovApproveTest.ids;
import static com.mobile.oa.module.business_gov.GovApproveTest.row;
import static com.mobile.oa.module.business_gov.GovApproveTest.tile;
import static com.mobile.oa.module.business_gov.GovApproveTest.toast;
import static org.junit.Assert.assertEquals;

/** 审批详情 from the 待办 list and 审批信息查询 from 在线审批. */
@RunWith(RobolectricTestRunner.class)
public class ApproveDetailSearchTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend handle is not kept, because these tests only read the screens and never
        // inspect backend records.
        AppTestSupport.backend();
    }

    @Test
    public void detailShowsTheSeededItem() throws Exception {
        Activity doing = tile(govTab("dating"), R.id.business_gov_item_doing);
        // ids waits for the first page of 10 rows; the seeded item 20240005 sorts first.
        assertEquals("20240005", ids(doing, 10).get(0));
        row(doing, 0, R.id.approve_tv_show_detail).performClick();
        // Clicking the detail link of row 0 starts the detail activity, which is taken as the next
        // started screen.
        Activity detail = AppTestSupport.startNext(doing);
        // The title is filled in only after the detail has loaded, so the test waits for it before
        // reading the other fields.
        waitFor(() -> "新兽药注册".equals(text(detail, R.id.title_bar_tv_title)));
        assertEquals("星河科技有限公司", text(detail, R.id.approve_detail_tv_company));
        assertEquals("头孢噻呋注射液", text(detail, R.id.approve_detail_tv_project_name));
        assertEquals("Ceftiofur Injection", text(detail, R.id.approve_detail_tv_english_des));
        assertEquals("经办人：李大厅", text(detail, R.id.approve_detail_operator));
        assertEquals("审批结果：待受理", text(detail, R.id.approve_detail_tv_result));
    }

    /** The search screen opened from 在线审批 as dating, once its first page and permit names are in. */
    private ApproveSearchActivity openSearch() throws Exception {
        Activity online = tile(govTab("dating"), R.id.business_gov_approve);
        // Waits for the online list's 3 rows so the title bar button is pressed on a screen that
        // has finished loading.
        ids(online, 3);
        online.findViewById(R.id.title_bar_right_text).performClick();
        ApproveSearchActivity search = (ApproveSearchActivity) AppTestSupport.startNext(online);
        // The search screen is ready only when both its first page of 10 results and the 6 permit
        // names in the spinner have arrived.
        waitFor(() -> search.adapter.mBeans.size() == 10 && search.spinnerXukemingcheng.getCount() == 6);
        return search;
    }

    @Test
    public void searchNarrowsByApplicantAndDateAndSaysWhenNothingMatches() throws Exception {
        ApproveSearchActivity search = openSearch();
        search.etShenqingren.setText("远山动保");
        // The date range runs from five days ago to today; together with the applicant it selects
        // exactly the three serials below.
        pickDate(search, search.tvDateStart, LocalDate.now().minusDays(5));
        pickDate(search, search.tvDateEnd, LocalDate.now());
        // autoRefresh reloads with the filters typed above.
        search.refreshLayout.autoRefresh();
        List<String> found = Arrays.asList("20240004", "20240007", "20240016");
        waitFor(() -> found.equals(applyids(search)));
        search.etShenqingren.setText("无此申请人");
        search.tvQuery.performClick();
        // A query that matches nothing gives this toast.
        toast("无符合条件的数据");
        // The previous three results stay on screen after the empty query.
        assertEquals(found, applyids(search));
    }

    @Test
    public void queryAfterPagingShowsOnlyItsOwnRows() throws Exception {
        ApproveSearchActivity search = openSearch();
        // The first page is extended before querying, so the test can check that the query's
        // result replaces the paged rows rather than adding to them.
        search.refreshLayout.autoLoadMore();
        waitFor(() -> !search.refreshLayout.isLoading());
        search.etLiushuihao.setText("20240007");
        search.tvQuery.performClick();
        // Only the queried serial must remain once loading has ended.
        waitFor(() -> !search.refreshLayout.isLoading() && Arrays.asList("20240007").equals(applyids(search)));
    }

    /**
     * Opens the picker from the field and waits for its dialog fragment, tagged "ApproveSearch",
     * to show. It then selects the day, presses OK, and waits for the fragment to go so that the
     * next pick does not find the old dialog. The month is given zero-based, as Calendar counts
     * months: a LocalDate in March (month value 3) is passed as 2.
     */
    private static void pickDate(ApproveSearchActivity search, View field, LocalDate date) throws Exception {
        field.performClick();
        waitFor(() -> search.getFragmentManager().findFragmentByTag("ApproveSearch") != null);
        DatePickerDialog picker = (DatePickerDialog) search.getFragmentManager().findFragmentByTag("ApproveSearch");
        waitFor(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        picker.onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        waitFor(() -> search.getFragmentManager().findFragmentByTag("ApproveSearch") == null);
    }

    /**
     * Serial numbers of the search adapter's current beans, in display order.
     */
    private static List<String> applyids(ApproveSearchActivity search) {
        List<String> ids = new ArrayList<>();
        for (ApproveSearchItemBean bean : search.adapter.mBeans) ids.add(bean.applyid);
        return ids;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
