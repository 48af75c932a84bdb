/*
 * Clipboard helper that takes its context from UtilsManager, which must have been given the
 * application context first.
 */
package com.selledex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class DeviceUtils {

    /**
     * Puts the text on the clipboard; false when that fails.
     */
    public static boolean copyClipboard(String text) {
        // Any exception, including the NullPointerException from a context that was never set,
        // gives false.
        try {
            Context context = UtilsManager.getInstance().getContext();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
