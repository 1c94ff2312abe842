package org.dorvatia.lib.videoeffect;

import android.view.View;

/**
 * Opens the music library from the reverse-style dialog; the subclass's onSaveStart starts it.
 */
final class MusicLibraryClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;

    MusicLibraryClickListener(VideoEffectReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSaveStart();
    }
}
