// Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share): sends the message to the Weibo app; the result comes back in the host's onNewIntent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
    /** Int extra of the result Intent: ERR_OK, ERR_CANCEL or ERR_FAIL. */
    public static final String KEY_ERRCODE = "_weibo_resp_errcode";
    public static final int ERR_OK = 0, ERR_CANCEL = 1, ERR_FAIL = 2;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    /** When the Weibo app cannot be started the host activity is re-started with ERR_FAIL. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // clientOnly is ignored and imageObject is not sent; the Weibo SDK can share through a web
        // page when clientOnly is false.
        Intent intent = new Intent(ACTION_SHARE).setPackage("com.sina.weibo")
                .putExtra("appKey", registered ? WbSdk.getAuthInfo().getAppKey() : null);
        if (message.textObject != null) intent.putExtra("text", message.textObject.text).putExtra("title", message.textObject.title);
        if (message.mediaObject != null) intent.putExtra("actionUrl", message.mediaObject.actionUrl).putExtra("identify", message.mediaObject.identify);
        try {
            if (!registered) throw new ActivityNotFoundException("registerApp failed");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(KEY_ERRCODE, ERR_FAIL));
        }
    }

    /** Reports exactly one outcome; an intent without KEY_ERRCODE counts as a failure. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback == null) return;
        int code = intent == null ? ERR_FAIL : intent.getIntExtra(KEY_ERRCODE, ERR_FAIL);
        if (code == ERR_OK) callback.onWbShareSuccess();
        else if (code == ERR_CANCEL) callback.onWbShareCancel();
        else callback.onWbShareFail();
    }
}
