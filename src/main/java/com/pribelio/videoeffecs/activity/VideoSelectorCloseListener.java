package com.pribelio.videoeffecs.activity;

import android.view.View;

final class VideoSelectorCloseListener implements View.OnClickListener {

    final VideoSelectorActivity2 activity;

    VideoSelectorCloseListener(VideoSelectorActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes the video selector on any click, with no further checks.
        activity.finish();
    }
}
