package com.pribelio.videoeffecs.activity;

import android.content.Intent;

final class LaunchHomeRunnable implements Runnable {

    final VLaunchActivity activity;

    LaunchHomeRunnable(VLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Opens the home screen and finishes the launcher, so Back does not return to it.
        Intent intent = new Intent(activity, VHomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
