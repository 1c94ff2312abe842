/*
 * Posted by TransEditZoomListener 300 ms after a double tap; it then calls applyMatrix.
 */
package org.dorvatia.lib.videoeditor.view;

final class TransEditZoomDelayedTask implements Runnable {
    final TransEditZoomListener owner;

    TransEditZoomDelayedTask(TransEditZoomListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.editView.applyMatrix();
    }

}
