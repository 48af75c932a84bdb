/*
 * A blank screen that PlatformUtils opens so a login or share runs inside its own Activity. The
 * from extra picks which one runs, and activity results and new intents are passed back to the
 * platform helpers.
 */
package com.selledex.share.platform;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.selledex.base.GMActivity;
import com.selledex.share.R;
import com.selledex.share.platform.share.ShareWeiBoUtil;
import com.selledex.utils.StatusBarUtil;

public class EmptyActivity extends GMActivity {

    private String mFrom;

    @Override
    protected void intentWithNormal(Intent intent) {
        super.intentWithNormal(intent);
        // initialize branches on this value; any other value, or a missing one, starts neither
        // login nor share.
        mFrom = intent.getStringExtra(PlatformConst.FROM);
    }

    protected int loadLayoutId() {
        return R.layout.activity_login_empty;
    }

    protected void initialize() {
        // A transparent status bar color keeps the screen see-through.
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(mContext, R.color.transparent));
        if (TextUtils.equals(PlatformConst.FROM_LOGIN, mFrom)) {
            PlatformUtils.getInstance().loginPlatform(this);
        } else if (TextUtils.equals(PlatformConst.FROM_SHARE, mFrom)) {
            PlatformUtils.getInstance().sharePlatform(this);
        }
    }

    protected void pendingTransitionEnter() {

    }

    protected void pendingTransitionExit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mFrom lets PlatformUtils send the result to the login helpers or to the share helpers.
        PlatformUtils.getInstance().onActivityResult(requestCode, resultCode, data, mFrom);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the intent to the Weibo share helper, then closes this screen.
        ShareWeiBoUtil.getInstance().onNewIntent(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the QQ and QZone share helpers release their state.
        PlatformUtils.getInstance().onDestroy();
    }
}
