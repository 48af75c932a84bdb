/*
 * Tests the chat detail screen under Robolectric, reached by logging in and tapping a chat row on
 * main's message tab. The tests check that messages are listed newest first and that a sent text
 * is trimmed, shown at the top and found later by the other user. They also check that blank texts
 * are ignored, that a failed send goes back into the field, and that pulling down adds older pages
 * at the end until the backend has none left. The layout test places the own and the other user's
 * bubbles in a 360dp-wide window and checks their edges and line counts.
 */
package com.mobile.oa.module.message_gov;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.ChatDetailBean;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.adapter.ChatDetailAdapter;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    @Before
    public void resetBackend() throws Exception {
        // Called before each test so that sends from one test are not seen by the next.
        AppTestSupport.backend();
    }

    /** Logs in (the REST id arrives after the login screen closes), opens the message tab and taps the chat row with the other user. */
    private static Activity openChat(String account, String id, String rowId) throws Exception {
        AppTestSupport.login(account, "123456");
        AppTestSupport.waitFor(() -> id.equals(UserInfo.instance().id));
        Activity main = AppTestSupport.launch(new Intent().putExtra("extra_notification_tab", "message"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<?> rows = ((GMRecyclerAdapter<?>) list.getAdapter()).mBeans;
        int position = 0;
        while (!((MessageNotiBean) rows.get(position)).id.equals(rowId)) position++;
        // The lambda below needs an effectively final copy of the position.
        int at = position;
        list.scrollToPosition(at);
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        return AppTestSupport.startNext(main);
    }

    /**
     * Waits for an exact item count and returns the adapter's live list, which later sends and
     * pulls change in place.
     */
    private static List<ChatDetailBean> messages(Activity chat, int count) throws Exception {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_lv_content);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        return ((GMRecyclerAdapter<ChatDetailBean>) list.getAdapter()).mBeans;
    }

    /**
     * Reads the status field of one push record from page 1, forty rows long, and wraps the
     * checked exception so the helper can be used inside waitFor lambdas.
     */
    private static String unread(String userId, String rowId) {
        try {
            String page = JSON.parseObject(AppTestSupport.get("api/push/pushrecord?userid=" + userId + "&pageNumber=1&pageSize=40")).getString("data");
            for (Object o : JSON.parseObject(page).getJSONArray("list")) {
                if (rowId.equals(((JSONObject) o).getString("id"))) return ((JSONObject) o).getString("status");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no row " + rowId);
    }

    private static void pullDown(Activity chat) throws Exception {
        // Calls the layout's private refresh listener by reflection, starting a refresh without a
        // swipe gesture; this depends on the support library keeping the field name mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(chat.findViewById(R.id.chat_swipe))).onRefresh();
    }

    @Test
    public void sentMessageIsInTheRecordTheOtherUserLoads() throws Exception {
        Activity chat = openChat("siju", "500", "c500-200");
        assertEquals("王省厅", ((TextView) chat.findViewById(R.id.title_bar_tv_title)).getText().toString());
        List<ChatDetailBean> shown = messages(chat, 20);
        JSONObject newest = JSON.parseObject(AppTestSupport.get("api/push/chatrecord?fromer=500&toer=200&pageNumber=1&pageSize=20"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // Index 0 holds the first record of page 1, so the newest message is at the top of the
        // list.
        assertEquals(newest.getString("content"), shown.get(0).content);
        // Opening the chat moves user 500's own chat row to status "1".
        AppTestSupport.waitFor(() -> "1".equals(unread("500", "c500-200")));

        // a blank message is neither shown nor sent
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText("  ");
        chat.findViewById(R.id.chat_tv_send).performClick();
        assertEquals(20, shown.size());
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText(" 材料已补齐 ");
        chat.findViewById(R.id.chat_tv_send).performClick();
        assertEquals("材料已补齐", shown.get(0).content);
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_et_content)).getText().toString());
        AppTestSupport.waitFor(() -> "0".equals(unread("200", "c200-500")));

        Activity other = openChat("shengting", "200", "c200-500");
        ChatDetailBean received = messages(other, 20).get(0);
        assertEquals("材料已补齐", received.content);
        assertEquals("500", received.fromer);
    }

    @Test
    public void pullingDownLoadsOlderMessagesUntilThereAreNoMore() throws Exception {
        Activity chat = openChat("siju", "500", "c500-200");
        List<ChatDetailBean> shown = messages(chat, 20);
        pullDown(chat);
        // Page 2 holds two messages, and they are added after the twenty already shown.
        messages(chat, 22);
        JSONObject oldest = JSON.parseObject(AppTestSupport.get("api/push/chatrecord?fromer=500&toer=200&pageNumber=2&pageSize=20"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(1);
        // Index 21 holds page 2's item 1, so older pages are added at the end in their page order.
        assertEquals(oldest.getString("content"), shown.get(21).content);
        AppTestSupport.waitFor(() -> !((SwipeRefreshLayout) chat.findViewById(R.id.chat_swipe)).isRefreshing());
        // A third pull finds nothing, shows a toast and leaves the count at 22.
        pullDown(chat);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("没有更多数据了", ((TextView) toast.getView().findViewById(R.id.customToast_tv_message)).getText().toString());
        assertEquals(22, shown.size());
    }

    @Test
    public void aMessageThatCannotBeSentIsTakenBackIntoTheField() throws Exception {
        Activity chat = openChat("siju", "500", "c500-200");
        List<ChatDetailBean> shown = messages(chat, 20);
        String newest = shown.get(0).content;
        // Offline, so the send below fails after the message has been shown.
        AppTestSupport.offline();
        EditText field = (EditText) chat.findViewById(R.id.chat_et_content);
        field.setText("材料已补齐");
        chat.findViewById(R.id.chat_tv_send).performClick();
        // The message appears at the top before the request ends.
        assertEquals("材料已补齐", shown.get(0).content);
        AppTestSupport.waitFor(() -> chat.getString(R.string.network_server_exception).equals(AppTestSupport.toast()));
        assertEquals(20, shown.size());
        // After the failure the message is removed from the list and its text is put back into the
        // field.
        assertEquals(newest, shown.get(0).content);
        assertEquals("材料已补齐", field.getText().toString());
    }

    /** The view's left and right edges, in the coordinates of the list. */
    private static int[] edges(View view, RecyclerView list) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Subtracting the list's window position gives x offsets measured from the list's left
        // edge.
        return new int[]{at[0] - origin[0], at[0] - origin[0] + view.getWidth()};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bubblesSpanTheRowShortTextsStayOnOneLineAndOwnOnesSitAtTheRight() throws Exception {
        String longText = "请于本周五前将兽药注册的全部补充材料、临床试验报告原件、质量标准文本和盖章后的标签说明书一并寄到省厅审批处，寄出后告知快递单号。";
        String[][] sent = {{"200", "300", "收到，谢谢。"}, {"300", "200", "好的。"}, {"200", "300", "明天上午送到。"}, {"300", "200", longText}};
        for (String[] m : sent) {
            // Four messages between users 200 and 300 are sent before login; two come from 200,
            // the user who logs in below.
            AppTestSupport.get("api/push/tochat?fromer=" + m[0] + "&toer=" + m[1] + "&content=" + URLEncoder.encode(m[2], "UTF-8"));
        }
        Activity chat = openChat("shengting", "200", "c200-300");
        messages(chat, 5);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_lv_content);
        AppTestSupport.waitFor(() -> list.getChildCount() == 5);
        // the row less its padding, the portrait and the bubble's margins (8dp, 40dp, 8dp and 48dp at 2 px a dp)
        int widest = list.getWidth() - 16 - 80 - 16 - 96 - 16;
        int mine = 0;
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Every row spans the full list width, whichever side its bubble is on.
            assertEquals(list.getWidth(), row.itemView.getWidth());
            TextView bubble;
            // The holder type tells own rows from the other user's. An own portrait ends 16 px
            // before the list's right edge, and its bubble ends 16 px before the portrait. The
            // other user's bubble starts at 112 px, after the padding, the portrait and a margin.
            if (row instanceof ChatDetailAdapter.ChatMeViewHolder) {
                mine++;
                bubble = ((ChatDetailAdapter.ChatMeViewHolder) row).tvContent;
                View portrait = ((ChatDetailAdapter.ChatMeViewHolder) row).imgPortrait;
                assertEquals(list.getWidth() - 16, edges(portrait, list)[1]);
                assertEquals(edges(portrait, list)[0] - 16, edges(bubble, list)[1]);
            } else {
                bubble = ((ChatDetailAdapter.ChatHeViewHolder) row).tvContent;
                assertEquals(16 + 80 + 16, edges(bubble, list)[0]);
            }
            // Only the long text wraps and fills the widest bubble; the short ones stay on one
            // line and narrower.
            if (bubble.getText().toString().equals(longText)) {
                assertTrue(bubble.getLineCount() > 1);
                assertEquals(widest, bubble.getWidth());
            } else {
                assertEquals(bubble.getText().toString(), 1, bubble.getLineCount());
                assertTrue(bubble.getWidth() < widest);
            }
        }
        // Two of the five rows are this user's own, matching the two messages 200 sent above.
        assertEquals(2, mine);
    }
}
