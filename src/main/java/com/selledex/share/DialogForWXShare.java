/*
 * Shows a two-button share dialog for a WebView page and reports each share result back to the
 * page's JavaScript. A tap starts the share through PlatformUtils with this dialog as the listener
 * and closes the dialog at once, without animation; the chosen name is kept in mPlatformName.
 * Success, cancel and error each post a Toast and a JavaScript callback to the UI thread, then
 * call Utils.finishEmptyActivity.
 */
package com.selledex.share;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.selledex.base.GMActivity;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.platform.PlatformUtils;

import java.util.HashMap;
import java.util.Map;

@Keep
public class DialogForWXShare extends Dialog implements View.OnClickListener, PlatformUtils.OnPlatformShareListener {

    private WebView mWebView;
    private Context mContext;
    private ShareBean mShareBean;
    /**
     * Kept because onCancel and onError receive no platform name; only onShareComplete gets one.
     */
    private String mPlatformName;

    public DialogForWXShare(Context context, WebView mWebView) {
        this(context, mWebView, R.style.dialog_share);
    }

    public DialogForWXShare(Context context, WebView mWebView, int theme) {
        super(context, theme);
        mContext = context;
        this.mWebView = mWebView;
        init();
    }

    public void init() {
        setContentView(R.layout.gm_dialog_layout_share_wx);
        findViewById(R.id.share_tv_wechat).setOnClickListener(this);
        findViewById(R.id.share_tv_wechat_moments).setOnClickListener(this);
        findViewById(R.id.share_rl_root).setOnClickListener(this);
        // The content area has a listener but no branch in onClick, so taps on it are consumed and
        // do not fall through to the root view's dismiss.
        findViewById(R.id.share_ll_content).setOnClickListener(this);
    }

    @Override
    public void show() {
        // Any exception from super.show is printed and not rethrown.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGravity(int gravityId) {
        getWindow().setGravity(gravityId);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.share_tv_wechat) {
            share("Wechat", false);
            dismiss();
        } else if (vId == R.id.share_tv_wechat_moments) {
            share("WechatMoments", false);
            dismiss();
        } else if (vId == R.id.share_rl_root) {
            dismiss();
        }
    }

    public DialogForWXShare setShareParams(ShareBean shareBean) {
        mShareBean = shareBean;

        return this;
    }

    /**
     * Does nothing with a null ShareBean. mContext must be a GMActivity or the cast throws.
     */
    public void share(final String platName, boolean isSnapShot) {
        if (mShareBean != null) {
            mPlatformName = platName;
            PlatformUtils.getInstance().sharePlatform((GMActivity) mContext, platName, isSnapShot, mShareBean, this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * platform_type 1成功2失败3取消
     */
    private void jsCallBack(int platformType, String platformName) {
        if (mWebView != null) {
            try {
                // Example: a successful "Wechat" share calls gm.util.wechatShare with state 1 and
                // type "wechatSession". Other names pass through unchanged, and a null WebView
                // skips the call.
                if (TextUtils.equals(platformName, "Wechat")) {
                    platformName = "wechatSession";
                } else if (TextUtils.equals(platformName, "WechatMoments")) {
                    platformName = "wechatTimeline";
                }
                Map<String, Object> data = new HashMap<>();
                data.put("state", platformType);
                data.put("type", platformName);
                JSONObject json = new JSONObject(data);
                mWebView.loadUrl("javascript:gm.util.wechatShare(JSON.stringify(" + json.toString() + "))");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShareComplete(final String platformName) {
        // The Toast and the JS callback are posted to the UI thread, since the result may arrive
        // on another thread. mContext must be a GMActivity.
        ((GMActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, R.string.dialog_share_success, Toast.LENGTH_SHORT).show();
                jsCallBack(1, platformName);
            }
        });

        // Called directly, not inside the Runnable, so it may run before the Toast and the JS
        // callback.
        Utils.finishEmptyActivity();
    }

    @Override
    public void onCancel() {
        ((GMActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, R.string.dialog_share_cancel, Toast.LENGTH_SHORT).show();
                jsCallBack(3, mPlatformName);
            }
        });
        Utils.finishEmptyActivity();
    }

    @Override
    public void onError() {
        ((GMActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, R.string.dialog_share_failure, Toast.LENGTH_SHORT).show();
                jsCallBack(2, mPlatformName);
            }
        });
        Utils.finishEmptyActivity();
    }
}
