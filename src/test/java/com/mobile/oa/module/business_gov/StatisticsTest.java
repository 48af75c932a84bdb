/*
 * Drives the government statistics screens under Robolectric against the stub backend. Each test
 * logs in, goes from the main screen's business tab through the statistics menu to one screen, and
 * then checks its validation toasts, its query results or its date text. open() holds the shared
 * navigation and pick() holds the date picking, so the tests differ only in the menu row and in
 * what they assert. The backend is started once for the class, so every test reads the same stub
 * data.
 */
package com.mobile.oa.module.business_gov;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.ApproveSearchItemBean;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.bean.StatisticsAnalyzeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.mobile.oa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    /** Opens the statistics tile as the hall (class 3) and then the menu row. */
    private static Activity open(int row) throws Exception {
        // The login comes before launch, so the main screen starts with this account. The
        // statistics tile is tapped from the business tab, and the menu screen then starts the
        // screen for the given row.
        AppTestSupport.login("dating", "123456");
        Activity main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.business_gov_statistics).performClick();
        Activity menu = AppTestSupport.startNext(main);
        menu.findViewById(row).performClick();
        return AppTestSupport.startNext(menu);
    }

    /** Picks a day in the date picker that the view opens, as a tap on the day and on OK would. */
    private static void pick(StatisticsAnalyzeActivity screen, TextView view, LocalDate day) throws Exception {
        view.performClick();
        // The picker shows as a fragment tagged ApproveSearch. The helper waits for it to appear,
        // and after OK waits for it to go away, so the next step cannot run while the dialog is
        // still open.
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("ApproveSearch") != null);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker =
                (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) screen.getFragmentManager().findFragmentByTag("ApproveSearch");
        // The library's picker counts months from zero, so getMonthValue() is lowered by one: 5
        // March 2024 is passed as (2024, 2, 5).
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("ApproveSearch") == null);
    }

    @Test
    public void queryNeedsBothDates() throws Exception {
        StatisticsAnalyzeActivity screen = (StatisticsAnalyzeActivity) open(R.id.statistics_analyze);
        // With no date chosen, the query is refused with the start-date toast. Once only the start
        // date is set, the refusal moves on to the end date.
        screen.tvQuery.performClick();
        assertEquals("请选择起始时间", AppTestSupport.toast());
        pick(screen, screen.tvStartDate, LocalDate.now().minusDays(30));
        screen.tvQuery.performClick();
        assertEquals("请选择终止时间", AppTestSupport.toast());
    }

    @Test
    public void queryShowsTheThreeGroupsOfTheChosenProject() throws Exception {
        StatisticsAnalyzeActivity screen = (StatisticsAnalyzeActivity) open(R.id.statistics_analyze);
        // This account is served five projects. The first, 兽药变更注册, is selected by default, so the
        // query below runs for it.
        waitFor(() -> screen.spinnerCompany.getCount() == 5);
        assertEquals("兽药变更注册", ((ServiceItemBean) screen.spinnerCompany.getSelectedItem()).projectname);
        pick(screen, screen.tvStartDate, LocalDate.now().minusDays(30));
        pick(screen, screen.tvEndDate, LocalDate.now());
        screen.tvQuery.performClick();
        waitFor(() -> screen.adapter.getItemCount() == 3);
        List<String> rows = new ArrayList<>();
        // Each group is turned into one string of title, handled, forword and finish rate, so all
        // three rows are compared in one assertion.
        for (StatisticsAnalyzeBean b : screen.adapter.mBeans) rows.add(b.groupTitle + " " + b.handled + " " + b.forword + " " + b.finishrate);
        // 兽药变更注册 in the last 30 days: applied e03,e08,e11,e17; accepted e08,e11,e17; finished e17
        assertEquals("[申请情况 3 1 25.0%, 受理情况 3 1 33.3%, 办结情况 1 1 100.0%]", rows.toString());
        // Switching the radio group to departments reloads the spinner. It then holds two entries
        // and shows 规划司 first.
        screen.radioGroup.check(R.id.information_rb_dept);
        waitFor(() -> screen.spinnerCompany.getCount() == 2);
        assertEquals("规划司", ((TextView) screen.spinnerCompany.getSelectedView()).getText());
    }

    @Test
    public void completeStatisticsListsFinishedItems() throws Exception {
        CompleteActivity screen = (CompleteActivity) open(R.id.statistics_complete);
        waitFor(() -> screen.adapter.getItemCount() > 0);
        List<String> codes = new ArrayList<>();
        for (ApproveSearchItemBean b : screen.adapter.mBeans) codes.add(b.code);
        // The finished items are expected in exactly this order of codes.
        assertEquals("[20240017, 20240018, 20240019, 20240020]", codes.toString());
        screen.tvStartDate.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The platform date dialog also counts months from zero, so (2024, 2, 5) is 5 March. The
        // field shows it as 2024-3-5, with no zero padding.
        dialog.updateDate(2024, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2024-3-5".equals(screen.tvStartDate.getText().toString()));
    }
}
