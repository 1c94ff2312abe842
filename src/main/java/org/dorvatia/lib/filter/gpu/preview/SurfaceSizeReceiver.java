/*
 * Stores the new surface size and its aspect on the exporter and pushes the size to the exporter's
 * composer. It posts message 272 on resize or 277 when the surface goes away, in each case only if
 * a handler exists.
 */
package org.dorvatia.lib.filter.gpu.preview;

final class SurfaceSizeReceiver
        implements SurfaceSizeCallbacks {
    final VideoExporter receiver;

    SurfaceSizeReceiver(VideoExporter videoExporter) {
        this.receiver = videoExporter;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        this.receiver.outWidth = width;
        this.receiver.outHeight = height;
        // For example, 720 by 1280 gives 0.5625.
        this.receiver.aspect = 1.0f * ((float) this.receiver.outWidth) / ((float) this.receiver.outHeight);
        this.receiver.composer.setOutputSize(this.receiver.outWidth, this.receiver.outHeight);
        if (this.receiver.handler != null) {
            this.receiver.handler.sendEmptyMessage(272);
        }
    }

    @Override
    public final void onSurfaceDestroyed() {
        if (this.receiver.handler != null) {
            this.receiver.handler.sendEmptyMessage(277);
        }
    }
}
