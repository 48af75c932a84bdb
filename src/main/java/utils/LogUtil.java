package utils;

import android.util.Log;

/**
 * Log wrapper that prints only in debug builds.
 */
public class LogUtil {

    /**
     * This stays false until initialize is called, so nothing prints before then.
     */
    private static boolean debug;

    public static void initialize(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
