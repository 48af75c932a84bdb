/*
 * Converts between dp and px with the display density of the stored Context; the float versions
 * return -1 when no Context is set.
 */
package utils;

import android.content.Context;

public class ScreenUtils {
    public static float dp2Px(float dpVal) {
        Context mContext = MobileUtilsManager.getInstance().getContext();
        // Example: density 2.0 and 10dp give 20.0px.
        return mContext == null ? -1 :
                (mContext.getResources().getDisplayMetrics().density * dpVal);
    }

    public static float px2Dp(float pxVal) {
        Context mContext = MobileUtilsManager.getInstance().getContext();
        return mContext == null ? -1 :
                (pxVal / mContext.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(float dpVal) {
        // Adding 0.5 before truncating rounds to nearest: 10.3 becomes 10 and 10.6 becomes 11; the
        // -1 no-Context result becomes 0.
        return (int) (dp2Px(dpVal) + 0.5f);
    }

    public static int px2DpCeilInt(float pxVal) {
        return (int) (px2Dp(pxVal) + 0.5f);
    }
}
