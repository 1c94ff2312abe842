/*
 * Shows the gallery fragment through VGalleryActivity's static helper, then adds the picked
 * EffectItem to it, in that order.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.model.EffectItem;
import com.pribelio.videoeffecs.mediaadapters.MediaSelectListener;

final class GalleryItemListener implements MediaSelectListener {
    final VGalleryActivity activity;

    GalleryItemListener(VGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMediaSelected(EffectItem item) {
        VGalleryActivity.showGalleryFragment(this.activity);
        this.activity.galleryFragment.addItem(item);
    }
}
