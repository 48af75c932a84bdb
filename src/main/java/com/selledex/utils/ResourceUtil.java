/*
 * Resolves strings, colors and drawables by resource ID through the context held by UtilsManager.
 * That context must be set before any call.
 */
package com.selledex.utils;

import android.graphics.drawable.Drawable;

/**
 * Description: 资源相关的工具类(String,Int...)
 */
public class ResourceUtil {
    public static String getString(int resID) {
        return UtilsManager.getInstance().getContext().getString(resID);
    }

    public static String getString(int resID, Object... formatArgs) {
        // formatArgs are substituted into the string resource as String.format would.
        return UtilsManager.getInstance().getContext().getString(resID, formatArgs);
    }

    /**
     * @param colId R.color.id
     * @return int
     */
    public static int getColor(int colId) {
        // Uses the Resources.getColor overload that takes no theme.
        return UtilsManager.getInstance().getContext().getResources().getColor(colId);
    }

    /**
     * @param id R.drawable.id
     * @return Drawable
     */
    public static Drawable getDrawable(int id) {
        return UtilsManager.getInstance().getContext().getResources().getDrawable(id);
    }
}
