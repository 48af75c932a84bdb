/*
 * Converts between dp and px using the display density from UtilsManager's context. The float
 * versions return -1 when no context is held, and the int versions round those float results.
 */
package com.selledex.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * 根据手机的分辨率dp（像素） 的单位 转为 px(像素)
     */
    public static float dp2Px(float dpValue) {
        Context context = UtilsManager.getInstance().getContext();
        if (context == null) {
            return -1;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        return (dpValue * scale);
    }

    /**
     * 转为dp
     */
    public static float px2Dp(float pxValue) {
        Context context = UtilsManager.getInstance().getContext();

        if (context == null) {
            return -1;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    public static int dip2px(float size) {
        // Adding 0.5 before truncation rounds half up for positive values. For example, 10dp at
        // density 2.75 is 27.5px, which becomes 28. With no context, -1 + 0.5 truncates to 0.
        return (int) (dp2Px(size) + 0.5f);
    }

    public static int px2DpCeilInt(float pxValue) {
        // Rounds in the same way. For example, 3px at density 2 is 1.5dp, returned as 2.
        return (int) (px2Dp(pxValue) + 0.5f);
    }
}
