/*
 * Checks that logging in as "siju" binds the JPush alias to the account and one tag per push
 * service the user keeps on. It also checks that the push preferences and the user's name land in
 * the user cache and UserInfo.
 */
package com.mobile.oa.module.push;

import com.alibaba.fastjson.JSON;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.UserInfo;
import com.selledex.cache.core.CacheManager;
import com.selledex.cache.core.ICache;

import cn.jpush.android.api.JPushInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JpushManagerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void loginBindsAliasAndATagPerPushServiceTheUserKeepsOn() throws Exception {
        assertTrue(JPushInterface.isInited());
        AppTestSupport.login("siju", "123456");
        // The user id becoming "500" marks the end of the login.
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));

        assertEquals("siju", JPushInterface.getAlias());
        // siju has 法规 (193) off; new messages (-1) go by tag "0"; 198 always
        assertEquals(new HashSet<>(Arrays.asList("192", "194", "0", "198")), JPushInterface.getTags());
        ICache cache = CacheManager.instance(Constants.userCacheOptions);
        // With false as the default, only a stored true passes.
        assertTrue(cache.get("cache_push_service", false));
        // The law tag's hsid joins the user id and the service number: "500" and "193" give
        // "500_193".
        assertEquals("500_193", JSON.parseObject(cache.get("cache_push_law_tag", "{}")).getString("hsid"));
        assertEquals("赵司局", UserInfo.instance().name);
    }
}
