package com.pribelio.videoeffecs.activity;

import android.widget.Toast;

final class EffectLimitToastRunnable implements Runnable {

    final SpecialEffectCallback parent;

    EffectLimitToastRunnable(SpecialEffectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        String message = parent.activity.getResources().getString(2131755247);
        // 30 must match the cap checked in SpecialEffectCallback.onAddClick.
        message = String.format(message, Integer.valueOf(30));
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
