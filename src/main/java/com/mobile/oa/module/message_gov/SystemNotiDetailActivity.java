/*
 * Shows one system notice as HTML, with font zoom buttons, a save-to-favorites action and an
 * attachment picker. initialize reads a content id and a notice id from the intent, configures the
 * web view and buttons, then starts two independent requests: the notice body, and a badge clear
 * whose result is ignored. parseData keeps the response in notiResult, which toSave and the
 * attachment click handler read later, so both act only after the body request has succeeded.
 * Saving appends the notice to a JSON list in the app cache under "cache_save_list", skipping
 * titles already in it.
 */
package com.mobile.oa.module.message_gov;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.AccessoryBean;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.bean.NotificationItemBean;
import com.mobile.oa.module.home.adapter.AccessoryAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.DeviceUtils;
import utils.ScreenUtils;
import utils.ToastUtils;

public class SystemNotiDetailActivity extends BaseActivity {
    @Bind(R.id.web_content)
    public WebView webContent;

    @Bind(R.id.title_bar_law_save)
    public TextView tvSave;

    @Bind(R.id.tv_accessory)
    public TextView tvAccessory;

    /**
     * Null until the detail request succeeds; parseData adds a "t_content" key to it.
     */
    private JSONObject notiResult;

    /**
     * contentId selects the body to fetch, while notiId only names the badge to clear.
     */
    public String contentId, notiId;

    /**
     * Holds the attachment popup currently shown, so a tapped item or a new popup can dismiss it.
     */
    private EasyPopup popupWindow;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_notification_detail;
    }

    /**
     * Counts zoomIn steps not yet undone, starting at 0. For example, two magnify taps followed by
     * three shrink taps zoom out twice, and the third tap only shows the minimum-size toast.
     */
    private int scale = 0;

    @Override
    protected void initialize() {
        setActivityTitle("通知公告");
        contentId = getIntent().getExtras().getString("extra_system_noti_content_id");
        notiId = getIntent().getExtras().getString("extra_system_noti_id");
        webContent.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webContent.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webContent.getSettings();
        // Zoom is supported but the built-in controls are off, so the two font buttons drive the
        // zoom.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webContent.setHorizontalScrollbarOverlay(true);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSave();
            }
        });

        findViewById(R.id.tv_shrink_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shrinking is refused at 0, so the text never goes below its initial size.
                if (scale > 0) {
                    webContent.zoomOut();
                    scale--;
                } else {
                    ToastUtils.showText("已为最小字体");
                }
            }
        });

        findViewById(R.id.tv_magnify_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webContent.zoomIn();
                scale++;
            }
        });

        // Both calls are asynchronous and run in no fixed order relative to each other.
        toGetData();
        clearBadge();
    }

    private void clearBadge() {
        // Both callbacks are empty, so a failed badge clear is neither shown nor retried.
        Call call = ApiService.instance().clearBadge(notiId, "1");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getServiceDetail(contentId);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                parseData((JSONObject) bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    private void parseData(JSONObject result) {
        // The response object is kept and modified in place; toSave (which does nothing until it
        // is set) and the attachment listener read it later.
        notiResult = result;

        // "zncontent" takes precedence over "content" when both are present
        if (!TextUtils.isEmpty(result.getString("content"))) {
            notiResult.put("t_content", notiResult.getString("content"));
        }

        if (!TextUtils.isEmpty(result.getString("zncontent"))) {
            notiResult.put("t_content", notiResult.getString("zncontent"));
        }

        // No base URL or history URL is given; the chosen text is rendered as UTF-8 HTML.
        webContent.loadDataWithBaseURL(null, notiResult.getString("t_content"), "text/html", "utf-8", null);

        // Runs only after notiResult is set, because the attachment setup reads "fj" from it.
        setUpAccessory();
    }

    private void toSave() {
        // The save tap does nothing while the detail has not loaded.
        if (notiResult == null) return;
        NotificationItemBean notificationItemBean = new NotificationItemBean();
        notificationItemBean.title = notiResult.getString("title");
        notificationItemBean.t_content = notiResult.getString("t_content");
        notificationItemBean.updatedate = notiResult.getLong("updatedate");
        notificationItemBean.fj = notiResult.getString("fj");

        List<LawItemBean> saveList =
                JSON.parseArray(CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]"), LawItemBean.class);
        if (saveList == null) {
            saveList = new ArrayList<>();
        }

        // Duplicates are found by title only, so two different notices with the same title count
        // as one.
        for (LawItemBean itemBean : saveList) {
            if (itemBean.title.equals(notificationItemBean.title)) {
                ToastUtils.showText("已收藏");
                // A duplicate shows the same toast as a new save, but the cache is not rewritten.
                return;
            }
        }

        LawItemBean bean = new LawItemBean();
        bean.content = notificationItemBean.t_content;
        bean.title = notificationItemBean.title;
        bean.updatedate = notificationItemBean.updatedate;
        bean.fj = notificationItemBean.fj;
        saveList.add(bean);

        // The whole list is serialized again and written back; apply stores the change.
        CacheManager.instance(Constants.appCacheOptions).put("cache_save_list", JSON.toJSONString(saveList)).apply();
        ToastUtils.showText("已收藏");
    }

    private void setUpAccessory() {
        // The label is enabled and clickable only when "fj" is non-empty, though the listener
        // below is attached either way.
        tvAccessory.setEnabled(!TextUtils.isEmpty(notiResult.getString("fj")));
        tvAccessory.setClickable(!TextUtils.isEmpty(notiResult.getString("fj")));
        tvAccessory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AccessoryBean> accessoryList = new ArrayList<>();
                // entries are separated by '#', each entry is "address@title"
                String accessory = notiResult.getString("fj");
                // For example, "a.pdf@Plan#b.doc" yields two entries: one with address "a.pdf" and
                // title "Plan", and one with "b.doc" as both address and title.
                for (String fj : accessory.split("#")) {
                    AccessoryBean bean = new AccessoryBean();
                    String[] fjSplit = fj.split("@");
                    // An entry without "@" has no title of its own and is listed by its address.
                    bean.title = fjSplit.length > 1 ? fjSplit[1] : fjSplit[0];
                    bean.address = fjSplit[0];
                    accessoryList.add(bean);
                }

                setUpPopupWindow(accessoryList);
            }
        });
    }

    private void setUpPopupWindow(List<AccessoryBean> list) {
        // A new popup view and adapter are built on every tap, from the freshly parsed list.
        View popupContainer = View.inflate(this, R.layout.layout_service_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) popupContainer.findViewById(R.id.common_recycler_view);
        recyclerView.getLayoutParams().width = DeviceUtils.getWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AccessoryAdapter(this, list, new AccessoryAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View itemView, int position) {
                // Tapping an item closes the popup; any other action for the item lives in
                // AccessoryAdapter.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        // Each row takes 50dp and the popup is capped at 400dp. Three attachments give 150dp, and
        // ten would give 500dp, cut to 400dp, so the popup stops growing after eight rows.
        int maxHeight = ScreenUtils.dip2px(400);
        int actHeight = ScreenUtils.dip2px(50) * list.size();
        // An earlier popup is dismissed before the field is replaced, so only one stays open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new EasyPopup(this)
                .setContentView(popupContainer)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setWidth(DeviceUtils.getWidth())
                .setHeight(actHeight > maxHeight ? maxHeight : actHeight)
                .setDimColor(Color.BLACK)
                .createPopup();
        // The popup is anchored to the attachment label.
        popupWindow.showAtAnchorView(tvAccessory, 1, 1, 0, 0);
    }
}
