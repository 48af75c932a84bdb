/*
 * Resolves strings, colours and drawables by resource id through the Context stored in
 * MobileUtilsManager; calling any of these before that Context is set throws a
 * NullPointerException.
 */
package utils;

import android.graphics.drawable.Drawable;

/**
 * 资源转化工具
 */
public class ResourceUtil {

    public static String getString(int id) {
        return MobileUtilsManager.getInstance().getContext().getString(id);
    }

    public static String getString(int id, Object... objects) {
        return MobileUtilsManager.getInstance().getContext().getString(id, objects);
    }

    public static int getColor(int id) {
        return MobileUtilsManager.getInstance().getContext().getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return MobileUtilsManager.getInstance().getContext().getResources().getDrawable(id);
    }
}
