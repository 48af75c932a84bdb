// Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): asks the Weibo app (or a web-auth activity) for a token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public static final int REQUEST_CODE_AUTH = 32973;
    public static final String ACTION_AUTH = "com.sina.weibo.sdk.action.AUTH";
    public static final String ACTION_WEB_AUTH = "com.sina.weibo.sdk.action.WEB_AUTH";

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeClientSso(WbAuthListener l) {
        authorize(new Intent(ACTION_AUTH).setPackage("com.sina.weibo"), l);
    }

    public void authorizeWeb(WbAuthListener l) {
        authorize(new Intent(ACTION_WEB_AUTH), l);
    }

    private void authorize(Intent intent, WbAuthListener l) {
        listener = l;
        AuthInfo info = WbSdk.getAuthInfo();
        if (info == null) {
            l.onFailure(new WbConnectErrorMessage("sdk_not_installed", "WbSdk.install was not called"));
            return;
        }
        intent.putExtra("appKey", info.getAppKey()).putExtra("redirectUri", info.getRedirectUrl()).putExtra("scope", info.getScope());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_AUTH);
        } catch (ActivityNotFoundException e) {
            l.onFailure(new WbConnectErrorMessage("auth_unavailable", e.getMessage()));
        }
    }

    /**
     * Result of REQUEST_CODE_AUTH: RESULT_CANCELED gives cancel(); extras "access_token", "uid",
     * "expires_in" forming a valid token give onSuccess; otherwise onFailure (code from "error").
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_AUTH || listener == null) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.cancel();
            return;
        }
        Oauth2AccessToken token = data == null ? null : Oauth2AccessToken.parseAccessToken(data.getExtras());
        if (token != null && token.isSessionValid()) {
            listener.onSuccess(token);
        } else {
            String error = data == null ? null : data.getStringExtra("error");
            listener.onFailure(new WbConnectErrorMessage(error == null ? "auth_failed" : error, "no valid token"));
        }
    }
}
