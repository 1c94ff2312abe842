/*
 * Runnable that opens the activity's audio play dialog or plays the saved video, depending on
 * convertParam.convertMode.
 */
package org.dorvatia.lib.slideshow.activity;

final class AutoResumeTask implements Runnable {
    final ShareClickListener owner;

    AutoResumeTask(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Modes 1 and 2 open the audio dialog. Every other value plays the video.
        if (owner.activity.convertParam.convertMode == 1 || owner.activity.convertParam.convertMode == 2) {
            owner.activity.showAudioPlayDialog();
        } else {
            owner.activity.playSavedVideo();
        }
    }
}
