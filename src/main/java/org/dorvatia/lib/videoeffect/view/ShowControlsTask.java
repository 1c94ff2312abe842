/*
 * Posted by PlayClickListener on the owner's handler. It re-enables focus on colorGallery if
 * present, undoing HideControlsTask.
 */
package org.dorvatia.lib.videoeffect.view;

final class ShowControlsTask implements Runnable {

    ShowControlsTask(PlayClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    final PlayClickListener clickHandler;

    @Override
    public final void run() {
        if (this.clickHandler.owner.colorGallery != null)
            this.clickHandler.owner.colorGallery.setFocusEnabled(true);
    }
}
