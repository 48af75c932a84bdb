/*
 * Checks that a share whose picture URL the stub backend cannot serve ends in failure. The WeChat
 * share ends by finishing the empty platform activity and showing the failure toast. The Weibo
 * share ends by calling the listener's onError once.
 */
package com.selledex.share.platform.share;

import android.app.Activity;

import com.mobile.oa.AppTestSupport;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.ShareItem;
import com.selledex.share.platform.EmptyActivity;
import com.selledex.share.platform.PlatformConst;
import com.selledex.share.platform.PlatformUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubBackend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareImageLoadTest {

    /**
     * Incremented by the Weibo listener's onError. The final wait expects exactly one call.
     */
    private int errors;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    /** The share's picture cannot be loaded: the share ends with a failure instead of a blank screen. */
    @Test
    public void pictureThatFailsToLoadEndsTheShare() throws Exception {
        ShareBean bean = new ShareBean();
        // The path is under the stub backend's root, but no picture is served at it.
        bean.image = StubBackend.root() + "no/such/picture.png";
        bean.url = StubBackend.root();
        bean.wechat = new ShareItem();
        Activity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();

        ShareWXUtil.getInstance().share(PlatformConst.SHARE_WEBPAGE, PlatformConst.WXSceneSession, bean);
        // The EmptyActivity built above finishing signals that the WeChat share has ended.
        AppTestSupport.waitFor(empty::isFinishing);
        assertEquals("分享失败", AppTestSupport.toast());

        ShareWeiBoUtil.getInstance().share(empty, bean, new PlatformUtils.OnPlatformShareListener() {
            @Override
            public void onShareComplete(String share_type) {
            }

            @Override
            public void onError() {
                errors++;
            }

            @Override
            public void onCancel() {
            }
        });
        // The Weibo share reports its failure through the listener and not through a toast.
        AppTestSupport.waitFor(() -> errors == 1);
    }
}
