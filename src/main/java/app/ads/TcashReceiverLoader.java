/*
 * Reaches TcashReceiver by reflection for interstitial and rewarded receivers, and through
 * loadTcash, which calls the static initTcash with no arguments. Every method looks up the class
 * and method on each call. When any Exception occurs, the method prints the stack trace and
 * returns null.
 */
package app.ads;

import app.business.core.AdReceiver;
import app.business.core.MediatedInterstitialAd;
import app.business.core.RewardedAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class TcashReceiverLoader {
	public static AdReceiver loadInterstitialReceiver(MediatedInterstitialAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.TcashReceiver");
			Method m = klass.getDeclaredMethod("initInterstitialAdReceiver", MediatedInterstitialAd.class);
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
			Class<?> klass = Class.forName("b.a.aa.TcashReceiver");
			Method m = klass.getDeclaredMethod("initRewardedVideoAdReceiver", RewardedAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadTcash() {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.TcashReceiver");
			// getDeclaredMethod with no parameter types matches only a zero-argument initTcash,
			// which invoke then calls without arguments.
			Method m = klass.getDeclaredMethod("initTcash");
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}
}
