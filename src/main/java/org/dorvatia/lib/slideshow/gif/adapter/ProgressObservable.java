/*
 * Observable whose every notifyObservers call reaches the observers, used by DownloadReceiver to
 * relay progress intents.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import java.util.Observable;

final class ProgressObservable extends Observable {
    final DownloadReceiver receiver;


    ProgressObservable(DownloadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void notifyObservers(Object data) {
        // java.util.Observable delivers only when marked changed and clears the mark afterwards,
        // so setChanged is needed before each notification.
        this.setChanged();
        super.notifyObservers(data);
    }
}
