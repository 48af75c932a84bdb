package com.selledex.utils;

import android.content.Context;

/**
 * Holds the application context for the com.selledex.utils helpers; set it in Application.onCreate.
 */
public class UtilsManager {

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static UtilsManager mInstance = new UtilsManager();

    public static UtilsManager getInstance() {
        return mInstance;
    }

    private UtilsManager() {
    }

    private Context mContext;

    public void setApplicationContext(Context context) {
        // Only the application context is held, so keeping it in a static does not hold an
        // activity; a null argument throws.
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        // Returns null until setApplicationContext has been called.
        return mContext;
    }

}
