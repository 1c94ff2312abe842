package com.pribelio.videoeffecs.activity;

/**
 * An empty task; posting it only queues a no-op on the UI thread.
 */
final class TextEditRunnable implements Runnable {

    final TextEditCallback parent;

    TextEditRunnable(TextEditCallback p) {
        this.parent = p;
    }

    @Override
    public final void run() {
    }
}
