/*
 * Covers the home tiles that require a login: the complaint and evaluation tabs of the appraise
 * screen, and the opinion tile. The opinion tile opens a feedback form for a company account and a
 * paged opinion list for government accounts. Tests log in either through the login screen a tile
 * starts (tileAfterLogin) or directly with AppTestSupport.login. They then fill a form and check
 * the dialog or toast, together with the rows found in the stub backend's tables. The backend is
 * fetched again before every test and kept in a field so those tables can be read.
 */
package com.mobile.oa.module.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.module.login.LoginActivity;
import com.mobile.oa.view.WMDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tiles that ask for a login first: 监督评价 (complaint, evaluation) and 意见建议 (company and government). */
@RunWith(RobolectricTestRunner.class)
public class LoginTilesTest {

    /**
     * Gives access to the stub's complaints and opinions tables after a submission.
     */
    private StubBackend backend;
    /**
     * Set by tileAfterLogin so a test can tap the tile again on the same main screen, as the
     * government opinion test does.
     */
    private Activity main;

    @Before
    public void resetBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    /** From the app's start: taps the tile, logs in on the screen it opens, and starts what the tile opens then. */
    private Activity tileAfterLogin(int tile, String account) throws Exception {
        main = AppTestSupport.launch(null);
        main.findViewById(tile).performClick();
        // The tile first starts the login screen. Its intent is captured and used to build the
        // login activity, so any extras the tile added reach it.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.login_et_account, account);
        type(login, R.id.login_et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        // Once login finishes, its result code and data are delivered back to main as the result
        // for toLogin. Main is then expected to start the tile's own screen.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return AppTestSupport.startNext(main);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String dialogText() {
        // Validation messages on these forms appear in a WMDialog whose subtitle holds the text.
        return ((WMDialog) ShadowDialog.getLatestDialog()).getSubtitle();
    }

    private JSONArray table(String key) {
        // Reads the named table from the stub's data at the time of the call, so it sees rows
        // posted just before.
        return backend.db().getJSONArray(key);
    }

    /**
     * Fills every complaint field with a valid value, so each validation case can change one field
     * afterwards. The content is 16 characters, above the 10-character minimum.
     */
    private static void fillComplaint(Activity a, String code) {
        type(a, R.id.et_user_title, "窗口办理超时");
        type(a, R.id.et_content, "办理许可时窗口超过期限仍未答复。");
        type(a, R.id.et_user_name, "张企业");
        type(a, R.id.et_address, "北京市朝阳区星河路1号");
        type(a, R.id.et_phone, "13800000100");
        type(a, R.id.et_email, "zhang@xinghe.example");
        type(a, R.id.et_verification_code, code);
    }

    private static String code(Activity a) {
        // The verification view keeps its current code in a private field named code. It is read
        // by reflection so tests can type the right value.
        return ReflectionHelpers.getField(a.findViewById(R.id.view_verification_code), "code");
    }

    @Test
    public void complaintFromTheAppraiseTileAfterLoginIsStored() throws Exception {
        Activity appraise = tileAfterLogin(R.id.home_ll_appraise, "qiye");
        assertTrue(appraise instanceof AppraiseActivity);
        AppTestSupport.waitFor(() -> appraise.findViewById(R.id.et_user_title) != null);
        String before = code(appraise);
        appraise.findViewById(R.id.img_refresh).performClick();
        // A refresh must draw a different code.
        assertNotEquals(before, code(appraise));
        // The code is typed in lower case, so the check is expected to ignore case.
        fillComplaint(appraise, code(appraise).toLowerCase());
        appraise.findViewById(R.id.appraise_tv_commit).performClick();
        AppTestSupport.waitFor(appraise::isFinishing);
        assertEquals("提交成功", AppTestSupport.toast());
        assertEquals("窗口办理超时", table("complaints").getJSONObject(0).getString("title"));
        assertEquals("zhang@xinghe.example", table("complaints").getJSONObject(0).getString("email"));
    }

    @Test
    public void complaintWithWrongCodeEmptyFieldOrShortContentSendsNothing() throws Exception {
        AppTestSupport.login("qiye", "123456");
        Activity appraise = Robolectric.buildActivity(AppraiseActivity.class).setup().get();
        fillComplaint(appraise, "0000");
        appraise.findViewById(R.id.appraise_tv_commit).performClick();
        assertEquals("验证码不正确", dialogText());
        fillComplaint(appraise, code(appraise));
        // An address of two spaces is refused as missing, so blanks count as empty.
        type(appraise, R.id.et_address, "  ");
        appraise.findViewById(R.id.appraise_tv_commit).performClick();
        assertEquals("信息不完善，请完善信息", dialogText());
        fillComplaint(appraise, code(appraise));
        // 太短了 has three characters, below the minimum of ten.
        type(appraise, R.id.et_content, "太短了");
        appraise.findViewById(R.id.appraise_tv_commit).performClick();
        assertEquals("请输入不少于10个字符", dialogText());
        AppTestSupport.waitFor(() -> true);
        // The empty table and the still-open screen show that none of the three refused attempts
        // posted anything.
        assertEquals(0, table("complaints").size());
        assertFalse(appraise.isFinishing());
    }

    @Test
    public void complaintAndEvaluationSentJustBeforeLeavingTheScreenReportSuccess() throws Exception {
        AppTestSupport.login("qiye", "123456");
        ActivityController<AppraiseActivity> complaint = Robolectric.buildActivity(AppraiseActivity.class).setup();
        fillComplaint(complaint.get(), code(complaint.get()));
        complaint.get().findViewById(R.id.appraise_tv_commit).performClick();
        // The screen is destroyed right after commit, yet the success toast must still arrive.
        complaint.pause().stop().destroy();
        AppTestSupport.waitFor(() -> AppTestSupport.toast() != null);
        assertEquals("提交成功", AppTestSupport.toast());

        ActivityController<AppraiseActivity> evaluation = Robolectric.buildActivity(AppraiseActivity.class).setup();
        evaluation.get().findViewById(R.id.tv_tab_appraise).performClick();
        AppTestSupport.waitFor(() -> evaluation.get().findViewById(R.id.et_appraise) != null);
        type(evaluation.get(), R.id.et_appraise, "审批服务热情周到，办理迅速。");
        evaluation.get().findViewById(R.id.appraise_tv_commit).performClick();
        evaluation.pause().stop().destroy();
        // The complaint's toast is still the latest one, so the test waits for a different toast
        // before reading the evaluation's text.
        AppTestSupport.waitFor(() -> !"提交成功".equals(AppTestSupport.toast()));
        assertEquals("提交成功，感谢您的反馈", AppTestSupport.toast());
        // The evaluation is not stored as a complaint, so the table still holds only the one
        // complaint.
        assertEquals(1, table("complaints").size());
    }

    @Test
    public void evaluationFromTheAppraiseTabIsPostedAsFeedbackType4() throws Exception {
        Activity appraise = tileAfterLogin(R.id.home_ll_appraise, "shengting");
        appraise.findViewById(R.id.tv_tab_appraise).performClick();
        AppTestSupport.waitFor(() -> appraise.findViewById(R.id.et_appraise) != null);
        assertTrue(appraise.findViewById(R.id.tv_tab_appraise).isSelected());
        // The text has 8 characters with 3 spaces on each side: 14 with the spaces and 8 once
        // trimmed. Its refusal shows the length is measured after trimming.
        type(appraise, R.id.et_appraise, "   九个字的评价内容   ");
        appraise.findViewById(R.id.appraise_tv_commit).performClick();
        assertEquals("请输入不少于10个字符", dialogText());
        type(appraise, R.id.et_appraise, "审批服务热情周到，办理迅速。");
        appraise.findViewById(R.id.appraise_tv_commit).performClick();
        AppTestSupport.waitFor(appraise::isFinishing);
        assertEquals("提交成功，感谢您的反馈", AppTestSupport.toast());
        // The newest opinion is the last row of the table. The shengting login posts as u200, and
        // an evaluation is stored with type 4.
        JSONObject posted = table("opinions").getJSONObject(table("opinions").size() - 1);
        assertEquals("u200", posted.getString("userId"));
        assertEquals("4", posted.getString("type"));
        assertEquals("审批服务热情周到，办理迅速。", posted.getString("content"));
    }

    @Test
    public void companyOpinionTileOpensTheFeedbackFormAndPostsItsType() throws Exception {
        Activity feedback = tileAfterLogin(R.id.home_ll_opinion, "qiye");
        assertTrue(feedback instanceof FeedbackDetailActivity);
        // The opinion radio button is chosen, and the posted type 2 is expected to follow from it.
        feedback.findViewById(R.id.radio_button_opinion).performClick();
        type(feedback, R.id.feedback_et_content, "希望增加夜间预约办理的时段。");
        type(feedback, R.id.et_name, "张企业");
        type(feedback, R.id.et_phone_number, "13800000100");
        feedback.findViewById(R.id.feedback_tv_commit).performClick();
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", AppTestSupport.toast());
        JSONObject posted = table("opinions").getJSONObject(table("opinions").size() - 1);
        assertEquals("u100", posted.getString("userId"));
        assertEquals("2", posted.getString("type"));
        assertEquals("张企业", posted.getString("contactName"));
        assertEquals("13800000100", posted.getString("contactNumber"));
    }

    @Test
    public void governmentOpinionTileListsPagesAndAPostedOpinionAppearsInTheList() throws Exception {
        // With a government account, the same tile opens the opinion list instead of the form.
        Activity gov = tileAfterLogin(R.id.home_ll_opinion, "siju");
        assertTrue(gov instanceof FeedbackGovActivity);
        RecyclerView list = (RecyclerView) gov.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) gov.findViewById(R.id.refresh_layout)).autoLoadMore();
        // The first page holds ten opinions and load more adds one, giving eleven.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
        gov.findViewById(R.id.tv_commit).performClick();
        // Committing with an empty field is refused with a toast.
        assertEquals("请输入反馈", AppTestSupport.toast());
        type(gov, R.id.et_opinion, "建议公开各环节的办理时限。");
        gov.findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitFor(gov::isFinishing);
        assertEquals("提交成功，感谢您的反馈", AppTestSupport.toast());

        // The tile is tapped again on the saved main screen. The new list must show the posted
        // opinion as its first row.
        main.findViewById(R.id.home_ll_opinion).performClick();
        Activity again = AppTestSupport.startNext(main);
        RecyclerView newList = (RecyclerView) again.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> newList.getChildCount() > 0);
        assertEquals("建议公开各环节的办理时限。",
                ((TextView) newList.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString());
    }

    @Test
    public void governmentOpinionsLoadMoreAfterAFailedFirstPage() throws Exception {
        AppTestSupport.login("siju", "123456");
        AppTestSupport.offline();
        Activity gov = Robolectric.buildActivity(FeedbackGovActivity.class).setup().get();
        // The list is built while offline, and the no-more-data toast shows the first page has
        // failed.
        AppTestSupport.waitFor(() -> "暂无更多数据".equals(AppTestSupport.toast()));
        AppTestSupport.backend();
        ((SmartRefreshLayout) gov.findViewById(R.id.refresh_layout)).autoLoadMore();
        RecyclerView list = (RecyclerView) gov.findViewById(R.id.recycler_view);
        // With the backend back, load more shows a single row holding the content of the first
        // stored opinion.
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals(table("opinions").getJSONObject(0).getString("content"),
                ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString());
    }

    @Test
    public void governmentOpinionRowOpensItsDetail() throws Exception {
        Activity gov = tileAfterLogin(R.id.home_ll_opinion, "dating");
        RecyclerView list = (RecyclerView) gov.findViewById(R.id.recycler_view);
        // The dating account sees one opinion, and its detail must show the same title text.
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        String content = ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString();
        list.getChildAt(0).performClick();
        Activity detail = AppTestSupport.startNext(gov);
        assertTrue(detail instanceof FeedbackGovDetailActivity);
        assertEquals(content, ((TextView) detail.findViewById(R.id.feedback_tv_title)).getText().toString());
        assertEquals("意见建议详情", ((TextView) detail.findViewById(R.id.title_bar_tv_title)).getText().toString());
    }
}
