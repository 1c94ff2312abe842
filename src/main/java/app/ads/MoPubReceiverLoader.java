/*
 * Gives MoPub setup and six receiver factories, all of which resolve MoPubReceiver by name and
 * call one of its static methods. Native, interstitial and banner each come in two forms. The
 * plain loaders call initNativeAdReceiver, initInterstitialAdReceiver and initBannerReceiver,
 * while the Alt loaders call the R-prefixed counterparts with the same argument type. Each factory
 * prints the stack trace and returns null on any Exception, while init prints nothing.
 */
package app.ads;

import android.content.Context;

import app.business.core.AdReceiver;
import app.business.core.BannerAd;
import app.business.core.NativeAd;
import app.business.core.MediatedInterstitialAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class MoPubReceiverLoader {
	public static void init(Context context, String appID, boolean debug) {
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			Method m = klass.getDeclaredMethod("initMoPub", Context.class, String.class, boolean.class);
			m.setAccessible(true);
			// A failure here is swallowed silently, so this call cannot show whether setup
			// happened; the factories still attempt their own lookups afterwards.
			m.invoke(null, context, appID, debug);
		} catch (Exception ignored) {
		}
	}

	public static AdReceiver loadNativeReceiver(NativeAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			Method m = klass.getDeclaredMethod("initNativeAdReceiver", NativeAd.class);
			m.setAccessible(true);
			// A ClassCastException from an init method whose result is not an AdReceiver is caught
			// here too and yields null.
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadBannerReceiver(BannerAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			Method m = klass.getDeclaredMethod("initBannerReceiver", BannerAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadAltBannerReceiver(BannerAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			// Selects the R-prefixed banner init method and passes the BannerAd argument through
			// unchanged.
			Method m = klass.getDeclaredMethod("initRBannerReceiver", BannerAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadAltInterstitialReceiver(MediatedInterstitialAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			// Nothing but the method name separates this from loadInterstitialReceiver.
			Method m = klass.getDeclaredMethod("initRInterstitialAdReceiver", MediatedInterstitialAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadAltNativeReceiver(NativeAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.MoPubReceiver");
			Method m = klass.getDeclaredMethod("initRNativeAdReceiver", NativeAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}
}
