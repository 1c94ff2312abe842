/*
 * Static helpers for the ad adapters that turn SDK load error codes into short text and derive a
 * test device id from the secure Android ID.
 */
package app.ad;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class AdUtils {

    /**
     * Codes 0 to 3 map to fixed text, and anything else, such as -1 or 4, gives "unknown error".
     */
    public static String errorMessage(int error) {
        switch (error) {
            case 0:
                return "internal error";
            case 1:
                return "invalid request";
            case 2:
                return "network error";
            case 3:
                return "no fill";
            default:
                return "unknown error";
        }
    }

    /**
     * Returns "emulator" when the ID is empty or Build.DEVICE starts with "generic", otherwise the
     * ID's MD5 as hex.
     */
    public static String androidIdMd5(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String id = contentResolver == null
                ? null
                : Settings.Secure.getString(contentResolver, "android_id");
        if (TextUtils.isEmpty(id) || Build.DEVICE.startsWith("generic"))
            return "emulator";
        for (int i = 0; i < 2; ++i) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(id.getBytes());
                // Signum 1 keeps the digest positive and %032X left-pads it to 32 uppercase hex
                // digits, so a digest starting with a zero byte still gives 32 characters.
                return String.format(Locale.US, "%032X", new BigInteger(1, messageDigest.digest()));
            } catch (NoSuchAlgorithmException e) {
            }

        }

        return null;
    }
}
