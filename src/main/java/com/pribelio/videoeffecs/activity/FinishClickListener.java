package com.pribelio.videoeffecs.activity;

import android.view.View;

/**
 * Closes the gallery activity on any click.
 */
final class FinishClickListener implements View.OnClickListener {

    final VSingleGalleryActivity activity;

    FinishClickListener(VSingleGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
