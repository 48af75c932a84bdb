/*
 * Robolectric tests of the WeChat sign-in flow. Before each test, the app asks PlatformUtils for a
 * WeChat login with a listener that records the signed-in user or counts failures. The answer
 * helper then plays WeChat's reply by sending an SDK message that starts WXEntryActivity. The
 * tests cover a code that the stub server maps to a user, unknown codes, a cancelled
 * authorisation, an unreachable server, and a cached access token that is reused, renewed when
 * expired, and forgotten on logout.
 */
package com.mobile.oa.module.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.wxapi.WXEntryActivity;
import com.selledex.cache.core.CacheManager;
import com.selledex.share.bean.QQUserBean;
import com.selledex.share.bean.WBUserBean;
import com.selledex.share.bean.WXUserBean;
import com.selledex.share.platform.PlatformConst;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.share.platform.login.LoginWXActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Set by the login listener on success. JUnit creates a new instance for each test, so this
     * starts null in each one.
     */
    private WXUserBean user;
    /**
     * Counts onLoginFailed calls. The assertions compare running totals across the steps of a
     * test.
     */
    private int failures;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    /** The app asks for a WeChat sign-in through PlatformUtils, which registers this test as the login listener. */
    @Before
    public void askForSignIn() throws Exception {
        // Clears any cached sign-in, because the token cache outlives a test and would otherwise
        // answer for the next one.
        LoginWXActivity.logout();
        Activity main = AppTestSupport.launch(null);
        PlatformUtils.getInstance().login(main, PlatformConst.PLAT_NAME_WEI_XIN, new PlatformUtils.OnLoginListener() {
            @Override
            public void onLoginSuccess(WXUserBean wx, WBUserBean wb, QQUserBean qq) {
                user = wx;
            }

            @Override
            public void onLoginFailed() {
                failures++;
            }
        });
        // Lets the activity that the login request started come up, so a reply has a sign-in
        // waiting for it.
        AppTestSupport.startNext(main);
    }

    @Test
    public void codeSignsInTheUserTheServerNames_errorRepliesFail() throws Exception {
        answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
        AppTestSupport.waitFor(() -> user != null);
        assertEquals("oWX100", user.openid);
        assertEquals("张企业", user.nickname);
        // The stub server's token is "AT_" followed by the code, so "wxcode100" gives
        // "AT_wxcode100".
        assertEquals("AT_wxcode100", token());

        // an unknown code: WeChat's error reply is no token, nobody is signed in
        LoginWXActivity.logout();
        // The user is cleared so that the next step's assertNull reflects that step alone.
        user = null;
        answer(BaseResp.ErrCode.ERR_OK, "nosuchcode");
        // WeChat's error reply for an unknown code makes the sign-in fail with a toast.
        AppTestSupport.waitFor(() -> "登录失败".equals(AppTestSupport.toast()));
        AppTestSupport.waitFor(() -> true);
        assertNull(user);
        // An empty string is the helper's default, so no token was cached for the failed code.
        assertEquals("", token());
        assertEquals(1, failures);

        // A cancelled authorisation counts as a second failure, and its toast is checked with no
        // wait.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("授权取消", AppTestSupport.toast());
        assertEquals(2, failures);
    }

    @Test
    public void signInFailsWhenWeChatCannotBeReached() throws Exception {
        try {
            // no token yet: asking for one fails
            AppTestSupport.offline();
            answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
            AppTestSupport.waitFor(() -> failures == 1);

            // a cached token: checking it fails
            AppTestSupport.backend();
            // Back online, this sign-in caches a token for the offline check that follows.
            answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
            AppTestSupport.waitFor(() -> user != null);
            user = null;
            AppTestSupport.offline();
            answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
            // This time the failure comes from checking the cached token, not from the code.
            AppTestSupport.waitFor(() -> failures == 2);
            assertNull(user);
        } finally {
            // Restores the backend even when an assertion fails, so later tests do not run
            // offline.
            AppTestSupport.backend();
        }
    }

    @Test
    public void cachedTokenIsCheckedThenRefreshed_logoutForgetsIt() throws Exception {
        answer(BaseResp.ErrCode.ERR_OK, "wxcode500");
        AppTestSupport.waitFor(() -> user != null);

        // signed in before: the cached token answers, whatever the code
        user = null;
        // The code "wxcode100" would give oWX100, but the token cached by the first sign-in
        // answers for oWX500.
        answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
        AppTestSupport.waitFor(() -> user != null);
        assertEquals("oWX500", user.openid);

        // a token the server no longer takes is renewed with the refresh token
        CacheManager.instance(PlatformConst.userCacheOptions).put("wx_access_token_key", "expired").apply();
        user = null;
        answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
        AppTestSupport.waitFor(() -> user != null);
        assertEquals("oWX500", user.openid);
        assertEquals("AT_wxcode500", token());

        // After logout the cache is empty, so the code decides the user again.
        LoginWXActivity.logout();
        user = null;
        answer(BaseResp.ErrCode.ERR_OK, "wxcode100");
        AppTestSupport.waitFor(() -> user != null);
        assertEquals("oWX100", user.openid);
    }

    /** WeChat's reply to the sign-in request: its SDK's message to the app's WXEntryActivity. */
    private void answer(int errCode, String code) {
        // Packs the reply the way the WeChat SDK does: the SendAuth response, the SDK's token key
        // and the app id in the content URI.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.mobile.oa";
        args.content = "weixin://sendresp?appid=wx_app_id";
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Sending the message starts an activity, and Robolectric records it instead of launching
        // it.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // WXEntryActivity handles the reply and finishes in the same setup pass.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    private static String token() {
        // Returns "" when no access token is cached.
        return CacheManager.instance(PlatformConst.userCacheOptions).get("wx_access_token_key", "");
    }

}
