package org.dorvatia.lib.videoeffect;

import android.view.View;

/**
 * Opens the quality and reverse-style dialog.
 */
final class ReverseButtonClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;

    ReverseButtonClickListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showReverseExportDialog();
    }
}
