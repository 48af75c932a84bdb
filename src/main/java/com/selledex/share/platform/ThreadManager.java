package com.selledex.share.platform;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    private static Handler mMainHandler;

    /**
     * Handler on the main thread, for SDK calls that must run there.
     */
    public static synchronized Handler getMainHandler() {
        // The handler is created lazily under the class lock, so all callers share one.
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }
}
