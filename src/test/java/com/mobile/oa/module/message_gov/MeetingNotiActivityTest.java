/*
 * Robolectric tests of the meeting notice list, its paging and its detail screen, run against the
 * stub backend brought up before each test. The first test enters the way a tapped push does,
 * through PushReceiver, then compares rows with data read straight from the backend. There are ten
 * rows per page and twelve in all, so the second page of two ends load-more. The second test makes
 * the first page fail while offline, restores the backend and checks what load-more then shows.
 * Each test logs in and waits for user 500 before building the screen.
 */
package com.mobile.oa.module.message_gov;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.MainActivity;
import com.mobile.oa.R;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.push.PushReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingNotiActivityTest {

    @Before
    public void resetBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void openedMeetingPushListsMeetingsUntilTheLastPageAndOpensOne() throws Exception {
        AppTestSupport.login("siju", "123456");
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        Application app = RuntimeEnvironment.getApplication();
        // Simulates a tap on a JPush notification whose alert text marks a meeting notice; the
        // receiver is called directly rather than through a system broadcast.
        new PushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一条新的会议通知"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingNotiActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts two screens: the meeting list is handed back first and MainActivity
        // second, and the recorded meeting intent is then used to build the list.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Activity meetings = Robolectric.buildActivity(MeetingNotiActivity.class, started).setup().get();

        // Expected rows come straight from the backend's first page of ten, so the assertions
        // follow whatever data the stub holds.
        JSONArray page1 = JSON.parseObject(JSON.parseObject(AppTestSupport.get("api/push/pushhytz?userid=500&pageNumber=1&pageSize=10"))
                .getString("data")).getJSONArray("list");
        RecyclerView list = (RecyclerView) meetings.findViewById(R.id.common_recycler_view);
        SmartRefreshLayout refresh = (SmartRefreshLayout) meetings.findViewById(R.id.refresh_layout);
        // A full first page of ten keeps load-more enabled.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(refresh.isEnableLoadMore());
        // The row's view holder exists only once layout has bound position 0, hence the second
        // wait.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        JSONObject first = page1.getJSONObject(0);
        assertEquals(first.getString("title"), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The unread badge must be visible exactly when the meeting's status is "0" and hidden for
        // any other status.
        assertEquals("0".equals(first.getString("status")), row.findViewById(R.id.img_message_badge).getVisibility() == View.VISIBLE);

        // autoLoadMore returns true when it starts a load. The second page adds the remaining two
        // of twelve meetings, and because that page is short, load-more is switched off.
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(refresh.isEnableLoadMore());

        // Clicking the first row opens the detail screen with that meeting's id. Its body and
        // significance are compared with api/content/<id>, and the significance is shown after the
        // 重要性： prefix.
        row.performClick();
        Activity detail = AppTestSupport.startNext(meetings);
        assertEquals(first.getString("id"), detail.getIntent().getStringExtra("extra_meeting_noti_id"));
        assertEquals("详情", ((TextView) detail.findViewById(R.id.title_bar_tv_title)).getText().toString());
        JSONObject meeting = JSON.parseObject(AppTestSupport.get("api/content/" + first.getString("id"))).getJSONObject("data");
        TextView content = (TextView) detail.findViewById(R.id.tv_content);
        AppTestSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals(meeting.getString("hycontent"), content.getText().toString());
        assertEquals("重要性：" + meeting.getString("zyx"), ((TextView) detail.findViewById(R.id.tv_significance)).getText().toString());
    }

    @Test
    public void loadMoreAfterAFailedFirstPageShowsTheNextPage() throws Exception {
        AppTestSupport.login("siju", "123456");
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        AppTestSupport.offline();
        // Built with no intent at all while offline, so the first page fails with the
        // network-error toast.
        Activity meetings = Robolectric.buildActivity(MeetingNotiActivity.class).setup().get();
        String lost = meetings.getString(R.string.network_server_exception);
        AppTestSupport.waitFor(() -> lost.equals(AppTestSupport.toast()));
        AppTestSupport.backend();
        // twelve meetings: page 2 holds two
        assertTrue(((SmartRefreshLayout) meetings.findViewById(R.id.refresh_layout)).autoLoadMore());
        RecyclerView list = (RecyclerView) meetings.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
