/*
 * Robolectric tests of the share library. The first test checks which WeChat entries the share
 * sheet lists when one screenshot item has empty content. The second runs each share result of the
 * WeChat dialog on a separate thread, then checks that it shows its toast and reports its state to
 * the page's WebView without throwing. The third checks that Utils.compressBitmap brings a tall
 * image under the size limit.
 */
package com.selledex.share;

import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import com.selledex.base.GMActivity;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.ShareItem;
import com.selledex.share.platform.EmptyActivity;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Both screenshot objects are there but one has no content: the sheet offers the two WeChat shares. */
    @Test
    public void sheetListsThePlatformsWhenAScreenshotHasNoContent() {
        GMActivity page = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.wechat = item("标题", "内容");
        bean.wechatline = item("标题", "内容");
        bean.wechat_screenshot = item("标题", "内容");
        bean.wechatline_screenshot = item("标题", "");
        DialogForShare sheet = new DialogForShare.Builder(page).setShareParams(bean).build();
        // The grid has two entries, which are the two WeChat shares.
        assertEquals(2, ((GridView) sheet.findViewById(R.id.share_grid)).getAdapter().getCount());
    }

    /** The share library may report from its own thread: the toast shows and the page hears of each result. */
    @Test
    public void wxShareResultsFromAnotherThreadReachThePage() throws Exception {
        GMActivity page = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        WebView web = new WebView(page);
        DialogForWXShare dialog = new DialogForWXShare(page, web);
        dialog.setShareParams(new ShareBean());
        // The three arrays line up by index: complete gives "分享成功" and state 1, cancel gives
        // "取消分享" and state 3, and error gives "分享失败" and state 2.
        Runnable[] results = {() -> dialog.onShareComplete("Wechat"), dialog::onCancel, dialog::onError};
        String[] toasts = {"分享成功", "取消分享", "分享失败"};
        String[] states = {"\"state\":1", "\"state\":3", "\"state\":2"};
        for (int i = 0; i < results.length; i++) {
            // A one-element array lets the thread's handler record an exception the test can read
            // after join.
            Throwable[] thrown = {null};
            Thread thread = new Thread(results[i]);
            thread.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
            thread.start();
            thread.join();
            // The toast and the page update reach the main thread as posted work, so the looper is
            // run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(thrown[0]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The result reaches the page as a URL loaded into the WebView that carries the state.
            assertTrue(shadowOf(web).getLastLoadedUrl().contains(states[i]));
        }
    }

    /** A tall picture still over 4 MB after the height-based sampling comes back smaller, not at full size. */
    @Test
    public void tallPictureIsDecodedUnderTheLimit() throws Exception {
        File file = folder.newFile("tall.png");
        // At 4 bytes per pixel, 2400 × 2560 is 24,576,000 bytes, which is six times the
        // 4,096,000-byte limit checked below.
        ImageIO.write(new BufferedImage(2400, 2560, BufferedImage.TYPE_INT_RGB), "png", file);
        Bitmap bitmap = Utils.compressBitmap(file.getPath());
        assertTrue(bitmap.getByteCount() <= 4 * 1024 * 1000);
    }

    private static ShareItem item(String title, String content) {
        ShareItem item = new ShareItem();
        item.title = title;
        item.content = content;
        return item;
    }
}
