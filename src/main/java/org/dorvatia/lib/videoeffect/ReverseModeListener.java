/*
 * Stores the chosen reverse style in the activity from whichever radio button is checked.
 */
package org.dorvatia.lib.videoeffect;

import android.widget.RadioGroup;

import org.dorvatia.lib.slideshow.R;

final class ReverseModeListener implements RadioGroup.OnCheckedChangeListener {
    final VideoEffectReverseActivity activity;

    ReverseModeListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // reverse maps to 0, reverse_original to 1 and original_reverse to 2; any other id leaves
        // the previous style unchanged.
        if (checkedId == R.id.reverse) {
            this.activity.reverseStyle = 0;
        } else if (checkedId == R.id.reverse_original) {
            this.activity.reverseStyle = 1;
        }
        if (checkedId == R.id.original_reverse) {
            this.activity.reverseStyle = 2;
        }
    }
}
