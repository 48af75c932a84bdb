/*
 * Robolectric test of the custom push settings screen for the company account "qiye". After login,
 * the test waits for the tag binding, then opens the screen from the personal tab and checks that
 * the toggles match the server's settings. It then flips each toggle and waits until the backend's
 * pushSettings entry, the JPush tags and the user cache all show the new value.
 */
package com.mobile.oa.module.personal;

import android.app.Activity;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.selledex.cache.core.CacheManager;
import com.selledex.cache.core.ICache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubBackend;

import static com.mobile.oa.AppTestSupport.waitFor;
import static com.mobile.oa.module.personal.PersonalFragmentTest.personalTab;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalPushActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @After
    public void idle() throws Exception {
        waitFor(() -> true);
    }

    @Test
    public void togglesShowTheUsersSettingsAndAToggleIsStoredAndSent() throws Exception {
        Activity main = personalTab("qiye");
        // The tags are bound after login, so the test waits for 192 before it checks that
        // switching off removes it.
        waitFor(() -> JPushInterface.getTags().contains("192"));
        main.findViewById(R.id.personal_tv_custom_push).performClick();
        Activity push = AppTestSupport.startNext(main);
        ToggleButton noti = (ToggleButton) push.findViewById(R.id.tb_noti);
        ToggleButton service = (ToggleButton) push.findViewById(R.id.tb_service);
        assertTrue(noti.isChecked());
        // The server's settings carry over to the toggles in both directions: one is on and one is
        // off.
        assertFalse(service.isChecked()); // qiye's service notices (194) are off on the server

        // Fetched once and read again inside the waits, so the backend must update this same
        // object in place.
        JSONObject settings = backend.db().getJSONObject("pushSettings").getJSONObject("100");
        ICache userCache = CacheManager.instance(Constants.userCacheOptions);
        noti.performClick();
        // Switching notifications off stores "0" for 192 and drops the 192 tag.
        waitFor(() -> "0".equals(settings.getString("192")) && !JPushInterface.getTags().contains("192"));
        // The default passed is true, so this passes only if false was actually written.
        assertFalse(userCache.get("cache_push_noti", true));
        service.performClick();
        // Switching the service notices on stores "1" for 194 and adds the 194 tag.
        waitFor(() -> "1".equals(settings.getString("194")) && JPushInterface.getTags().contains("194"));
        assertTrue(userCache.get("cache_push_service", false));
    }
}
