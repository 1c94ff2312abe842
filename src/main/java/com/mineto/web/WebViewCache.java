/*
 * Process-wide map from request id to AdWebView, created lazily by double-checked locking on a
 * volatile field. Every map access holds mMapLock. All three methods ignore null or empty ids: get
 * returns null, while put and remove do nothing. put replaces any view already stored under the
 * id, and a null view may be stored.
 */
package com.mineto.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewCache {
    private volatile static WebViewCache sInstance;

    private final Object mMapLock = new Object();
    private Map<String, AdWebView> mCacheMap;

    private WebViewCache() {
        mCacheMap = new HashMap<>();
    }

    public static WebViewCache getInstance() {
        if (sInstance == null) {
            synchronized (WebViewCache.class) {
                if (sInstance == null) {
                    sInstance = new WebViewCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * get a cached webView
     */
    public AdWebView get(String requestId) {
        AdWebView dst = null;
        if (!TextUtils.isEmpty(requestId)) {
            synchronized (mMapLock) {
                if (mCacheMap.containsKey(requestId)) {
                    // An absent id and a stored null view both give null.
                    dst = mCacheMap.get(requestId);
                }
            }
        }
        return dst;
    }

    /**
     * put a webView into cache
     */
    public void put(String requestId, AdWebView webView) {
        if (!TextUtils.isEmpty(requestId)) {
            synchronized (mMapLock) {
                mCacheMap.put(requestId, webView);
            }
        }
    }

    /**
     * remove a webView from cache
     */
    public void remove(String requestId) {
        if (!TextUtils.isEmpty(requestId)) {
            synchronized (mMapLock) {
                if (mCacheMap.containsKey(requestId)) {
                    mCacheMap.remove(requestId);
                }
            }
        }
    }
}
