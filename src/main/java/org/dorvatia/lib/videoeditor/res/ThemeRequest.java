package org.dorvatia.lib.videoeditor.res;

import android.content.Context;

import org.dorvatia.lib.utils.HttpTextLoader;
import org.dorvatia.lib.utils.LoadCallback;
import org.dorvatia.lib.utils.Prefs;

/**
 * Fetches the theme catalogue text and keeps the last answer with its expiry in the
 * "net_api_max_age" preferences, which ThemeManager2 reads.
 */
final class ThemeRequest {
    static final String PREFS = "net_api_max_age";
    /** Twelve hours, the same span as the retry after a failure. */
    static final long MAX_AGE = 43200000L;

    final Context context;
    ThemeRequestListener listener;

    ThemeRequest(Context context) {
        this.context = context;
    }

    /**
     * Loads url; a success is cached under cacheKey with a fresh expiry. With hasCache 1 a failed
     * load falls back to the cached text.
     */
    void fetch(String url, int hasCache, String cacheKey) {
        HttpTextLoader.load(url, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                Prefs.putPreference(context, PREFS, cacheKey, data);
                putExpiry(context, "key_theme_expires", MAX_AGE);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError() {
                String cached = hasCache == 1 ? getCached(cacheKey) : null;
                if (listener != null) {
                    if (cached != null) {
                        listener.onSuccess(cached);
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });
    }

    String getCached(String cacheKey) {
        return Prefs.getPreference(context, PREFS, cacheKey);
    }

    /**
     * Stores key_now = the current time and key_max_age = maxAge.
     */
    static void putExpiry(Context context, String key, long maxAge) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(key + "_now", System.currentTimeMillis())
                .putLong(key + "_max_age", maxAge).commit();
    }
}
