package utils;

import android.content.Context;

/**
 * Reads the app's BuildConfig fields (DEBUG, DEVELOP, BUILD_TIME) by reflection; a missing class
 * or field gives false or "".
 */
public class BuildConfigUtil {

    private static Object getField(String name) {
        try {
            Context context = MobileUtilsManager.getInstance().getContext();
            // Looks up BuildConfig under the package name; the field is static, so get takes null.
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getFieldDebug() {
        // Boolean.TRUE.equals gives false for a null or non-Boolean value.
        return Boolean.TRUE.equals(getField("DEBUG"));
    }

    public static boolean getFieldDevelop() {
        return Boolean.TRUE.equals(getField("DEVELOP"));
    }

    public static String getFieldBuildTime() {
        Object value = getField("BUILD_TIME");
        return value == null ? "" : String.valueOf(value);
    }
}
