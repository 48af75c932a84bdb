/*
 * Robolectric test of the bookmark list. Two laws are bookmarked from their detail screen, the
 * list is opened from the personal tab, one bookmark is cancelled from its detail screen, and the
 * rest are cleared. Bookmarks live in the app cache under cache_save_list, so the detail screens,
 * the list and the final check all meet there. It borrows personalTab and chooseItem from
 * PersonalFragmentTest.
 */
package com.mobile.oa.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mobile.oa.AppTestSupport;
import com.mobile.oa.R;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.module.home.LawDetailActivity;
import com.selledex.cache.core.CacheManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.mobile.oa.AppTestSupport.startNext;
import static com.mobile.oa.AppTestSupport.waitFor;
import static com.mobile.oa.module.personal.PersonalFragmentTest.chooseItem;
import static com.mobile.oa.module.personal.PersonalFragmentTest.personalTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    /**
     * The backend is brought up once for the class rather than before each test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend();
    }

    /**
     * Runs waitFor on an always-true condition after each test, the same pause
     * PersonalFragmentTest takes for the click debounce.
     */
    @After
    public void idle() throws Exception {
        waitFor(() -> true);
    }

    /** Bookmarks a law on its detail screen, as the laws list opens it. */
    private static void bookmark(String contentId, String title) {
        // Builds a LawItemBean with only an id, a title and a body wrapping the title, passes it
        // as extra_content_detail and taps save.
        LawItemBean law = new LawItemBean();
        law.contentId = contentId;
        law.title = title;
        law.content = "<p>" + title + "</p>";
        Activity detail = Robolectric.buildActivity(LawDetailActivity.class,
                new Intent().putExtra("extra_content_detail", law)).setup().get();
        detail.findViewById(R.id.title_bar_law_save).performClick();
    }

    @Test
    public void bookmarksAreListedCancelledAndCleared() throws Exception {
        bookmark("1931", "饲料管理条例");
        bookmark("1932", "兽药管理条例");
        Activity main = personalTab("qiye");
        main.findViewById(R.id.personal_rl_save).performClick();
        // The list screen is built from the intent the save row started, so it gets exactly the
        // extras the personal tab sends.
        ActivityController<CollectListActivity> controller =
                Robolectric.buildActivity(CollectListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.common_recycler_view);
        // Waits for both bookmarks to be laid out as child views of the list.
        waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        // The law opened from the list is already saved, so the save button reads 取消收藏, and
        // tapping it removes the bookmark.
        Activity detail = startNext(controller.get());
        TextView cancel = (TextView) detail.findViewById(R.id.title_bar_law_save);
        assertEquals("取消收藏", cancel.getText().toString());
        cancel.performClick();
        // The list reloads on resume, so pausing then resuming drops the cancelled bookmark and
        // leaves one row.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        controller.get().findViewById(R.id.title_bar_clear).performClick();
        // The clear button asks through a dialog whose first item confirms. Afterwards the list is
        // empty and the cache key is removed rather than just emptied.
        chooseItem(0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(CacheManager.instance(Constants.appCacheOptions).contains("cache_save_list"));
    }
}
