package com.mineto.redirect;

import android.content.Context;

import com.mineto.internal.util.DeviceInfo;

/** A click url to follow, with the user agent to follow it as and at most 10 redirects. */
public class RedirectConfig {
    private static final int MAX_REDIRECTS = 10;
    private final String url;
    private final String userAgent;

    public RedirectConfig(Context context, String url) {
        this.url = url;
        this.userAgent = DeviceInfo.getUserAgent(context);
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getMaxRedirects() {
        return MAX_REDIRECTS;
    }
}
