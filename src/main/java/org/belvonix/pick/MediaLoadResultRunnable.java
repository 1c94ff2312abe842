/*
 * Delivers a finished scan to the loader's listener on the handler thread. The result is dropped
 * if no listener is set when it runs.
 */
package org.belvonix.pick;

final class MediaLoadResultRunnable implements Runnable {
    final MediaLoader loader;
    final MediaIndex result;

    MediaLoadResultRunnable(MediaLoader loader, MediaIndex result) {
        super();
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        if(this.loader.listener != null) {
            this.loader.listener.onScanFinished(this.result);
        }
    }
}
