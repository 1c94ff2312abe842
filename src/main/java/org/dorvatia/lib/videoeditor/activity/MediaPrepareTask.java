/*
 * Prepares or tears down the background music player held by ActivityPostHelper. With a path, it
 * creates the player if there is none, seeks to the start offset, applies the shared volume,
 * reports seek progress and records the duration, and it starts the player only if the helper is
 * playing. With a null path, it resets and releases any existing player. Any failure releases the
 * player and clears the reference, so a later run creates a fresh one.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class MediaPrepareTask implements Runnable {
    final ActivityPostHelper owner;
    final String path;
    final int startPos;

    MediaPrepareTask(ActivityPostHelper owner, String str, int i) {
        this.owner = owner;
        this.path = str;
        this.startPos = i;
    }

    @Override
    public final void run() {
        try {
            if (this.path != null) {
                if (this.owner.musicPlayer == null) {
                    try {
                        // An existing player is reused, so the path is read only when none exists;
                        // if creation throws, musicPath is cleared and nothing else runs.
                        this.owner.musicPlayer = MediaPlayer.create(this.owner.context, Uri.parse(this.path));
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        this.owner.musicPath = null;
                        return;
                    }
                }
                if (this.startPos > 0) {
                    this.owner.musicPlayer.seekTo(this.startPos);
                }
                this.owner.musicPlayer.setVolume(this.owner.musicVolume, this.owner.musicVolume);
                if (this.owner.callback != null) {
                    // The percent is rounded to the nearest whole number: a start of 1530 ms in a
                    // 6000 ms track gives 25.5 + 0.5, so 26. A duration of 0 or less leaves it at
                    // 0.
                    int progress = 0;
                    if (this.owner.musicPlayer.getDuration() > 0) {
                        progress = (int) (this.startPos * 1.0f / (this.owner.musicPlayer.getDuration() * 1.0f) * 100.0f + 0.5f);
                    }
                    if (this.owner.callback != null) {
                        this.owner.callback.onSeekProgress(this.startPos, this.owner.musicPlayer.getDuration(), progress, this.owner.musicVolume, this.owner.musicVolume);
                    }
                }
                // -1 marks an unknown duration; a duration already known is kept.
                if (this.owner.musicDuration == -1) {
                    this.owner.musicDuration = this.owner.musicPlayer.getDuration();
                }
                if (this.owner.isPlaying()) {
                    this.owner.musicPlayer.start();
                }
            } else if (this.owner.musicPlayer != null) {
                this.owner.musicPlayer.reset();
                this.owner.musicPlayer.release();
                this.owner.musicPlayer = null;
            }
        } catch (Exception e2) {
            if (this.owner.musicPlayer != null) {
                try {
                    this.owner.musicPlayer.release();
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                } finally {
                    this.owner.musicPlayer = null;
                }
            }
        }
    }
}
