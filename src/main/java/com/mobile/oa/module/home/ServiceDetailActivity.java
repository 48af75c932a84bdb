/*
 * Shows one service's HTML detail in a web view and lets the user shrink or enlarge its text.
 * initialize reads the service id from the intent, hides the save button and requests the detail;
 * parseData prepares the returned HTML, keeps it in content and gets fontSizes from it. The font
 * buttons reload the page from content through WebViewUtil.reSizeFont with fontSizes and the
 * current multiple, so they depend on parseData having run. setUpPopupWindow shows a list of
 * accessory entries below tvAccessory, sized to the list.
 */
package com.mobile.oa.module.home;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.AccessoryBean;
import com.mobile.oa.module.home.adapter.AccessoryAdapter;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.utils.WebViewUtil;
import com.zyyoona7.lib.EasyPopup;

import java.util.HashSet;
import java.util.List;

import retrofit2.Call;

import utils.DeviceUtils;
import utils.ScreenUtils;
import utils.ToastUtils;

public class ServiceDetailActivity extends BaseActivity {

    @Bind(R.id.web_content)
    public WebView webContent;

    @Bind(R.id.title_bar_law_save)
    public TextView tvSave;

    @Bind(R.id.tv_accessory)
    public TextView tvAccessory;

    private EasyPopup popupWindow;

    private String contentId;

    /**
     * Current text scale relative to the page as loaded; each button press rescales from the
     * stored content, not from the displayed page.
     */
    private float multiple = 1f;

    private HashSet<Integer> fontSizes = new HashSet<>();

    private String content;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initialize() {
        setActivityTitle("详情");
        // The intent must carry extras, or getExtras returns null and this line throws.
        contentId = getIntent().getExtras().getString("extra_service_id");

        tvSave.setVisibility(View.GONE);

        toGetData();

        findViewById(R.id.tv_shrink_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floor check before dividing: from 1 the scale goes to about 0.714, then about
                // 0.510, and at 0.510 the check holds, so at most two shrinks below the starting
                // size are possible.
                if (multiple <= 0.52) {
                    ToastUtils.showText("已为最小字体");
                } else {
                    multiple = (float) (multiple / 1.4);
                    webContent.loadDataWithBaseURL(null, WebViewUtil.reSizeFont(content, fontSizes, multiple), "text/html", "utf-8", null);
                }
            }
        });

        findViewById(R.id.tv_magnify_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press multiplies by 1.4, for example 1 to 1.4 to 1.96; a later shrink
                // divides by the same factor and goes back roughly to the previous step.
                multiple = (float) (multiple * 1.4);
                webContent.loadDataWithBaseURL(null, WebViewUtil.reSizeFont(content, fontSizes, multiple), "text/html", "utf-8", null);
            }
        });
    }

    private void toGetData() {
        showLD();
        Call call = ApiService.instance().getServiceDetail(contentId);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The detail HTML comes from the zncontent field of the JSON object the callback
                // delivers.
                parseData(((JSONObject) bean).getString("zncontent"));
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

    private void parseData(String result) {
        content = WebViewUtil.appendHeader(result);
        fontSizes = WebViewUtil.getFontSizes(content);
        webContent.setHorizontalScrollBarEnabled(false);
        webContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void setUpPopupWindow(List<AccessoryBean> beans) {
        View contentView = View.inflate(this, R.layout.layout_service_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.common_recycler_view);
        recyclerView.getLayoutParams().width = DeviceUtils.getWidth();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AccessoryAdapter(this, beans, new AccessoryAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View v, int position) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        // Height is 50dp per entry capped at 400dp: 3 entries give 150dp, while 10 entries give
        // 500dp and are cut to 400dp.
        int maxHeight = ScreenUtils.dip2px(400f);
        int actHeight = ScreenUtils.dip2px(50f) * beans.size();

        // A popup still showing is dismissed before the reference is replaced, so only the newest
        // one stays open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        popupWindow = new EasyPopup(this)
                .setContentView(contentView)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setWidth(DeviceUtils.getWidth());

        if (actHeight > maxHeight) {
            actHeight = maxHeight;
        }
        popupWindow = popupWindow.setHeight(actHeight)
                .setDimColor(Color.BLACK)
                .createPopup();
        popupWindow.showAtAnchorView(tvAccessory, 1, 1, 0, 0);
    }
}
