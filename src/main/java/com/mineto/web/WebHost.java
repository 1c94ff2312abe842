package com.mineto.web;

/** Hears an AdWebView: a url to handle (true when handled), load start, page loaded, error. */
public interface WebHost {
    boolean handleUrl(String url);

    void onError();

    void onLoadStart();

    void onPageLoaded();
}
