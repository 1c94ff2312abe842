package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class VideoSelectorAdClickListener implements View.OnClickListener {

    final VideoSelectorActivity2 activity;

    VideoSelectorAdClickListener(VideoSelectorActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findViewById(R.id.ll_main_container);
        Intent intent = new Intent(activity, VAdLoadActivity.class);
        // Opens the ad screen for a result; request code 111 identifies that result when it
        // returns.
        activity.startActivityForResult(intent, 111);
    }
}
