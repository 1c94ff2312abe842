package app.ads;

import android.util.Base64;

/** Base64 without line breaks, as the strategy traffic carries it. */
public final class Base64Util {
    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
