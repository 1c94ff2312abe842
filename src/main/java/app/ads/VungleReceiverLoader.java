/*
 * Reaches VungleReceiver by reflection. init passes the context, app ID and debug flag to its
 * static initialize method. loadInterstitialReceiver obtains an AdReceiver from
 * initInterstitialAdReceiver, and VungleInterstitialAdapter treats a null result as a missing
 * adapter. Both methods print the stack trace of any Exception.
 */
package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class VungleReceiverLoader {
    public static void init(Context context, String appId, boolean debug) {
        try {
            Class<?> klass = Class.forName("b.a.aa.VungleReceiver");
            Method m = klass.getDeclaredMethod("initialize", Context.class, String.class,
                boolean.class);
            m.setAccessible(true);
            m.invoke(null, context, appId, debug);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
        AdReceiver r = null;
        try {
            Class<?> klass = Class.forName("b.a.aa.VungleReceiver");
            Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
            m.setAccessible(true);
            // An exception thrown inside initInterstitialAdReceiver reaches the catch wrapped in
            // InvocationTargetException.
            r = (AdReceiver) m.invoke(null, loader);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }
}
