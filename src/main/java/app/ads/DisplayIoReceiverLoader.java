/*
 * Reaches DisplayIoReceiver by reflection. init calls its static initDisplayIo setup with the
 * context, app ID and debug flag. loadInterstitialReceiver asks initInterstitialAdReceiver for an
 * AdReceiver and returns null on any Exception.
 */
package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class DisplayIoReceiverLoader {
    public static void init(Context context, String appID, boolean debug) {
        try {
            Class<?> klass = Class.forName("b.a.aa.DisplayIoReceiver");
            Method m = klass.getDeclaredMethod("initDisplayIo", Context.class,
                String.class, boolean.class);
            m.setAccessible(true);
            // Failures here are swallowed without printing, so a missing receiver class leaves no
            // trace in the log, unlike loadInterstitialReceiver.
            m.invoke(null, context, appID, debug);
        } catch (Exception ignored) {
        }
    }

    public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
        AdReceiver r = null;
        try {
            Class<?> klass = Class.forName("b.a.aa.DisplayIoReceiver");
            Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
            m.setAccessible(true);
            r = (AdReceiver) m.invoke(null, loader);
        } catch (Exception ignored) {
            ThrowableExtension.printStackTrace(ignored);
        }
        return r;
    }
}
