/*
 * Robolectric tests of the personal tab of MainActivity: the user name and the screens its rows
 * open, the update badge against the server's version record, clearing the image disk cache,
 * logout and account switch, and sharing to WeChat. One stub backend serves the class and is reset
 * before each test, because tests rewrite its version record and rebuild the tab so it reads the
 * record again. personalTab logs in and opens the tab, and chooseItem confirms dialogs; the
 * bookmark list test reuses both. Between clicks the tests wait so the click debounce lets the
 * next click through.
 */
package com.mobile.oa.module.personal;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.MainActivity;
import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.login.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selledex.cache.core.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import stub.StubBackend;

import static com.mobile.oa.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    /**
     * One StubBackend shared by every test of the class; tests edit its db() in place.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void reset() throws Exception {
        // Reset before every test because several tests change the version record.
        backend.reset();
    }

    @After
    public void idle() throws Exception {
        waitFor(() -> true); // lets ButterKnife's click debounce reset before the next test
    }

    /** Logs in, waits for the push set-up that names the user, and opens the personal tab of MainActivity. */
    static Activity personalTab(String account) throws Exception {
        AppTestSupport.login(account, "123456");
        // An empty name means that set-up has not finished yet.
        waitFor(() -> !UserInfo.instance().name.isEmpty());
        // MainActivity is launched with no intent.
        Activity main = AppTestSupport.launch(null);
        main.findViewById(R.id.main_tab_personal).performClick();
        // The tab's views exist only once the fragment is attached, so the test waits for the
        // username view.
        waitFor(() -> main.findViewById(R.id.personal_tv_username) != null);
        return main;
    }

    /** Taps an item of the WMDialog on screen. */
    static void chooseItem(int position) {
        // Reads the item list from the most recently shown dialog, so the WMDialog must still be
        // the latest one.
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items);
        // getView with a null convertView builds a new row that is not attached to the list, so
        // clicking it acts only through a click listener the adapter set on the row.
        items.getAdapter().getView(position, null, items).performClick();
    }

    private static String nextStarted(Activity from) {
        // Consumes the next recorded start; if none is left, the chain throws
        // NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndOpensItsScreens() throws Exception {
        Activity main = personalTab("qiye");
        assertEquals("张企业", ((TextView) main.findViewById(R.id.personal_tv_username)).getText().toString());
        int[] rows = {R.id.personal_tv_information, R.id.personal_tv_custom_push, R.id.personal_rl_save};
        Class<?>[] screens = {PersonalProfileActivity.class, PersonalPushActivity.class, CollectListActivity.class};
        // Each row is paired by index with the screen it should open. The wait before every click
        // lets the click debounce reset so the next click is not dropped.
        for (int i = 0; i < rows.length; i++) {
            waitFor(() -> true);
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main));
        }
    }

    /** Builds the tab's view again, which asks for the version again. */
    private static void reload(Fragment tab) {
        // commitNow runs each transaction at once, so the tab's view has been rebuilt, and the
        // version asked for again, by the time reload returns.
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
    }

    @Test
    public void updateBadgeShowsOnlyForANewerServerVersion() throws Exception {
        Activity main = personalTab("qiye");
        Fragment tab = main.getFragmentManager().findFragmentById(R.id.main_content);
        // The three server versions are equal to, older than and unparsable against the app's
        // 1.0.0, and none of them may show the badge.
        for (String notNewer : new String[]{"1.0.0", "0.9.9", "1.0.x"}) {
            // the server has "1.0.1"; the app is "1.0.0"
            waitFor(() -> main.findViewById(R.id.personal_new_version_badge).getVisibility() == View.VISIBLE);
            waitFor(() -> true);
            main.findViewById(R.id.personal_rl_new_version).performClick();
            // The row opens the apk download with ACTION_VIEW on a URL built from the stub root.
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(StubBackend.root() + "static/app/oa-1.0.1.apk", download.getDataString());

            backend.db().getJSONObject("version").put("keywords", notNewer);
            reload(tab);
            // Clears recorded toasts so an up-to-date toast from an earlier round cannot satisfy
            // the next wait.
            ShadowToast.reset();
            // the tab keeps the last answer until the new one arrives; then the row only says it is up to date
            waitFor(() -> {
                main.findViewById(R.id.personal_rl_new_version).performClick();
                return "已经是最新版本".equals(AppTestSupport.toast());
            });
            assertEquals(View.GONE, main.findViewById(R.id.personal_new_version_badge).getVisibility());
            // The server goes back to 1.0.1 and the tab is rebuilt, so the next round again starts
            // from a visible badge.
            backend.db().getJSONObject("version").put("keywords", "1.0.1");
            reload(tab);
        }
    }

    @Test
    public void noUpdateBadgeWhenTheServersVersionIsTheInstalledOne() throws Exception {
        // Sets the installed versionName to 1.0.1 through Robolectric's package manager shadow, so
        // the comparison uses this value instead of 1.0.0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.mobile.oa").versionName = "1.0.1";
        backend.db().getJSONObject("version").put("keywords", "1.0.2");
        Activity main = personalTab("qiye");
        // Server 1.0.2 is newer than the installed 1.0.1, so the badge shows, which proves the
        // installed version was read.
        waitFor(() -> main.findViewById(R.id.personal_new_version_badge).getVisibility() == View.VISIBLE);
        // the server has "1.0.1", as installed
        backend.db().getJSONObject("version").put("keywords", "1.0.1");
        reload(main.getFragmentManager().findFragmentById(R.id.main_content));
        waitFor(() -> main.findViewById(R.id.personal_new_version_badge).getVisibility() == View.GONE);
    }

    @Test
    public void clearCacheEmptiesTheImageDiskCache() throws Exception {
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        // Writes exactly 1 MiB (1048576 bytes), which the tab reports as 1048576 / 1024 / 1024 =
        // 1.00MB.
        Files.write(new File(dir, "cached-image").toPath(), new byte[1024 * 1024]);
        Activity main = personalTab("qiye");
        TextView size = (TextView) main.findViewById(R.id.personal_tv_cache_size);
        waitFor(() -> "1.00MB".equals(size.getText().toString()));

        main.findViewById(R.id.personal_rl_clear_cache).performClick();
        // The clear row asks for confirmation and item 0 confirms; afterwards the size reads
        // 0.00MB and the file is gone.
        chooseItem(0);
        waitFor(() -> "清除缓存成功".equals(AppTestSupport.toast()));
        assertEquals("0.00MB", size.getText().toString());
        assertFalse(new File(dir, "cached-image").exists());
    }

    @Test
    public void logoutAndSwitchForgetTheUserAndOpenLogin() throws Exception {
        // Both rows run the same checks, each after a fresh login.
        for (int row : new int[]{R.id.personal_rl_logout, R.id.personal_rl_switch}) {
            Activity main = personalTab("qiye");
            // After login, the JPush alias is the account name.
            assertEquals("qiye", JPushInterface.getAlias());
            waitFor(() -> true);
            main.findViewById(row).performClick();
            chooseItem(0);

            // Confirming wipes the account, clears the stored login flag, removes the alias and
            // leaves only tag 198. It then finishes MainActivity and starts LoginActivity.
            assertEquals("", UserInfo.instance().account);
            assertFalse(CacheManager.instance(Constants.userCacheOptions).get("login", false));
            assertNull(JPushInterface.getAlias());
            assertEquals(Collections.singleton("198"), JPushInterface.getTags());
            assertTrue(main.isFinishing());
            assertEquals(LoginActivity.class.getName(), nextStarted(main)); // the latest start comes first
            assertEquals(MainActivity.class.getName(), nextStarted(main));
        }
    }

    @Test
    public void shareReachesWeChatOnlyWhenItIsInstalled() throws Exception {
        Activity main = personalTab("qiye");
        main.findViewById(R.id.personal_rl_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Without WeChat installed, the share fails with a 分享失败 toast and the dialog closes.
        share.findViewById(R.id.share_tv_wechat).performClick();
        assertTrue(AppTestSupport.toast().startsWith("分享失败"));
        assertFalse(share.isShowing());

        // Registers the WeChat package as installed, so the second share is expected to go
        // through.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        // The wait lets the click debounce reset before the share row is tapped again.
        waitFor(() -> true);
        main.findViewById(R.id.personal_rl_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_tv_wechat_moments).performClick();
        assertEquals("分享成功", AppTestSupport.toast());
        // A successful share leaves an ACTION_SEND intent whose text ends with the app's index
        // page under the stub root.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(StubBackend.root() + "static/app/index.html"));

        // the share library reports a cancel from its own worker thread
        Field listener = Platform.class.getDeclaredField("listener");
        // The field is private, so it is made accessible before the app's callback is read from
        // the WechatMoments platform.
        listener.setAccessible(true);
        PlatformActionListener callback = (PlatformActionListener) listener.get(ShareSDK.getPlatform(WechatMoments.NAME));
        // A one-element array, because the lambda cannot assign a local variable. It carries any
        // Throwable out of the worker thread, where the Throwable would not fail the test on its
        // own.
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                callback.onCancel(ShareSDK.getPlatform(WechatMoments.NAME), Platform.ACTION_SHARE);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        // Joining makes sure onCancel has returned before the assertion. It must not throw off the
        // main thread, and its 取消分享 toast appears later, so the test waits for it.
        worker.start();
        worker.join();
        assertNull(thrown[0]);
        waitFor(() -> "取消分享".equals(AppTestSupport.toast()));
    }
}
