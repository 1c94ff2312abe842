/*
 * Click handler that branches on whether the activity's interstitial ad has loaded: if so it opens
 * the watermark dialog, otherwise it hides the watermark layout and goes straight to
 * onScanVideoFile.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

final class AdShowClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;

    AdShowClickListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.showWatermarkDialog();
        } else {
            this.activity.watermarkLayout.setVisibility(View.GONE);
            this.activity.onScanVideoFile();
        }
    }
}
