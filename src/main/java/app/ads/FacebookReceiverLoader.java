/*
 * Gives six entry points into FacebookReceiver, one per ad format. Each resolves the class by name
 * and calls a static init method, without caching the Class or the Method between calls. Several
 * entries share a parameter type with another entry, so the method name, not the argument, selects
 * the kind of receiver. A null result is the only failure signal that callers get.
 */
package app.ads;

import app.business.core.AdReceiver;
import app.business.core.BannerAd;
import app.business.core.NativeAd;
import app.business.core.MediatedInterstitialAd;
import app.business.core.RewardedAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

/**
 * Reflective factories for the Facebook receivers. Every method prints the stack trace and returns
 * null on any failure. Native and native banner take NativeAd, while standard and rectangle
 * banners take BannerAd.
 */
public class FacebookReceiverLoader {
	public static AdReceiver loadNativeReceiver(NativeAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.FacebookReceiver");
			// getDeclaredMethod matches on exact parameter types, so initNativeAdReceiver must
			// declare NativeAd itself rather than a subtype or supertype.
			Method m = klass.getDeclaredMethod("initNativeAdReceiver", NativeAd.class);
			m.setAccessible(true);
			// The null target requires the init method to be static; any exception it throws comes
			// back as InvocationTargetException and is caught below.
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.FacebookReceiver");
			Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadNativeBannerReceiver(NativeAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.FacebookReceiver");
			// Takes the same NativeAd argument as loadNativeReceiver; only the init method name
			// differs.
			Method m = klass.getDeclaredMethod("initNativeBannerAdReceiver", NativeAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadStandardBannerReceiver(BannerAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.FacebookReceiver");
			Method m = klass.getDeclaredMethod("initStandardBannerReceiver", BannerAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadRectangleBannerReceiver(BannerAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.FacebookReceiver");
			// Rectangle and standard banners differ only in which init method receives the same
			// BannerAd.
			Method m = klass.getDeclaredMethod("initRectangleBannerReceiver", BannerAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadRewardedReceiver(RewardedAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.FacebookReceiver");
			Method m = klass.getDeclaredMethod("initRewardedVideoAdReceiver", RewardedAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}
}
