// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect): the profile request needs the network, which this stand-in does not use.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Reports onError: -1 without a valid session, otherwise -2 (no network in the stand-in). */
    public void getUserInfo(IUiListener listener) {
        // onComplete never fires; the QQ SDK delivers the profile there.
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "session invalid", null));
        } else {
            listener.onError(new UiError(-2, "network unavailable", "get_user_info for " + token.getOpenId()));
        }
    }
}
