package com.mineto.internal.ads.web;

import com.mineto.web.WebHost;

/** A WebHost that only takes the ad's clicks: every url the page opens goes to onClick. */
public abstract class WebViewHost implements WebHost {
    public abstract boolean onClick(String url);

    @Override
    public boolean handleUrl(String url) {
        return onClick(url);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onPageLoaded() {
    }
}
