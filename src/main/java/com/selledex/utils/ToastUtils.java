package com.selledex.utils;

/**
 * Toast显示工具类: shows the app's custom toast (gm_layout_custom_toast, the resources this package's R names)
 * through utils.ToastUtils, which already does that.
 */
public class ToastUtils {

    /**
     * This delegates to utils.ToastUtils, so both packages show the same toast.
     */
    public static void showText(int resId) {
        utils.ToastUtils.showText(resId);
    }
}
