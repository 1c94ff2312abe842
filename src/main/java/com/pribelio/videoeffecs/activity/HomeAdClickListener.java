package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.view.View;

final class HomeAdClickListener implements View.OnClickListener {

    final VHomeActivity activity;

    HomeAdClickListener(VHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, VAdLoadActivity.class);
        // Starts the ad screen with request code 111, the same code the other ad buttons use.
        activity.startActivityForResult(intent, 111);
    }
}
