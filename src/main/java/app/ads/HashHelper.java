package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** The app's signing certificate as lower-case hex MD5, or "" when the package has none. */
public final class HashHelper {
    private HashHelper() {
    }

    @SuppressWarnings("deprecation")
    public static String getSign(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return SignUtil.hex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }
}
