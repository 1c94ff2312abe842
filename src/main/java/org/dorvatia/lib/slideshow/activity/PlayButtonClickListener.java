/*
 * Play button click handler. It posts a PlayToggleTask to the activity's delayHandler instead of
 * toggling playback inside onClick.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {
    final SsShareActivity activity;

    PlayButtonClickListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.delayHandler.post(new PlayToggleTask(this));
    }
}
