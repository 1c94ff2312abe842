package com.pribelio.videoeffecs.activity;

import android.util.Log;

import com.pribelio.videoeffecs.ui.OnProgressDoneListener;

final class ProgressDoneListener implements OnProgressDoneListener {

    final VStickerOnlineStoreActivity activity;

    ProgressDoneListener(VStickerOnlineStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressDone() {
        Log.d("xlb", "onProgress Done");
        // Passes the event on to the store activity; the log line only traces it.
        activity.onProgressFinished();
    }
}
