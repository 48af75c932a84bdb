package utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen size and power helpers; init is called from MobileUtilsManager.setApplicationContext.
 */
public class DeviceUtils {

    private static Context mContext;

    /**
     * The context is kept as given; until init runs, getWidth throws on the null context.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Turns the screen on for the given time.
     */
    public static void wakeUpScreen(int millis) {
        try {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, rather than only
            // keeping it on.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "oa:push");
            // The timed acquire releases itself after millis, so no release call follows.
            wakeLock.acquire(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
