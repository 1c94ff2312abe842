/*
 * Adapter that forwards every range change from the double seek bar to the activity's static
 * onRangeChanged handler. It passes the new min and max values and the fromUser flag, but not the
 * seek bar view itself.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.slideshow.view.OnRangeChangedListener;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

/** Routes range seek-bar callbacks back into the activity. */
final class RangeChangeListener implements OnRangeChangedListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    RangeChangeListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(SsDoubleSeekBar2 view, float min, float max, boolean fromUser) {
        VepVideoReverseActivity.onRangeChanged(activity, min, max, fromUser);
    }
}
