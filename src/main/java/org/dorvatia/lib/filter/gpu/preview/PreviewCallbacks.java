/*
 * Forwards player events to the owning exporter's renderer and skips each call while that renderer
 * is null. It drives rotation and flips, image size, scale type, bitmap mode, background colour,
 * per-frame rendering and teardown; the other callbacks do nothing.
 */
package org.dorvatia.lib.filter.gpu.preview;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import org.dorvatia.lib.videoeditor.activity.PlayerCallback;

final class PreviewCallbacks implements PlayerCallback
{
  final VideoExporter owner;

  PreviewCallbacks(VideoExporter exporter)
  {
    this.owner = exporter;
  }

  @Override
  public final void onPlayingChanged(boolean playing)
  {
  }

  @Override
  public final void onSeekDone()
  {
  }

  @Override
  public final void onStateChanged(int rotation, boolean flipHorizontal, boolean flipVertical)
  {
    // Acts as an early return, so nothing changes while there is no renderer.
    while ((this.owner.renderer == null))
      return;

    // The angle is brought into the range 0 to 359, so -90 becomes 270 and 450 becomes 90. Only
    // 90, 180 and 270 set a rotation; any other angle, such as 45, maps to NORMAL.
    int i=rotation;
    
    // normalize the angle to [0, 360)
    while (i < 0)
      i += 360;

    i %= 360;
    if (i == 90)
      this.owner.renderer.setRotation(Rotation.ROTATION_90);
    
    else if (i == 180)
      this.owner.renderer.setRotation(Rotation.ROTATION_180);
    
    else if (i == 270)
      this.owner.renderer.setRotation(Rotation.ROTATION_270);
    else
      this.owner.renderer.setRotation(Rotation.NORMAL);
    
    this.owner.renderer.setFlipHorizontal(flipHorizontal);
    this.owner.renderer.setFlipVertical(flipVertical);
  }

  @Override
  public final void onSizeChanged(int width, int height)
  {
    if (this.owner.renderer != null)
      this.owner.renderer.setImageSize(width, height);
  }

  @Override
  public final void onProgress(int progress)
  {
    if (this.owner.renderer != null)
    {
      // Progress values of 2 or less, negatives included, select CENTER_CROP; 3 and above select
      // CENTER_INSIDE.
      if (progress < 3)
        this.owner.renderer.setScaleType(ScaleMode.CENTER_CROP);
      else
        this.owner.renderer.setScaleType(ScaleMode.CENTER_INSIDE);
    }
  }

  @Override
  public final void onFilterChanged(GpuFilter filter)
  {
  }

  @Override
  public final void onTimeUpdate()
  {
    if (this.owner.renderer != null)
      this.owner.renderer.renderTwoPass();
  }

  @Override
  public final void onDurationChanged(int duration)
  {
  }

  @Override
  public final void onPathChanged(String path)
  {
  }

  @Override
  public final void onSeekProgress(int position, int duration, int count, float x, float y)
  {
  }

  @Override
  public final void onPause()
  {
    if (this.owner.renderer != null)
      this.owner.renderer.disableCleanBeforeDraw();
  }

  @Override
  public final void onLoadingChanged(boolean loading)
  {
    if (this.owner.renderer != null)
      this.owner.renderer.setBitmapMode(loading);
  }

  @Override
  public final void onFrameCaptured(Bitmap bitmap)
  {
    if (this.owner.renderer != null)
    {
      // Only a usable bitmap resets rotation and flips and turns bitmap mode on. A null or
      // recycled bitmap is still passed to setImageBitmap, without those changes.
      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        this.owner.renderer.setRotation(Rotation.NORMAL);
        this.owner.renderer.setFlipHorizontal(false);
        this.owner.renderer.setFlipVertical(false);
        this.owner.renderer.setBitmapMode(true);
      }
      this.owner.renderer.setImageBitmap(bitmap);
    }
  }

  @Override
  public final void onError()
  {
    if (this.owner.renderer != null)
      this.owner.renderer.destroy();
  }

  @Override
  public final void onPositionChanged(int position)
  {
  }

  @Override
  public final void onIndexChanged(int color)
  {
    // Splits the packed colour into channels scaled to 0 to 1. For example, 0xFF808080 gives about
    // 0.502 for red, green and blue and 1.0 for alpha.
    if (this.owner.renderer != null)
      this.owner.renderer.setBackgroundColor(Color.red(color) * 1.0F / 255.0F, Color.green(color) * 1.0F / 255.0F, Color.blue(color) * 1.0F / 255.0F, Color.alpha(color) * 1.0F / 255.0F);
  }
}
