/*
 * Posted by RangeValueListener after a selection; it enables the owner's gallery through
 * setGalleryEnabled(true).
 */
package org.dorvatia.lib.videoeffect.view;

final class ShowPanelTask implements Runnable {

    ShowPanelTask(RangeValueListener listener) {
        this.listener = listener;
    }

    final RangeValueListener listener;

    @Override
    public final void run() {
        this.listener.owner.setGalleryEnabled(true);
    }
}
