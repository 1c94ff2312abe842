package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/** Forwards clicks to the activity's playback toggle. */
final class ToggleClickListener implements View.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    ToggleClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; only activity state decides the toggle.
     */
    @Override
    public void onClick(View v) {
        VepVideoReverseActivity.onReverseClicked(activity);
    }
}
