/*
 * Posted to the main looper by DownloadReceiver; when it runs, it hands the received intent to
 * every observer of the receiver's ProgressObservable.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.content.Intent;

final class NotifyRunnable implements Runnable {
    final DownloadReceiver receiver;
    final Intent intent;

    NotifyRunnable(DownloadReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        receiver.observable.notifyObservers(intent);
    }
}
