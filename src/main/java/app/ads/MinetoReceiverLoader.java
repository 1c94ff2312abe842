/*
 * Reaches MinetoReceiver by reflection. init runs its static initMineto setup with the context,
 * app ID and debug flag. loadInterstitialReceiver asks initInterstitialAdReceiver for an
 * AdReceiver and returns null when any Exception occurs.
 */
package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class MinetoReceiverLoader {
    public static void init(Context context, String appID, boolean debug) {
        try {
            Class<?> klass = Class.forName("b.a.aa.MinetoReceiver");
            Method m = klass.getDeclaredMethod("initMineto", Context.class, String.class,
                boolean.class);
            m.setAccessible(true);
            // Setup failures are dropped without logging, so in a build lacking the receiver class
            // init silently does nothing.
            m.invoke(null, context, appID, debug);
        } catch (Exception ignored) {
        }
    }

    public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
        AdReceiver r = null;
        try {
            Class<?> klass = Class.forName("b.a.aa.MinetoReceiver");
            Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
            m.setAccessible(true);
            r = (AdReceiver) m.invoke(null, loader);
        } catch (Exception ignored) {
            ThrowableExtension.printStackTrace(ignored);
        }
        return r;
    }
}
