/*
 * Posted on VideoBarView's handler when seek bar dragging starts. It turns off focus on
 * colorGallery if present, and ShowControlsTask turns it back on.
 */
package org.dorvatia.lib.videoeffect.view;

final class HideControlsTask implements Runnable {

    HideControlsTask(SeekBarChangeListener seekListener) {
        this.seekListener = seekListener;
    }

    final SeekBarChangeListener seekListener;

    @Override
    public final void run() {
        if (this.seekListener.owner.colorGallery != null)
            this.seekListener.owner.colorGallery.setFocusEnabled(false);
    }
}
