/*
 * Reaches UnityReceiver by reflection with the same RewardedAd. loadRewardedReceiver calls
 * initRewardedVideoAdReceiver and loadUnity calls initUnity. Each returns the AdReceiver produced,
 * or null after printing any Exception.
 */
package app.ads;

import app.business.core.AdReceiver;
import app.business.core.RewardedAd;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

public class UnityReceiverLoader {
	public static AdReceiver loadRewardedReceiver(RewardedAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.UnityReceiver");
			Method m = klass.getDeclaredMethod("initRewardedVideoAdReceiver", RewardedAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}

	public static AdReceiver loadUnity(RewardedAd loader) {
		AdReceiver r = null;
		try {
			Class<?> klass = Class.forName("b.a.aa.UnityReceiver");
			// Differs from loadRewardedReceiver only in the static method chosen; both resolve the
			// class afresh on each call.
			Method m = klass.getDeclaredMethod("initUnity", RewardedAd.class);
			m.setAccessible(true);
			r = (AdReceiver) m.invoke(null, loader);
		} catch (Exception ignored) {
			ThrowableExtension.printStackTrace(ignored);
		}
		return r;
	}
}
