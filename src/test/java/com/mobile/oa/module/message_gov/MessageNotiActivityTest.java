/*
 * Robolectric tests of the reminder list seen by company user 100: paging by ten, a chat row kept
 * first, a reload of the first page on resume, and load-more after an offline first page. Both
 * tests log in and wait for the user id before building the screen.
 */
package com.mobile.oa.module.message_gov;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageNotiActivityTest {

    @Before
    public void resetBackend() throws Exception {
        AppTestSupport.backend();
    }

    @Test
    public void remindersListTenPerPageKeepingChatRowsForACompanyUser() throws Exception {
        // Before login, a chat from user 500 to user 100 is sent through the backend, so the
        // company user's reminder list has a chat row to show.
        AppTestSupport.get("api/push/tochat?fromer=500&toer=100&content=hi");
        AppTestSupport.login("qiye", "123456");
        // Account qiye logs in as user id 100, the receiver of that chat.
        AppTestSupport.waitFor(() -> "100".equals(UserInfo.instance().id));
        // nothing in the app starts this screen; it reads no extras
        ActivityController<MessageNotiActivity> controller = Robolectric.buildActivity(MessageNotiActivity.class).setup();
        Activity reminders = controller.get();
        assertEquals("消息提醒", ((TextView) reminders.findViewById(R.id.title_bar_tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) reminders.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // mBeans is the adapter's backing list, read directly to check row data rather than views;
        // the chat row, with id c100-500 and push_type 1, comes first.
        List<?> rows = ((GMRecyclerAdapter<?>) list.getAdapter()).mBeans;
        assertEquals("c100-500", ((MessageNotiBean) rows.get(0)).id);
        assertEquals(1, ((MessageNotiBean) rows.get(0)).push_type);

        assertTrue(((SmartRefreshLayout) reminders.findViewById(R.id.refresh_layout)).autoLoadMore());
        // Load-more appends a second full page, giving 20 rows.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // coming back shows the first page again, once
        controller.pause().resume();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("c100-500", ((MessageNotiBean) ((GMRecyclerAdapter<?>) list.getAdapter()).mBeans.get(0)).id);
    }

    @Test
    public void loadMoreAfterAFailedFirstPageShowsTheNextPage() throws Exception {
        AppTestSupport.login("qiye", "123456");
        AppTestSupport.waitFor(() -> "100".equals(UserInfo.instance().id));
        AppTestSupport.offline();
        Activity reminders = Robolectric.buildActivity(MessageNotiActivity.class).setup().get();
        String lost = reminders.getString(R.string.network_server_exception);
        AppTestSupport.waitFor(() -> lost.equals(AppTestSupport.toast()));
        AppTestSupport.backend();
        // After a failed first page, load-more here brings a full page of ten rows rather than
        // leaving the list empty.
        assertTrue(((SmartRefreshLayout) reminders.findViewById(R.id.refresh_layout)).autoLoadMore());
        RecyclerView list = (RecyclerView) reminders.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    }
}
