/*
 * Works on URL strings: it swaps the host part of a URL for another host, and checks on a worker
 * thread whether a host name resolves, reporting through HostCheckCallback.
 */
package com.mineto.core;

import android.text.TextUtils;

import com.mineto.thread.ThreadUtils;

public class UrlHelper {
    private static volatile UrlHelper instance;

    private UrlHelper() {
    }

    public static UrlHelper getInstance() {
        if (instance == null) {
            synchronized(UrlHelper.class) {
                if (instance == null) {
                    instance = new UrlHelper();
                }
            }
        }

        return instance;
    }

    // The host is the part between the second '/' and the third '/' (or the end)
    private String extractHost(String url) {
        int st = 0;
        int et = 0;
        int count = 0;

        for(int i = 0; i < url.length(); ++i) {
            char c = url.charAt(i);
            if (c == '/') {
                ++count;
                if (count == 2) {
                    st = i;
                } else if (count == 3) {
                    et = i;
                }
            }
        }

        if (count < 2) {
            return "";
        }
        if (count == 2) {
            et = url.length();
        }

        String host = url.substring(st + 1, et);
        return host;
    }

    public String replaceHost(String url, String host) {
        if (!TextUtils.isEmpty(host)) {
            String origin = this.extractHost(url);
            if (!TextUtils.isEmpty(origin)) {
                // Only the first occurrence of the old host is swapped; the path and query are
                // kept as they are.
                int idx = url.indexOf(origin);
                url = url.substring(0, idx) + host + url.substring(idx + origin.length());
            }
        }

        return url;
    }

    public void checkHost(String url, HostCheckCallback check, int index) {
        if (TextUtils.isEmpty(url)) {
            check.onResult(false, index, (String)null);
            return;
        }

        // The string goes straight to InetAddress.getByName, so it is treated as a host name; an
        // empty one fails at once on the caller's thread, anything else is answered later from a
        // worker thread.
        ThreadUtils.execute(new HostCheckTask(this, url, check, index));
    }
}
