/*
 * Robolectric tests of the personal profile screens, run against the stub backend from
 * AppTestSupport. Each test opens the profile through the personal tab of a signed-in account,
 * edits or submits fields, and then checks the screen, the toast, the backend's stored data or a
 * later login. The backend is fetched once for the class and reset before every test, because
 * these tests write to it: a saved company profile and a changed password. The company test checks
 * a save by loading the profile again. The government test checks a password change by logging in
 * with the old password and then the new one.
 */
package com.mobile.oa.module.personal;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

import static com.mobile.oa.AppTestSupport.startNext;
import static com.mobile.oa.AppTestSupport.waitFor;
import static com.mobile.oa.module.personal.PersonalFragmentTest.personalTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfileActivityTest {

    /**
     * Shared by every test in the class; it is set once in startBackend and cleared in reset.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void reset() throws Exception {
        // Both tests change stored data (the profile and the password), so each one starts from
        // the backend's initial state.
        backend.reset();
    }

    @After
    public void idle() throws Exception {
        // Ends each test with one more waitFor pass, using a condition that already holds.
        waitFor(() -> true);
    }

    /**
     * Casts to TextView, so the same helper reads both labels and EditText fields, since EditText
     * extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts from the main activity on the personal tab for the account, clicks the information
     * row and returns the activity that the click started.
     */
    private static Activity openProfile(String account) throws Exception {
        Activity main = personalTab(account);
        main.findViewById(R.id.personal_tv_information).performClick();
        return startNext(main);
    }

    @Test
    public void savedCompanyProfileIsWhatTheNextLoadShows() throws Exception {
        Activity profile = openProfile("qiye");
        // The profile fills in after the backend replies, so the test waits for the company code
        // before it asserts any field.
        waitFor(() -> !text(profile, R.id.profile_et_company_code).isEmpty());
        assertEquals("星河科技有限公司", text(profile, R.id.profile_et_company_name));
        assertEquals("100020", text(profile, R.id.profile_et_company_code));
        ((EditText) profile.findViewById(R.id.profile_et_contact_phone)).setText("13911112222");
        ((EditText) profile.findViewById(R.id.profile_et_company_address)).setText("北京市海淀区新路2号");
        // A successful save both finishes the screen and shows the success toast, and the test
        // checks both.
        profile.findViewById(R.id.profile_tv_save).performClick();
        waitFor(profile::isFinishing);
        assertEquals("保存成功！", AppTestSupport.toast());

        // A fresh screen shows what the backend stored, not what the first screen still holds in
        // its fields.
        Activity again = openProfile("qiye");
        // The new phone number appearing marks the end of the load, and only then is the address
        // compared.
        waitFor(() -> "13911112222".equals(text(again, R.id.profile_et_contact_phone)));
        assertEquals("北京市海淀区新路2号", text(again, R.id.profile_et_company_address));
        // the fields this screen does not show are sent back as they were loaded
        assertEquals("刘法人", backend.db().getJSONArray("users").getJSONObject(0).getString("legalperson_name"));
    }

    /** Types the three passwords and submits. */
    private static void submit(Activity change, String current, String fresh, String repeat) {
        ((EditText) change.findViewById(R.id.change_password_et_current_password)).setText(current);
        ((EditText) change.findViewById(R.id.change_password_et_new_password)).setText(fresh);
        ((EditText) change.findViewById(R.id.change_password_et_repeat_password)).setText(repeat);
        change.findViewById(R.id.change_password_commit).performClick();
    }

    /** Tries a login on LoginActivity; true when it succeeds, false when it is refused. */
    private static boolean logsIn(String account, String password) throws Exception {
        // Clears earlier toasts, so the wait below cannot match a wrong-password toast left by a
        // previous attempt.
        ShadowToast.reset();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // A login ends in one of two ways: the activity finishes, or the wrong-password toast
        // appears. The result is whichever happened.
        waitFor(() -> login.isFinishing() || "密码输入错误，请重新输入".equals(AppTestSupport.toast()));
        return login.isFinishing();
    }

    @Test
    public void governmentProfilePasswordChangeNeedsTheCurrentOne() throws Exception {
        Activity profile = openProfile("dating");
        // The account "dating" is given the government variant of the profile screen.
        assertEquals(PersonalProfileGovActivity.class, profile.getClass());
        assertEquals("李大厅", text(profile, R.id.profile_tv_user_name));
        profile.findViewById(R.id.profile_rl_change_password).performClick();
        Activity change = startNext(profile);

        // The toasts are asserted right after each click, with no wait. The wrong current password
        // is rejected first, and then a repeat that differs from the new password.
        submit(change, "654321", "abc123", "abc123");
        assertEquals("当前密码输入错误", AppTestSupport.toast());
        submit(change, "123456", "abc123", "abc124");
        assertEquals("新密码输入错误", AppTestSupport.toast());
        // Only a correct current password with a matching repeat is submitted to the backend,
        // which finishes the screen.
        submit(change, "123456", "abc123", "abc123");
        waitFor(change::isFinishing);
        assertEquals("修改密码成功", AppTestSupport.toast());
        // The signed-in user's stored password follows the change.
        assertEquals("abc123", UserInfo.instance().password);

        waitFor(() -> true);
        // The old password is refused and the new one accepted, which shows the change reached the
        // backend and not only UserInfo.
        assertFalse(logsIn("dating", "123456"));
        waitFor(() -> true);
        assertTrue(logsIn("dating", "abc123"));
    }
}
