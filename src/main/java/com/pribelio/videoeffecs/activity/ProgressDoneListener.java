package com.pribelio.videoeffecs.activity;

import android.util.Log;

import com.pribelio.videoeffecs.ui.CompletionListener;

final class ProgressDoneListener implements CompletionListener {

    final VStickerOnlineStoreActivity activity;

    ProgressDoneListener(VStickerOnlineStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Log.d("xlb", "onProgress Done");
        // Passes the event on to the store activity; the log line only traces it.
        activity.onProgressFinished();
    }
}
