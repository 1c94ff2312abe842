package com.mineto.internal.util;

import android.util.Base64;

/**
 * The transfer form of the ad server's answers and of the stored values: UTF-8 text in URL-safe
 * Base64. decode gives null for what is not in that form.
 */
public final class Codec {
    private Codec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
