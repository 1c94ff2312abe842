/*
 * Reaches IronSourceReceiver by reflection. init passes an Activity, app ID and debug flag to its
 * static initialize method, and loadInterstitialReceiver obtains an AdReceiver from
 * initInterstitialAdReceiver. Unlike the DisplayIo, Mineto and MoPub init methods, this init
 * prints its failures.
 */
package app.ads;

import android.app.Activity;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class IronSourceReceiverLoader {
    public static void init(Activity activity, String appID, boolean debug) {
        try {
            Class<?> klass = Class.forName("b.a.aa.IronSourceReceiver");
            Method m = klass.getDeclaredMethod("initialize", Activity.class, String.class,
                boolean.class);
            m.setAccessible(true);
            m.invoke(null, activity, appID, debug);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
        AdReceiver r = null;
        try {
            Class<?> klass = Class.forName("b.a.aa.IronSourceReceiver");
            Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
            m.setAccessible(true);
            // A null return means the class or method was not found or the call failed; the
            // printed stack trace is the only record.
            r = (AdReceiver) m.invoke(null, loader);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }
}
