/*
 * Back button for VGalleryActivity: a visible gallery fragment is hidden first, and only when it
 * is not visible does the click finish the activity.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VGalleryActivity activity;

    BackClickListener(VGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.galleryFragment.isVisible()) {
            activity.hideGallery();
        } else {
            this.activity.finish();
        }

    }
}
