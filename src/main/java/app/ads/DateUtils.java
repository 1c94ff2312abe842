/*
 * Time helpers on epoch millis; isSameDay compares local calendar days in the default time zone.
 */
package app.ads;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * 判断两个时间是否在本地时区的同一天
     */
    public static boolean isSameDay(long now, long start) {
        // Instants a day or more apart are rejected first; otherwise the local day numbers decide.
        // Example at UTC+8: 23:30 and 00:30 the next day are 1h apart but have different day
        // numbers, so the result is false.
        if (now - start < 86400000L
                && now - start > -86400000L
                && getLocalDay(now) == getLocalDay(start)) {
            return true;
        }
        return false;
    }

    public static long getLocalDay(long time) {
        TimeZone tz = TimeZone.getDefault();
        // Adds the zone's offset at that instant, then divides into whole days since the epoch.
        return (time + tz.getOffset(time)) / 86400000L;
    }

    public static String getHour(Long time) {
        // Two-digit 24-hour hour in the default zone, such as "09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(new Date(time));
    }

}
