/*
 * Creates the app's cache directory if it is absent, preferring external storage.
 */
package utils;

import android.content.Context;

import java.io.File;

/**
 * Prepares the app's cache folder once at start-up.
 */
public class StorageUtils {

    public static void init() {
        Context context = MobileUtilsManager.getInstance().getContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
