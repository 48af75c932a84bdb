/*
 * Shows one law item's HTML body in a WebView and lets the user rescale its fonts, save the item
 * to or remove it from a favourites list, and open a popup of its attachments. initialize reads
 * the item and a cancel flag from the intent and writes to the bound views at once, so it must run
 * after binding. The font buttons share the multiple factor and rebuild the page from the same
 * content and fontSizes on every press. The save button runs toSave or cancelSave according to the
 * flag, and both read and rewrite the JSON list in the cache under cache_save_list.
 */
package com.mobile.oa.module.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.AccessoryBean;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.module.home.adapter.AccessoryAdapter;
import com.mobile.oa.utils.WebViewUtil;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import utils.DeviceUtils;
import utils.ScreenUtils;
import utils.ToastUtils;

public class LawDetailActivity extends BaseActivity {

    @Bind(R.id.web_content) public WebView webContent;
    @Bind(R.id.title_bar_law_save) public TextView tvSave;
    @Bind(R.id.tv_accessory) public TextView tvAccessory;

    public LawItemBean lawItemBean;
    /**
     * Total scale applied to the page's font sizes. It starts at 1 and is multiplied or divided by
     * 1.4 on each button press.
     */
    private float multiple = 1.0f;
    /**
     * Sizes read once from content. Each resize passes the unchanged content with these sizes, so
     * it starts from the page as first built rather than from the last resized page.
     */
    private HashSet<Integer> fontSizes = new HashSet<>();
    private String content;
    private List<LawItemBean> saveList;
    /**
     * True when the caller asks for a remove button. It picks both the label and the handler, and
     * nothing here changes it after a tap, so the button keeps its first role.
     */
    private boolean cancelSave;
    private EasyPopup popupWindow;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_law_detail;
    }

    @Override
    protected void initialize() {
        setActivityTitle("详情");
        // The item must be present, since its content is read a few lines below with no null
        // check.
        lawItemBean = (LawItemBean) getIntent().getSerializableExtra("extra_content_detail");
        cancelSave = getIntent().getBooleanExtra("extra_cancel_save", false);
        tvSave.setText(cancelSave ? "取消收藏" : "收藏");

        // content is built once here and stays the base HTML for every later reload.
        content = WebViewUtil.appendHeader(lawItemBean.content);
        fontSizes = WebViewUtil.getFontSizes(content);

        webContent.setHorizontalScrollBarEnabled(false);
        webContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        findViewById(R.id.tv_shrink_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floor on shrinking. From 1.0, one press gives about 0.714 and a second gives
                // about 0.510. At 0.510 the test 0.510 <= 0.52 holds, so a third press only shows
                // the toast. Only this button checks a bound.
                if (multiple <= 0.52) {
                    ToastUtils.showText("已为最小字体");
                    return;
                }
                multiple = (float) (multiple / 1.4);
                webContent.loadDataWithBaseURL(null, WebViewUtil.reSizeFont(content, fontSizes, multiple), "text/html", "utf-8", null);
            }
        });

        findViewById(R.id.tv_magnify_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press multiplies by 1.4: two presses give 1.96. One shrink divides by the
                // same factor and undoes one press.
                multiple = (float) (multiple * 1.4);
                webContent.loadDataWithBaseURL(null, WebViewUtil.reSizeFont(content, fontSizes, multiple), "text/html", "utf-8", null);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelSave) {
                    cancelSave();
                } else {
                    toSave();
                }
            }
        });

        // An exception in the attachment setup is printed and ignored, so initialize still
        // finishes and the page stays usable.
        try {
            setUpAccessory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toSave() {
        // "[]" is the default when nothing is cached. A parse that yields null is replaced by an
        // empty list, so the loop below always has a list to scan.
        saveList = JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"), LawItemBean.class);
        if (saveList == null) {
            saveList = new ArrayList<>();
        }
        // Duplicates are judged by contentId alone. An item already saved only shows a toast, and
        // the cache is not written.
        for (LawItemBean itemBean : saveList) {
            if (lawItemBean.contentId.equals(itemBean.contentId)) {
                ToastUtils.showText("已收藏");
                return;
            }
        }
        saveList.add(lawItemBean);
        // The whole list is serialised again and stored under the same key.
        CacheManager.instance(Constants.appCacheOptions).put("cache_save_list", JSON.toJSONString(saveList)).apply();
        ToastUtils.showText("收藏成功");
    }

    private void cancelSave() {
        // Removes only the first entry whose contentId matches. The break right after remove stops
        // the for-each from going on over the list it just changed. The toast and the write below
        // run even when nothing matched.
        List<LawItemBean> saveList = JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"), LawItemBean.class);
        for (LawItemBean bean : saveList) {
            if (lawItemBean.contentId.equals(bean.contentId)) {
                saveList.remove(bean);
                break;
            }
        }
        ToastUtils.showText("取消成功");

        CacheManager.instance(Constants.appCacheOptions).put("cache_save_list", JSON.toJSONString(saveList)).apply();
    }

    private void setUpAccessory() {
        // A disabled view does not deliver clicks, so with an empty fj the listener set below
        // never runs.
        tvAccessory.setEnabled(!TextUtils.isEmpty(lawItemBean.fj));
        tvAccessory.setClickable(!TextUtils.isEmpty(lawItemBean.fj));
        tvAccessory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AccessoryBean> accessoryList = new ArrayList<>();
                // Entries are separated by "#", each as address@title; an entry with no "@" shows
                // its address as its title.
                String[] accessory = lawItemBean.fj.split("#");
                for (String fj : accessory) {
                    // 01.05xx.pdf@变更法定代表人登记.pdf
                    AccessoryBean bean = new AccessoryBean();
                    String[] fjSplit = fj.split("@");
                    // split drops trailing empty strings, so "a.pdf@" gives one part and the title
                    // "a.pdf". Parts after a second "@" are ignored.
                    bean.title = fjSplit.length > 1 ? fjSplit[1] : fjSplit[0];
                    bean.address = fjSplit[0];
                    accessoryList.add(bean);
                }
                setUpPopupWindow(accessoryList);
            }
        });
    }

    /**
     * Builds a full-width attachment list inside an EasyPopup. Tapping any row dismisses whichever
     * popup popupWindow holds at that moment, which is the one shown last.
     */
    private void setUpPopupWindow(List<AccessoryBean> list) {
        View view = View.inflate(LawDetailActivity.this, R.layout.layout_service_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.common_recycler_view);
        recyclerView.getLayoutParams().width = DeviceUtils.getWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(LawDetailActivity.this));
        recyclerView.setAdapter(new AccessoryAdapter(LawDetailActivity.this, list, new AccessoryAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View itemView, int position) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        // The height is 50dp per row, capped at 400dp. Three rows give 150dp, while nine rows
        // would need 450dp and get 400dp.
        final int maxHeight = ScreenUtils.dip2px(400);
        final int actHeight = ScreenUtils.dip2px(50) * list.size();
        // The previous popup is dismissed before the field is overwritten, so repeated taps do not
        // leave several windows open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new EasyPopup(this)
                .setContentView(view)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setWidth(DeviceUtils.getWidth())
                .setHeight(actHeight <= maxHeight ? actHeight : maxHeight)
                .setDimColor(0xff000000)
                .createPopup();
        popupWindow.showAtAnchorView(tvAccessory, 1, 1, 0, 0);
    }
}
