/*
 * Builds a themed share dialog whose buttons send one fixed web-page link to WeChat friends,
 * WeChat Moments or Sina Weibo through ShareSDK, and reports the outcome with a toast. The
 * constructor inflates the layout and routes taps on the buttons and the root view to onClick.
 * onClick starts the chosen share and then dismisses the dialog. All three shares register the
 * same listener instance, whose callbacks post toasts onto the UI thread of the Activity passed in
 * as the context.
 */
package com.mobile.oa.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mobile.oa.base.Constants;
import com.mobile.oa.R;

import java.util.HashMap;

/**
 * @描述: 微信分享的对会话框
 */

@Keep
public class DialogForWXShare extends Dialog implements View.OnClickListener {

    /**
     * Used only by the listener callbacks, which cast it to Activity, so the dialog must be
     * created with an Activity context.
     */
    private Context mContext;
    /**
     * One listener shared by all three platforms; it is created in init, so it exists before any
     * click can reach the share methods.
     */
    private MyPlatformActionListener platformActionListener;

    public DialogForWXShare(Context context) {
        this(context, R.style.dialog_share);
    }

    /**
     * init runs after super so the dialog window exists for setContentView and findViewById.
     */
    public DialogForWXShare(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    /**
     * Every id looked up here must exist in this layout, since a null from findViewById would
     * throw on setOnClickListener; calling init again replaces the content view and the listener.
     */
    public void init() {
        setContentView(R.layout.gm_dialog_layout_share_wx);
        findViewById(R.id.share_tv_wechat).setOnClickListener(this);
        findViewById(R.id.share_tv_wechat_moments).setOnClickListener(this);
        findViewById(R.id.share_rl_root).setOnClickListener(this);
        findViewById(R.id.share_tv_cancel).setOnClickListener(this);
        findViewById(R.id.share_tv_weibo).setOnClickListener(this);
        platformActionListener = new MyPlatformActionListener();
    }

    @Override
    public void show() {
        // Any exception from showing, such as a window token that is no longer valid, is printed
        // and swallowed, so the caller keeps running and the dialog stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: Gravity.BOTTOM pins the dialog window to the bottom of the screen.
     */
    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; a tap on the root view or on cancel only closes the dialog.
        int i = v.getId();
        if (i == R.id.share_tv_wechat) {
            // The share is started before dismiss; its result is reported through the listener,
            // which uses only mContext and not the dialog, so dismissing here does not cut it off.
            wxShare();
            dismiss();

        } else if (i == R.id.share_tv_wechat_moments) {
            wxMomentsShare();
            dismiss();
        } else if (i == R.id.share_tv_weibo) {
            weiboShare();
            dismiss();
        } else if (i == R.id.share_rl_root || i == R.id.share_tv_cancel) {
            dismiss();

        }
    }

    /**
     * With SHARE_WEBPAGE the title, text and URL form a link card; here title and text are the
     * same fixed literal.
     */
    private void wxShare() {
        final Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText("益农e审");
        shareParams.setTitle("益农e审");
        // Nothing is inserted between the two parts, so the server root must end with a slash; for
        // example, root/ becomes root/static/app/index.html.
        shareParams.setUrl(Constants.serverRoot + "static/app/index.html");
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * Same parameters as wxShare with only the platform changed, so a change to the link belongs
     * here, in wxShare and in weiboShare.
     */
    private void wxMomentsShare() {
        final Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText("益农e审");
        shareParams.setTitle("益农e审");
        shareParams.setUrl(Constants.serverRoot + "static/app/index.html");
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    private void weiboShare() {
        // Weibo gets plain text only: the link is the whole text, and no title or share type is
        // set.
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(Constants.serverRoot + "static/app/index.html");
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Non-static inner class, so its callbacks can reach the enclosing dialog's mContext.
     */
    class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            //分享成功后回调

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast uses the SDK's application context; the Activity is needed only
                    // for runOnUiThread.
                    Toast.makeText(MobSDK.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            // The throwable's toString, which is its class name plus message, is appended to the
            // failure toast.
            t.printStackTrace();
            final String viewToast = t.toString();
            //分享失败后回调
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MobSDK.getContext(), "分享失败" + viewToast, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
            //分享取消后回调
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MobSDK.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
