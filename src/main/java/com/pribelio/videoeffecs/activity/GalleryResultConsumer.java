package com.pribelio.videoeffecs.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Acts on GallerySaveEmitter's value; the progress dialog is dismissed for any value, but only 15
 * navigates.
 */
final class GalleryResultConsumer implements io.reactivex.functions.Consumer {

    final VGalleryActivity activity;

    final ArrayList items;

    GalleryResultConsumer(VGalleryActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void accept(Object o) {
        int status = ((Integer) o).intValue();
        activity.hideLoading();
        if (status == 15) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("video_and_image", this.items);
            // Mode 1 starts VMainActivity with the items; any other mode returns them to the
            // caller as RESULT_OK.
            if (activity.mode == 1) {
                intent.setClass(activity, VMainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
