package com.pribelio.videoeffecs.activity;

import android.widget.Toast;

import com.pribelio.videoeffecs.R;

final class EffectLimitToastRunnable implements Runnable {

    final SpecialEffectCallback parent;

    EffectLimitToastRunnable(SpecialEffectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        String message = parent.activity.getResources().getString(R.string.max_effect_num);
        // 30 must match the cap checked in SpecialEffectCallback.onAddClick.
        message = String.format(message, Integer.valueOf(30));
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
