/*
 * Robolectric tests of how the app reacts to JPush broadcasts. The push helper sends a broadcast
 * with the given action and alert text to the app's package, then runs the main looper so the
 * receiver handles it before the test inspects the activities it started. An opened meeting notice
 * starts MainActivity on the message tab. For a government user it also starts the meeting notices
 * on top, and for a company user it starts nothing more. An arriving message takes a wake lock and
 * starts nothing.
 */
package com.mobile.oa.module.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.MainActivity;
import com.mobile.oa.R;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.MeetingNotiActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void openedMeetingNoticeShowsMessageTabAndMeetingsToGovUser() throws Exception {
        AppTestSupport.login("shengting", "123456");
        AppTestSupport.waitFor(() -> "200".equals(UserInfo.instance().id)); // the REST id the message tab asks with
        ShadowApplication app = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "您有一条新的会议通知");

        // the latest first: the meeting notices, then MainActivity beneath them
        assertEquals(MeetingNotiActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The receiver starts the activity from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building MainActivity from the same intent shows which tab the intent's extras select.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(shown.get().findViewById(R.id.main_tab_message).isSelected());
        // the tab's list has its reply before the screen goes, or the reply would reach a destroyed view later
        AppTestSupport.waitFor(() -> ((RecyclerView) shown.get().findViewById(R.id.common_recycler_view)).getAdapter() != null);
        shown.pause().stop().destroy(); // unregisters its login receiver from the process-wide LocalBroadcastManager
    }

    @Test
    public void meetingNoticeOpensNoMeetingsForCompanyUser() throws Exception {
        AppTestSupport.login("qiye", "123456");
        ShadowApplication app = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "您有一条新的会议通知");
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // A company user gets only MainActivity; no meeting notice screen follows it.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void arrivingPushWakesTheScreen() throws Exception {
        // No login is needed, because a received message only wakes the screen.
        ShadowApplication app = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "您有一条新消息");
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(app.getNextStartedActivity());
    }

    /** The broadcast JPush sends to the app for a notification, with its alert text. */
    private static ShadowApplication push(String action, String alert) {
        Application context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(context);
        // Drops activities left over from earlier steps, so getNextStartedActivity sees only what
        // this broadcast starts.
        app.clearNextStartedActivities();
        // The package is set so the broadcast reaches only this app's receivers.
        context.sendBroadcast(new Intent(action).addCategory("com.mobile.oa").setPackage("com.mobile.oa")
                .putExtra(JPushInterface.EXTRA_ALERT, alert));
        // The broadcast is delivered on the main looper, so it is idled here before the caller
        // checks the results.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }
}
