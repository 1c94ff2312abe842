/*
 * Handler-posted seek carrying the position chosen by SeekCompleteListener; it calls the view's
 * seekTo with that position.
 */
package org.dorvatia.lib.videoeffect.view;

final class SeekRunnable implements Runnable {
    final int position;
    final SeekCompleteListener listener;

    SeekRunnable(SeekCompleteListener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    public final void run() {
        this.listener.view.seekTo(this.position);
    }
}
