/*
 * Sends tracking URLs: each non-empty URL in a list becomes its own RequestTask on the thread
 * pool, so each is sent independently. track and trackImpressions do the same.
 */
package com.mineto.core;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.thread.ThreadUtils;

import java.util.List;

public class TrackingReporter {
    Context context;
    private static volatile TrackingReporter instance;

    private TrackingReporter(Context context) {
        this.context = context;
    }

    public static TrackingReporter getInstance(Context context) {
        if (instance == null) {
            synchronized(TrackingReporter.class) {
                if (instance == null) {
                    instance = new TrackingReporter(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private void sendAll(List<String> urlSet) {

        // A null list is ignored, empty or null entries are skipped, and a URL listed twice is
        // sent twice.
        if (urlSet != null) {

            for (String url : urlSet) {
                if (!TextUtils.isEmpty(url)) {
                    ThreadUtils.execute(new RequestTask(this, url));
                }
            }

        }
    }

    public void track(List<String> trackUrls) {
        this.sendAll(trackUrls);
    }

    public void trackImpressions(List<String> impressionUrls) {
        this.sendAll(impressionUrls);
    }
}
