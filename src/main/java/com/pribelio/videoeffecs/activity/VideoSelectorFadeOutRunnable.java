package com.pribelio.videoeffecs.activity;

import android.animation.ObjectAnimator;
import android.view.View;

final class VideoSelectorFadeOutRunnable implements Runnable {

    final VideoSelectorActivity2 activity;

    VideoSelectorFadeOutRunnable(VideoSelectorActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A one-second fade of transitionView to transparent; bannerLayout appears at once, not
        // after the fade.
        ObjectAnimator.ofFloat(activity.transitionView, "alpha", 1f, 0f).setDuration(1000).start();
        activity.bannerLayout.setVisibility(View.VISIBLE);
    }
}
