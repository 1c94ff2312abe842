package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.text.DoneListener;

final class TextEditCallback implements DoneListener {

    final VMagicActivity activity;

    TextEditCallback(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        // Moves to the UI thread, but the posted TextEditRunnable has an empty body.
        activity.runOnUiThread(new TextEditRunnable(this));
    }
}
