/*
 * Pairs a timestamp with a string and stores both as one string: toString writes the time digits
 * directly followed by the data, and parse splits that form apart again.
 */
package app.ads;

import android.text.TextUtils;

public class CacheEntry {
    private long time;
    private String data;

    public CacheEntry(long timestamp, String content) {
        this.time = timestamp;
        this.data = content;
    }

    // 前13位为时间戳，其余为数据
    public static CacheEntry parse(String str) {
        // At least 14 characters are required, so at least one data character follows the time;
        // e.g. "1234567890123abc" gives time 1234567890123 and data "abc". A non-numeric prefix
        // makes Long.valueOf throw.
        if (!TextUtils.isEmpty(str) && str.length() >= 14)
            return new CacheEntry(Long.valueOf(str.substring(0, 13)), str.substring(13));
        return null;
    }

    /**
     * Round-trips through parse only while the time has exactly 13 digits.
     */
    public String toString() {
        return time + data;
    }

    public long getTime() {
        return time;
    }

    public String getData() {
        return data;
    }
}
