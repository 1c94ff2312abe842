/*
 * Posted task that hides the fit-background view's color gallery after the current event finishes,
 * reached through the seek listener.
 */
package org.dorvatia.lib.videoeditor.view;

final class RefreshRunnable implements Runnable {

    final SeekProgressListener outer;
    RefreshRunnable(SeekProgressListener seekProgressListener){
        this.outer = seekProgressListener;
    }

    @Override
    public final void run() {
        outer.outer.hideColorGallery();
    }
}
