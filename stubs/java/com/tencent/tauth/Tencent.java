// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth): login and shares go to the QQ app for a result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one QQToken per instance and sends login and share requests to the QQ app as explicit
 * intents for a result; the result then has to be passed to the static onActivityResultData.
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 11101, REQUEST_QQ_SHARE = 10103, REQUEST_QZONE_SHARE = 10104;
    /** Extra of the result Intent holding the JSON response handed to IUiListener.onComplete. */
    public static final String KEY_RESPONSE = "key_response";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Bundle extras = new Bundle();
        extras.putString("scope", scope);
        return startQQ(activity, "login", extras, REQUEST_LOGIN, listener);
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        startQQ(activity, "shareToQQ", params, REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        startQQ(activity, "shareToQzone", params, REQUEST_QZONE_SHARE, listener);
    }

    public void releaseResource() {
    }

    /** Starts the QQ app for a result; reports onError at once when it cannot be started. */
    private int startQQ(Activity activity, String action, Bundle extras, int requestCode, IUiListener listener) {
        Intent intent = new Intent("com.tencent.tauth." + action).setPackage(QQ_PACKAGE)
                .putExtras(extras).putExtra("client_id", token.getAppId());
        try {
            activity.startActivityForResult(intent, requestCode);
            return 0;
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ not installed", e.getMessage()));
            return -1;
        }
    }

    /**
     * Delivers the QQ app's result: RESULT_CANCELED gives onCancel, a JSON string in KEY_RESPONSE
     * gives onComplete(JSONObject), anything else onError.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // In this stub requestCode is never read, so any result reaches the listener, while the QQ
        // SDK uses it to match the pending request and returns false for codes it does not own.
        if (listener == null) return false;
        String json = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (json == null) {
            listener.onError(new UiError(-1, "no response", null));
        } else {
            try {
                listener.onComplete(new JSONObject(json));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", json));
            }
        }
        return true;
    }
}
