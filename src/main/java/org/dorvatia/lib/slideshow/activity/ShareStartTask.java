/*
 * Runnable wrapper that calls startConvert on the share activity, so that the call can be posted
 * to a handler.
 */
package org.dorvatia.lib.slideshow.activity;

final class ShareStartTask implements Runnable {
    final SsShareActivity activity;

    ShareStartTask(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startConvert();
    }
}
