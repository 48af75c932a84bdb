// Stand-in for the Weibo SDK's AccessTokenKeeper (com.sina.weibo.sdk.auth): keeps the token in SharedPreferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessTokenKeeper {
    private static final String PREFS = "com_weibo_sdk_android";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) return;
        prefs(context).edit().putString("uid", token.getUid()).putString("access_token", token.getToken())
                .putLong("expires_time", token.getExpiresTime()).apply();
    }

    /** Never null: an empty, invalid token when nothing is stored. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (context == null) return token;
        SharedPreferences p = prefs(context);
        token.setUid(p.getString("uid", ""));
        token.setToken(p.getString("access_token", ""));
        token.setExpiresTime(p.getLong("expires_time", 0));
        return token;
    }

    public static void clear(Context context) {
        if (context != null) prefs(context).edit().clear().apply();
    }
}
