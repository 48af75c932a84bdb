package com.selledex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast显示工具类
 */
public class ToastUtils {

    /**
     * Holds the only toast this class shows; every show cancels it first so toasts replace each
     * other instead of queuing.
     */
    public static Toast mToast;

    /**
     * 显示自定义提示
     */
    public static void showText(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Context application = UtilsManager.getInstance().getContext();
            cancelToast();
            View mView = View.inflate(application, R.layout.gm_layout_custom_toast, null);
            TextView tv_message = (TextView) mView.findViewById(R.id.customToast_tv_message);
            tv_message.setText(msg);
            mToast = new Toast(application);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(mView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showText(int resId) {
        Context application = UtilsManager.getInstance().getContext();
        String msg = application.getString(resId);
        showText(msg);
    }

    public static void cancelToast() {
        try {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
