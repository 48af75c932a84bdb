/*
 * Broadcast receiver for JPush intents. Opening a notification brings up MainActivity on its
 * message tab. If the alert mentions 会议通知, it also opens MeetingNotiActivity for users whose
 * userclass is neither "0" nor "1". An arriving notification or custom message wakes the screen
 * and logs the alert, and other actions are ignored.
 */
package com.mobile.oa.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mobile.oa.MainActivity;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.message_gov.MeetingNotiActivity;

import utils.DeviceUtils;
import utils.LogUtil;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            actionNotificationOpen(context,intent.getExtras());
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())
                || JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The wake happens before the bundle is checked, so it occurs even when the alert text
            // is missing.
            DeviceUtils.wakeUpScreen(15*1000);
            actionNotificationReceived(context,intent.getExtras());
        }
    }

    /**
     * 行为处理，通知弹出
     * @param context
     * @param bundle
     */
    private void actionNotificationOpen(Context context,Bundle bundle){
        // Started before any bundle check, so tapping a notification opens the app even without
        // extras.
        startMainActivity(context);

        if (bundle == null) {
            return;
        }

        String extra = bundle.getString(JPushInterface.EXTRA_ALERT);
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        if (extra.contains("会议通知")) {
            // The match is a substring test on the alert text. Users with userclass "0" or "1"
            // stay on MainActivity only.
            if (!UserInfo.instance().userclass.equals("0") && !UserInfo.instance().userclass.equals("1")) {
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity.
                Intent intent = new Intent(context, MeetingNotiActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        LogUtil.d(TAG, "notification open,extra is:" + extra);
    }


    /**
     * 行为处理，通知到达
     * @param context
     * @param bundle
     */
    private void actionNotificationReceived(Context context,Bundle bundle){
        // Unlike the open path, a null context is also guarded here.
        if (bundle == null || context == null) {
            return;
        }
        String extra = bundle.getString(JPushInterface.EXTRA_ALERT);
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        LogUtil.d(TAG, "push arrive,extra is:" + extra);
    }

    private void startMainActivity(Context context) {
        Intent mainActivityIntent = new Intent(context,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_notification_tab","message");
        context.startActivity(mainActivityIntent);
    }
}
