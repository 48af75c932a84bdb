package com.mobile.oa.module.login;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.bean.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void seededAccountLogsIn() throws Exception {
        AppTestSupport.login("qiye", "123456");
        assertEquals("1", UserInfo.instance().userclass);
    }
}
