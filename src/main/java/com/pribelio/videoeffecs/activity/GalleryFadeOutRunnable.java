package com.pribelio.videoeffecs.activity;

import android.animation.ObjectAnimator;
import android.view.View;

final class GalleryFadeOutRunnable implements Runnable {

    final VSingleGalleryActivity activity;

    GalleryFadeOutRunnable(VSingleGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fades the placeholder out over one second while the gallery layout is shown at once.
        ObjectAnimator.ofFloat(activity.placeholderLayout, "alpha", 1f, 0f).setDuration(1000).start();
        activity.galleryLayout.setVisibility(View.VISIBLE);
    }
}
