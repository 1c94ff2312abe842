package com.mineto.redirect;

/** Hears a RedirectHandler: the store url the click url ends in, or why there is none. */
public interface ResultListener {
    void onResult(String url, String result);

    void onError(String message);
}
