/*
 * Shows one notification's HTML in a WebView, with font scaling, a save action and an attachment
 * popup. The body shown is t_content when it has text and content otherwise. initialize loads that
 * body, records its font sizes and wires the buttons, so it must run after the views are bound.
 * toSave copies the notification into a LawItemBean and appends it to the same cache_save_list
 * JSON that the law page uses, so saved notifications and laws share one list. This page offers
 * saving only, with no removal.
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
import com.mobile.oa.bean.NotificationItemBean;
import com.mobile.oa.module.home.adapter.AccessoryAdapter;
import com.mobile.oa.utils.WebViewUtil;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import utils.DeviceUtils;
import utils.ScreenUtils;
import utils.ToastUtils;

public class NotificationDetailActivity extends BaseActivity {

    @Bind(R.id.web_content) public WebView webContent;
    @Bind(R.id.title_bar_law_save) public TextView tvSave;
    @Bind(R.id.tv_accessory) public TextView tvAccessory;

    public NotificationItemBean notificationItemBean;
    /**
     * Total font scale, changed by a factor of 1.4 per button press and applied to the unchanged
     * content on each reload.
     */
    private float multiple = 1.0f;
    /**
     * Sizes taken once from content, so every resize starts from the HTML as first built.
     */
    private HashSet<Integer> fontSizes = new HashSet<>();
    private String content;
    private EasyPopup popupWindow;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initialize() {
        setActivityTitle("通知公告");
        notificationItemBean = (NotificationItemBean) getIntent().getSerializableExtra("extra_content_detail");
        // The intent must carry the notification, as its fields are read here with no null check.
        // An empty t_content falls back to content.
        if (TextUtils.isEmpty(notificationItemBean.t_content)) {
            content = WebViewUtil.appendHeader(notificationItemBean.content);
        } else {
            content = WebViewUtil.appendHeader(notificationItemBean.t_content);
        }
        fontSizes = WebViewUtil.getFontSizes(content);

        webContent.setHorizontalScrollBarEnabled(false);
        webContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSave();
            }
        });

        findViewById(R.id.tv_shrink_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shrink floor: 1.0 becomes about 0.714 and then about 0.510. Since 0.510 <= 0.52,
                // a third press only shows the toast.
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
                // Two presses give 1.4 × 1.4 = 1.96. One shrink press undoes one magnify press.
                multiple = (float) (multiple * 1.4);
                webContent.loadDataWithBaseURL(null, WebViewUtil.reSizeFont(content, fontSizes, multiple), "text/html", "utf-8", null);
            }
        });

        // Errors while wiring attachments are printed and swallowed, so initialize completes.
        try {
            setUpAccessory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpAccessory() {
        // With an empty fj the view is disabled, and a disabled view does not deliver clicks to
        // the listener below.
        tvAccessory.setEnabled(!TextUtils.isEmpty(notificationItemBean.fj));
        tvAccessory.setClickable(!TextUtils.isEmpty(notificationItemBean.fj));
        tvAccessory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AccessoryBean> accessoryList = new ArrayList<>();
                // Each "#"-separated entry is address@title; one without an "@" shows its address
                // as its title.
                String[] accessory = notificationItemBean.fj.split("#");
                for (String fj : accessory) {
                    // 01.05xx.pdf@变更法定代表人登记.pdf
                    AccessoryBean bean = new AccessoryBean();
                    String[] fjSplit = fj.split("@");
                    // For example, "a.pdf@" splits to the single part "a.pdf", because split drops
                    // trailing empty strings. Text after a second "@" is ignored.
                    bean.title = fjSplit.length > 1 ? fjSplit[1] : fjSplit[0];
                    bean.address = fjSplit[0];
                    accessoryList.add(bean);
                }
                setUpPopupWindow(accessoryList);
            }
        });
    }

    /**
     * Shows the attachments in a full-width EasyPopup anchored to the attachment button. Tapping a
     * row dismisses the popup currently held in popupWindow.
     */
    private void setUpPopupWindow(List<AccessoryBean> list) {
        View view = View.inflate(this, R.layout.layout_service_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.common_recycler_view);
        recyclerView.getLayoutParams().width = DeviceUtils.getWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AccessoryAdapter(this, list, new AccessoryAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View itemView, int position) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        // The height is 50dp per row, capped at 400dp. Four rows give 200dp, and ten rows would
        // need 500dp and are held to 400dp.
        final int maxHeight = ScreenUtils.dip2px(400);
        final int actHeight = ScreenUtils.dip2px(50) * list.size();
        // The earlier popup is dismissed before popupWindow is replaced, so repeated taps do not
        // stack windows.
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

    private void toSave() {
        // The list is parsed as LawItemBean, the type the law page also reads and writes under
        // this key. A null result becomes an empty list.
        List<LawItemBean> saveList = JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"), LawItemBean.class);
        if (saveList == null) {
            saveList = new ArrayList<>();
        }
        // Duplicates are matched by contentId alone. A match shows a toast and leaves the cache
        // unchanged.
        for (LawItemBean itemBean : saveList) {
            if (notificationItemBean.contentId.equals(itemBean.contentId)) {
                ToastUtils.showText("已收藏");
                return;
            }
        }
        // The notification is converted to the list's element type. Only the body, title,
        // updatedate, contentId and fj are copied.
        LawItemBean bean = new LawItemBean();
        // The saved body is the one the page shows: t_content, or content when that is empty.
        bean.content = TextUtils.isEmpty(notificationItemBean.t_content) ? notificationItemBean.content : notificationItemBean.t_content;
        bean.title = notificationItemBean.title;
        bean.updatedate = notificationItemBean.updatedate;
        bean.contentId = notificationItemBean.contentId;
        bean.fj = notificationItemBean.fj;

        saveList.add(bean);
        // The whole list, with the new entry at the end, is written back under the same key.
        CacheManager.instance(Constants.appCacheOptions).put("cache_save_list", JSON.toJSONString(saveList)).apply();
        ToastUtils.showText("收藏成功");
    }
}
