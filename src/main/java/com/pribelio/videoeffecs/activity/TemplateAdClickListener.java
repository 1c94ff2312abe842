package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class TemplateAdClickListener implements View.OnClickListener {

    final VTemplateMultiVideoSelectorActivity activity;

    TemplateAdClickListener(VTemplateMultiVideoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findViewById(R.id.ll_main_container);
        Intent intent = new Intent(activity, VAdLoadActivity.class);
        // Opens the ad screen for a result; request code 111 identifies that result when it comes
        // back.
        activity.startActivityForResult(intent, 111);
    }
}
