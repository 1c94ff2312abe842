/*
 * One-shot thread that scans media off the calling thread and posts the index back through the
 * loader's handler.
 */
package org.belvonix.pick;

final class MediaLoadThread extends Thread {
    MediaLoader loader;

    public MediaLoadThread(MediaLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.handler.post(new MediaLoadResultRunnable(this.loader, this.loader.provider.scan(this.loader.context)));
    }
}
