/*
 * Robolectric tests of the notice detail screen: opening it from the message tab, marking it read
 * on the server, loading its HTML into a WebView, listing attachments in a popup, font size limits
 * and bookmarking. Expected values are read directly from the stub backend through
 * AppTestSupport.get, and status pulls one push record's read flag so tests can poll it. Tests
 * that open the screen directly build it with a content id and a push record id. All of them log
 * in as user 500 first.
 */
package com.mobile.oa.module.message_gov;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.bean.AccessoryBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.MessageNotiBean;
import com.mobile.oa.view.recycler.GMRecyclerAdapter;
import com.selledex.cache.core.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemNotiDetailActivityTest {

    @Before
    public void resetBackend() throws Exception {
        AppTestSupport.backend();
    }

    /**
     * Fetches the user's first 40 push records and scans them for the row id. Any request or parse
     * error becomes an AssertionError, so the helper can sit inside a waitFor condition without a
     * checked exception. A row beyond the first 40, or one that is missing, fails with "no row".
     */
    private static String status(String userId, String rowId) {
        String page;
        try {
            page = JSON.parseObject(AppTestSupport.get("api/push/pushrecord?userid=" + userId + "&pageNumber=1&pageSize=40")).getString("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (Object o : JSON.parseObject(page).getJSONArray("list")) {
            if (rowId.equals(((JSONObject) o).getString("id"))) return ((JSONObject) o).getString("status");
        }
        throw new AssertionError("no row " + rowId);
    }

    /**
     * Clicks a view, then runs waitFor on an always-true condition before the assertions read its
     * effects.
     */
    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> true);
    }

    @Test
    public void openingANoticeFromTheMessageTabShowsItAndMarksItRead() throws Exception {
        // Notice n1-500 starts unread (status "0") on the server, so the later change to "1" comes
        // from opening it.
        assertEquals("0", status("500", "n1-500"));
        AppTestSupport.login("siju", "123456");
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        // Launches MainActivity straight onto the message tab through the extra_notification_tab
        // extra.
        Activity main = AppTestSupport.launch(new Intent().putExtra("extra_notification_tab", "message"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.common_recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<?> rows = ((GMRecyclerAdapter<?>) list.getAdapter()).mBeans;
        // Finds the notice by id among the adapter's rows rather than at a fixed index; if the row
        // is absent, the loop ends in IndexOutOfBoundsException.
        int position = 0;
        while (!((MessageNotiBean) rows.get(position)).id.equals("n1-500")) position++;
        list.scrollToPosition(position);
        // A copy that never changes, needed because the lambdas below require an effectively final
        // variable and position was changed in the loop.
        int at = position;
        // Scrolling only requests a layout, so the holder exists only once the row is bound.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();

        Activity detail = AppTestSupport.startNext(main);
        assertEquals("通知公告", ((TextView) detail.findViewById(R.id.title_bar_tv_title)).getText().toString());
        // The read mark is set on the server after the screen opens, so the status is polled until
        // it turns "1".
        AppTestSupport.waitFor(() -> "1".equals(status("500", "n1-500")));
        // Notice n1-500 shows content 1921, so the WebView must receive that record's content
        // field as the data passed to loadDataWithBaseURL.
        JSONObject content = JSON.parseObject(AppTestSupport.get("api/content/1921")).getJSONObject("data");
        WebView web = (WebView) detail.findViewById(R.id.web_content);
        AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(content.getString("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);

        // the two attachments of the notice are listed
        click(detail, R.id.tv_accessory);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(2, ((RecyclerView) popup.getContentView().findViewById(R.id.common_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void anAttachmentWithoutATitleIsListedByItsAddress() throws Exception {
        // Edits the stub's data in place so content 1922 carries a single attachment path in its
        // fj field.
        for (Object c : AppTestSupport.backend().db().getJSONArray("contents")) {
            if ("1922".equals(((JSONObject) c).getString("contentId"))) ((JSONObject) c).put("fj", "img/fj-19221.png");
        }
        AppTestSupport.login("siju", "123456");
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        // The detail screen is built directly with the content id and the push record id as
        // extras.
        Activity detail = org.robolectric.Robolectric.buildActivity(SystemNotiDetailActivity.class, new Intent()
                .putExtra("extra_system_noti_content_id", "1922").putExtra("extra_system_noti_id", "n2-500")).setup().get();
        AppTestSupport.waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL() != null);
        click(detail, R.id.tv_accessory);
        RecyclerView list = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.common_recycler_view);
        // With no title, the row shows the attachment's full address: the stub root followed by
        // the stored relative path.
        assertEquals(StubBackend.root() + "img/fj-19221.png", ((AccessoryBean) ((GMRecyclerAdapter<?>) list.getAdapter()).mBeans.get(0)).title);
    }

    @Test
    public void fontNeverShrinksBelowStartAndSavingTwiceKeepsOneBookmark() throws Exception {
        AppTestSupport.login("siju", "123456");
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        Activity detail = org.robolectric.Robolectric.buildActivity(SystemNotiDetailActivity.class, new Intent()
                .putExtra("extra_system_noti_content_id", "1922").putExtra("extra_system_noti_id", "n2-500")).setup().get();
        AppTestSupport.waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL() != null);
        // With content 1922 as served here, the attachment button is disabled.
        assertTrue(!detail.findViewById(R.id.tv_accessory).isEnabled());

        // At the starting size, shrinking is refused with a toast. After one magnify, shrinking
        // again goes through silently, which the unchanged toast count proves.
        click(detail, R.id.tv_shrink_font);
        assertEquals("已为最小字体", AppTestSupport.toast());
        click(detail, R.id.tv_magnify_font);
        int shown = ShadowToast.shownToastCount();
        click(detail, R.id.tv_shrink_font);
        assertEquals(shown, ShadowToast.shownToastCount());

        // Two saves in a row leave one entry in cache_save_list, holding the notice's title, and
        // the toast after the second save is 已收藏.
        click(detail, R.id.title_bar_law_save);
        click(detail, R.id.title_bar_law_save);
        assertEquals("已收藏", AppTestSupport.toast());
        JSONArray saved = JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"));
        assertEquals(1, saved.size());
        assertEquals("关于调整行政审批窗口受理时间的通知", saved.getJSONObject(0).getString("title"));
    }

    @Test
    public void savingANoticeThatDidNotLoadSavesNothing() throws Exception {
        AppTestSupport.login("siju", "123456");
        AppTestSupport.waitFor(() -> "500".equals(UserInfo.instance().id));
        // While offline the content never loads, as the network-error toast confirms, and saving
        // then stores nothing. The save list stays absent or an empty array, and either reads back
        // as "[]".
        AppTestSupport.offline();
        Activity detail = org.robolectric.Robolectric.buildActivity(SystemNotiDetailActivity.class, new Intent()
                .putExtra("extra_system_noti_content_id", "1922").putExtra("extra_system_noti_id", "n2-500")).setup().get();
        AppTestSupport.waitFor(() -> detail.getString(R.string.network_server_exception).equals(AppTestSupport.toast()));
        click(detail, R.id.title_bar_law_save);
        assertEquals("[]", CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"));
    }
}
