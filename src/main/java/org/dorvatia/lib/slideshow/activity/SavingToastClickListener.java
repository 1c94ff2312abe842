/*
 * Shows a long toast saying a save is in progress, choosing the video or the audio message from
 * the activity's mode.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;
import android.widget.Toast;

import org.dorvatia.lib.slideshow.R;

final class SavingToastClickListener implements View.OnClickListener {
    
    final SsShareActivity activity;

    SavingToastClickListener(SsShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view) {
        // Share mode, or convertMode 0, 3 or 4, gives the video text; any other mode, e.g. 1
        // outside share mode, gives the audio text. isShareMode is checked first, so convertParam
        // is read only outside share mode.
        if (this.activity.isShareMode || this.activity.convertParam.convertMode == 0 || this.activity.convertParam.convertMode == 3 || this.activity.convertParam.convertMode == 4) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.video_is_saving), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.audio_is_saving), Toast.LENGTH_LONG).show();
    }
}
