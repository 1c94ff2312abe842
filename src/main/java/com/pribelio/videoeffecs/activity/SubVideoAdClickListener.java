package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class SubVideoAdClickListener implements View.OnClickListener {

    final VSubVideoEditorActivity activity;

    SubVideoAdClickListener(VSubVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.findViewById(R.id.ll_main_container);
        Intent intent = new Intent(activity, VAdLoadActivity.class);
        // Request code 111 lets the editor tell this result apart when the ad screen returns.
        activity.startActivityForResult(intent, 111);
    }
}
