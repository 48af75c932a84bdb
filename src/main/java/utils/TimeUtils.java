package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern, e.g. "yyyy.MM.dd".
     */
    public static String formatTime(long millis, String pattern) {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe; it uses the
        // default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
