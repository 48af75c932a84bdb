/*
 * Checks the first screen against the stub backend. The launcher's home banner must hold one image
 * view per item of a content list read straight from the backend, and each view must get a
 * drawable. Each item's thumb must also sit in the image loader's memory cache exactly once.
 */
package com.mobile.oa;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mobile.oa.view.BannerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void launcherShowsHomeBannerWithTheListedImages() throws Exception {
        // The list is read directly from the backend, so the expected count comes from the seed
        // data rather than a fixed number.
        JSONArray listed = JSON.parseObject(AppTestSupport.get("api/content/list?siteId=1&categoryId=188")).getJSONArray("data");
        assertTrue(listed.size() > 0);

        Activity activity = AppTestSupport.launch(null);
        BannerView banner = (BannerView) activity.findViewById(R.id.home_banner_view);
        // Children appear only after the app's own request has returned on another thread, so this
        // waits on the main looper.
        AppTestSupport.waitFor(() -> banner.getChildCount() == listed.size());

        // each listed image was fetched, decoded and put into its slot of the banner
        AppTestSupport.waitFor(() -> {
            for (int i = 0; i < listed.size(); i++) {
                if (((ImageView) banner.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < listed.size(); i++) {
            String uri = listed.getJSONObject(i).getString("thumb");
            // Exactly one cached bitmap per URI means each image was decoded into the cache at one
            // size only.
            assertEquals(1, MemoryCacheUtils.findCachedBitmapsForImageUri(uri, ImageLoader.getInstance().getMemoryCache()).size());
        }
    }
}
