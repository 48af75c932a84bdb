/*
 * Shows centred toasts from an image, a layout id, a View, a plain message or the custom text
 * layout. All toasts use the Context stored in MobileUtilsManager. The static mToast holds the
 * last shown toast, and every show method except showText(int) first calls cancelToast, so a new
 * toast replaces the one on screen. showText(int) delegates to showText(String), which does the
 * cancel. Apart from showText(int), errors inside these methods are caught and printed rather than
 * thrown.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.oa.R;

/**
 * Toast显示工具类
 */
public class ToastUtils {

    /**
     * Non-null only between a show call and the next cancelToast; it is shared by all methods, so
     * any of them can dismiss a toast another one showed.
     */
    public static Toast mToast;

    // ============================ 用图片显示提示 ============================ //

    /**
     * 用图片显示 提示内容
     */
    public static void showImage(int resId) {
        try {
            Context application = MobileUtilsManager.getInstance().getContext();
            cancelToast();
            ImageView imageView = new ImageView(application);
            // The resource is set as the ImageView background, so the image fills the view's
            // bounds.
            imageView.setBackgroundResource(resId);
            mToast = new Toast(application);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(imageView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ============================ 显示普通提示 ============================ //

    /**
     * 将自定义布局显示出来
     */
    public static void showLayout(int layoutResId) {
        try {
            Context application = MobileUtilsManager.getInstance().getContext();
            cancelToast();
            // Inflated with no parent, so the layout's root layout params are not applied by a
            // container.
            View mView = View.inflate(application, layoutResId, null);
            mToast = new Toast(application);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(mView);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将自定义布局显示出来
     */
    public static void showLayout(View mView) {
        try {
            Context application = MobileUtilsManager.getInstance().getContext();
            cancelToast();
            mToast = new Toast(application);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            // The caller's View is used as is, so the same instance is reused on every call with
            // it.
            mToast.setView(mView);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示系统样式的toast
     */
    public static void showToast(String msg, int duration) {
        try {
            // Returning early here also leaves any toast already on screen in place.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Context application = MobileUtilsManager.getInstance().getContext();
            cancelToast();
            mToast = Toast.makeText(application, msg, duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(int resId, int duration) {
        try {
            Context application = MobileUtilsManager.getInstance().getContext();
            cancelToast();
            // There is no empty check here; an unknown id throws inside the try and is only
            // printed.
            mToast = Toast.makeText(application, resId, duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ============================ 显示自定义布局的提示 ============================ //

    /**
     * 显示自定义提示
     */
    public static void showText(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Context application = MobileUtilsManager.getInstance().getContext();
            cancelToast();
            // The custom layout must contain a TextView with id customToast_tv_message, or the
            // cast or setText call fails and the toast is not shown.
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
        // Unlike the other show methods, this lookup is outside any try, so a missing Context or
        // unknown id throws to the caller.
        Context application = MobileUtilsManager.getInstance().getContext();
        String msg = application.getString(resId);
        showText(msg);
    }

    public static void showToast(String msg) {
        // Defaults to Toast.LENGTH_SHORT; the int overload below does the same for resource ids.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void cancelToast() {
        try {
            if (mToast != null) {
                mToast.cancel();
                // Clearing the field makes later calls no-ops until a new toast is shown.
                mToast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
