package utils;

import android.content.Context;

public class AppInfoUtil {

    /**
     * versionName of the installed app, "" when it cannot be read.
     */
    public static String getVersionName() {
        // The catch also covers a context that is not set up yet.
        try {
            Context context = MobileUtilsManager.getInstance().getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is also returned as "".
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
