/*
 * Runnable that BorderBarSeekListener posts to the bar's handler so the colour refresh runs later.
 */
package com.pribelio.videoeffecs.ui;

final class BorderBarPostRunnable implements Runnable {

    final BorderBarSeekListener listener;

    BorderBarPostRunnable(BorderBarSeekListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.bar.refreshColors();
    }
}
