/*
 * Drives the login screen under Robolectric against a stub backend, both from inside the main
 * activity and on its own. Main asks for the login screen for a result, and a login that returns
 * RESULT_OK leaves the user cache filled and main showing the business fragment that matches the
 * account. A wrong password shows a custom toast and stores nothing. Saved accounts come back
 * through the account drop-down, and the remaining tests cover the field controls and the
 * forgot-password dialog.
 */
package com.mobile.oa.module.login;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.mobile.oa.module.business.BusinessFragment;
import com.mobile.oa.module.business_gov.BusinessGovFragment;
import com.mobile.oa.module.home.HomeFragment;
import com.mobile.oa.view.WMDialog;
import com.selledex.cache.core.CacheManager;
import com.selledex.cache.core.ICache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before any test in the class, so the backend is not restarted between tests here.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    /**
     * Tests read and assert login state only through this cache: the login flag, userid, password,
     * headUrl, name and userclass.
     */
    private static ICache userCache() {
        return CacheManager.instance(Constants.userCacheOptions);
    }

    /**
     * Builds a new LoginActivity through setup, which creates, starts and resumes it, and fills
     * both fields. No button is clicked, so the caller chooses between login, skip and the other
     * controls.
     */
    private static Activity typed(String account, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        return login;
    }

    /**
     * Returns whatever fragment currently fills main_content, not only a business one; the tests
     * tell the cases apart with instanceof.
     */
    private static Object businessTab(Activity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Asserts that main asked for the login for a result, and returns that request. */
    private static ShadowActivity.IntentForResult loginAsked(Activity main) {
        // Each call takes the next queued for-result start, so a second call after another tap
        // sees the newer request.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_CODE_LOGIN, asked.requestCode);
        return asked;
    }

    @Test
    public void guestTappingBusinessLogsInFirstAndGetsTheBusinessTabOfTheClass() throws Exception {
        // A null intent launches main with no one logged in, which is why the business tab sends
        // the user to login first.
        Activity main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_business).performClick();
        ShadowActivity.IntentForResult asked = loginAsked(main);
        // 暂不登录 leaves the guest on the home tab
        Activity skipped = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        skipped.findViewById(R.id.btn_register).performClick();
        // The skipped screen's own result code goes back to main on the request's intent, with no
        // data.
        shadowOf(main).receiveResult(asked.intent, shadowOf(skipped).getResultCode(), null);
        AppTestSupport.waitFor(() -> true);
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        assertTrue(businessTab(main) instanceof HomeFragment);

        // The guest is still not logged in, so a second tap on the business tab asks for the login
        // screen again.
        main.findViewById(R.id.main_tab_business).performClick();
        asked = loginAsked(main);
        Activity login = typed("qiye", "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after the backend has answered, so this waits for
        // finishing rather than checking it at once.
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A successful login for account qiye stores the login flag, the REST user id u100 and the
        // typed password.
        assertTrue(userCache().get("login", false));
        assertEquals("u100", userCache().get("userid", ""));
        assertEquals("123456", userCache().get("password", ""));
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> businessTab(main) instanceof BusinessFragment);
        assertTrue(main.findViewById(R.id.main_tab_business).isSelected());
        // JPush alias, then initJpush fills name and portrait and binds the push tags
        assertEquals("qiye", JPushInterface.getAlias());
        AppTestSupport.waitFor(() -> JPushInterface.getTags().contains("198"));
        assertEquals(StubBackend.root() + "img/head100.png", userCache().get("headUrl", ""));
        assertEquals("张企业", userCache().get("name", ""));

        // A later login as another account, done outside main, makes main swap in the government
        // business fragment and stores userclass 2.
        AppTestSupport.login("shengting", "123456");
        AppTestSupport.waitFor(() -> businessTab(main) instanceof BusinessGovFragment);
        assertEquals("2", userCache().get("userclass", ""));
    }

    @Test
    public void wrongPasswordIsToldAndCachesNothing() throws Exception {
        Activity login = typed("qiye", "654321");
        login.findViewById(R.id.btn_login).performClick();
        // The toast uses a custom view, so its text is read from customToast_tv_message rather
        // than from the toast itself.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && "密码输入错误，请重新输入".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast_tv_message)).getText().toString()));
        assertFalse(login.isFinishing());
        assertFalse(userCache().get("login", false));
        assertEquals("", userCache().get("userid", ""));
        // The default "[]" is also returned when the key is absent, so this passes whether the
        // saved-account list is empty or was never written.
        assertEquals("[]", CacheManager.instance(Constants.appCacheOptions).get("cache_save_account", "[]"));
    }

    @Test
    public void dropDownListsSavedAccountsFillsBothFieldsAndDeletes() throws Exception {
        // Three logins with two distinct accounts produce two rows, so a repeated account is not
        // listed twice. qiye, the most recent, is row 0 and dating is row 1.
        AppTestSupport.login("qiye", "123456");
        AppTestSupport.login("dating", "123456");
        AppTestSupport.login("qiye", "123456");
        Activity login = typed("", "");
        login.findViewById(R.id.login_img_account_drop_down).performClick();
        // The drop-down is a PopupWindow, so it is found through the application shadow rather
        // than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("dating", ((TextView) second.findViewById(R.id.service_item_title)).getText().toString());
        // the popup wraps its rows and leaves the rest of the screen to the form
        assertEquals(2 * second.getHeight(), popup.getContentView().getRootView().getHeight());

        // Deleting row 0 (qiye) rewrites the stored list at once, before the list redraws, leaving
        // only dating with its password.
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals("[{\"account\":\"dating\",\"password\":\"123456\"}]",
                CacheManager.instance(Constants.appCacheOptions).get("cache_save_account", ""));
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        // Picking a saved row closes the popup and puts both the account and its password into the
        // form.
        list.getChildAt(0).performClick();
        assertFalse(popup.isShowing());
        assertEquals("dating", ((EditText) login.findViewById(R.id.login_et_account)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.login_et_password)).getText().toString());
    }

    @Test
    public void clearShowPasswordAndForgotPassword() throws Exception {
        Activity login = typed("qiye", "123456");
        EditText password = (EditText) login.findViewById(R.id.login_et_password);
        login.findViewById(R.id.login_img_password_show).performClick();
        // The first tap sets exactly the visible-password variation, and the second sets the text
        // class with the password variation, so the two values differ in more than the variation
        // bit.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        AppTestSupport.waitFor(() -> true);
        login.findViewById(R.id.login_img_password_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        AppTestSupport.waitFor(() -> true);
        // Each clear button empties only its own field; both are checked after both clicks.
        login.findViewById(R.id.login_img_account_clear).performClick();
        AppTestSupport.waitFor(() -> true);
        login.findViewById(R.id.login_img_password_clear).performClick();
        assertEquals("", ((EditText) login.findViewById(R.id.login_et_account)).getText().toString());
        assertEquals("", password.getText().toString());
        AppTestSupport.waitFor(() -> true);
        login.findViewById(R.id.login_tv_forgot_password).performClick();
        // The forgot-password link shows a WMDialog, whose subtitle carries the reset-request
        // text.
        WMDialog dialog = (WMDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.getSubtitle().contains("重置密码申请"));
    }
}
