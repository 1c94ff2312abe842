/*
 * Builds AdMob receivers for native, interstitial, banner and rewarded requests. Each one looks up
 * the AdMobReceiver class by name at run time and calls one of its static init methods with the
 * requesting ad object. The lookup is repeated on every call and nothing is cached, and nothing
 * here refers to that class directly. Any Exception is printed and turned into a null result,
 * including an InvocationTargetException that wraps a failure inside the init method.
 */
package app.ads;

import app.business.core.AdReceiver;
import app.business.core.BannerAd;
import app.business.core.NativeAd;
import app.business.core.MediatedInterstitialAd;
import app.business.core.RewardedAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class AdMobReceiverLoader {
	public static AdReceiver loadNativeReceiver(NativeAd loader) {
		AdReceiver r = null;
		try {
			// When the receiver class is not packaged, Class.forName throws
			// ClassNotFoundException, which lands in the catch, so the method returns null.
			Class<?> klass = Class.forName("b.a.aa.AdMobReceiver");
			Method m = klass.getDeclaredMethod("initAdvancedNativeAdReceiver", NativeAd.class);
			m.setAccessible(true);
			// The null target works only because the init method is static; a result that is not
			// an AdReceiver fails the cast, which is caught as well.
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}


	public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.AdMobReceiver");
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
			Class<?> klass = Class.forName("b.a.aa.AdMobReceiver");
			Method m = klass.getDeclaredMethod("initBannerReceiver", BannerAd.class);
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
			Class<?> klass = Class.forName("b.a.aa.AdMobReceiver");
			Method m = klass.getDeclaredMethod("initRewardedVideoAdReceiver", RewardedAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}
}
