/*
 * Receives com.facebook.ads callbacks for a ThemeListAdapter and only logs errors, clicks and
 * impressions under the adapter's TAG. A loaded ad triggers nothing here.
 */
package org.dorvatia.lib.slideshow.module.theme;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class ThemeAdListener implements AdListener {
	final ThemeListAdapter adapter;

	ThemeAdListener(ThemeListAdapter themeListAdapter) {
		this.adapter = themeListAdapter;
	}

	@Override
	public final void onError(Ad ad, AdError error) {
		// The message is written at info level under the adapter's TAG, so ad failures show up
		// next to the list adapter's own log lines.
		Log.i(this.adapter.TAG, error.getErrorMessage());
	}

	@Override
	public final void onAdLoaded(Ad ad) {
	}

	@Override
	public final void onAdClicked(Ad ad) {
		Log.i(this.adapter.TAG, "onAdClicked");
	}

	@Override
	public final void onLoggingImpression(Ad ad) {
		Log.i(this.adapter.TAG, "onLoggingImpression");
	}
}
