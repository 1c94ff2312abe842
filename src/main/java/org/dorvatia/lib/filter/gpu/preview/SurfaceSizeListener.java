/*
 * Keeps the exporter's output size, aspect and composer in step with the surface. When a handler
 * exists, it posts message 272 on resize and 277 on destroy.
 */
package org.dorvatia.lib.filter.gpu.preview;

final class SurfaceSizeListener implements SurfaceSizeCallbacks
{
  final VideoExporter owner;

  SurfaceSizeListener(VideoExporter exporter)
  {
    this.owner = exporter;
  }

  @Override
  public final void onSizeChanged(int width, int height)
  {
    this.owner.outWidth = width;
    this.owner.outHeight = height;
    // Width over height, so 1280 by 720 gives about 1.78.
    this.owner.aspect = (1.0F * this.owner.outWidth / this.owner.outHeight);
    this.owner.composer.setOutputSize(this.owner.outWidth, this.owner.outHeight);
    if (this.owner.handler != null)
      this.owner.handler.sendEmptyMessage(272);
  }

  @Override
  public final void onSurfaceDestroyed()
  {
    if (this.owner.handler != null)
      this.owner.handler.sendEmptyMessage(277);
  }
}
