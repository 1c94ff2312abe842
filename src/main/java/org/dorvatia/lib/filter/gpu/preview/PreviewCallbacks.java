package org.dorvatia.lib.filter.gpu.preview;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import org.dorvatia.lib.videoeditor.activity.PlayerCallback;

/**
 * Forwards player events to the owner's renderer. Every handler that uses the renderer does
 * nothing while mRenderer is null.
 */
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
    // This loop runs at most once and acts as a null guard, so rotation and flips are left
    // untouched when there is no renderer.
    while ((this.owner.mRenderer == null))
      return;

    int i=rotation;
    
    // normalize the angle to [0, 360)
    while (i < 0)
      i += 360;

    // The loop above only lifts negative angles. This folds angles of 360 and up, so -90 becomes
    // 270 and 450 becomes 90.
    i %= 360;
    // Only exact right angles select a rotation. Any other angle, such as 45, falls back to
    // NORMAL.
    if (i == 90)
      this.owner.mRenderer.setRotation(Rotation.ROTATION_90);
    
    else if (i == 180)
      this.owner.mRenderer.setRotation(Rotation.ROTATION_180);
    
    else if (i == 270)
      this.owner.mRenderer.setRotation(Rotation.ROTATION_270);
    else
      this.owner.mRenderer.setRotation(Rotation.NORMAL);
    
    this.owner.mRenderer.setFlipHorizontal(flipHorizontal);
    this.owner.mRenderer.setFlipVertical(flipVertical);
  }

  @Override
  public final void onSizeChanged(int width, int height)
  {
    if (this.owner.mRenderer != null)
      this.owner.mRenderer.setSize(width, height);
  }

  @Override
  public final void onProgress(int progress)
  {
    if (this.owner.mRenderer != null)
    {
      // A progress value below 3 gives CENTER_CROP. A value of 3 or more gives CENTER_INSIDE.
      if (progress < 3)
        this.owner.mRenderer.setScaleMode(ScaleMode.CENTER_CROP);
      else
        this.owner.mRenderer.setScaleMode(ScaleMode.CENTER_INSIDE);
    }
  }

  @Override
  public final void onFilterChanged(GpuFilter filter)
  {
  }

  @Override
  public final void onTimeUpdate()
  {
    if (this.owner.mRenderer != null)
      this.owner.mRenderer.requestRender();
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
    if (this.owner.mRenderer != null)
      this.owner.mRenderer.pause();
  }

  @Override
  public final void onLoadingChanged(boolean loading)
  {
    if (this.owner.mRenderer != null)
      this.owner.mRenderer.setLoading(loading);
  }

  @Override
  public final void onFrameCaptured(Bitmap bitmap)
  {
    if (this.owner.mRenderer != null)
    {
      // A usable captured frame first resets rotation and both flips and turns loading on. A null
      // or recycled bitmap skips that reset but is still handed to setBitmap.
      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        this.owner.mRenderer.setRotation(Rotation.NORMAL);
        this.owner.mRenderer.setFlipHorizontal(false);
        this.owner.mRenderer.setFlipVertical(false);
        this.owner.mRenderer.setLoading(true);
      }
      this.owner.mRenderer.setBitmap(bitmap);
    }
  }

  @Override
  public final void onError()
  {
    if (this.owner.mRenderer != null)
      this.owner.mRenderer.release();
  }

  @Override
  public final void onPositionChanged(int position)
  {
  }

  @Override
  public final void onIndexChanged(int color)
  {
    // Each 0..255 channel becomes a 0..1 float in r, g, b, a order. For example, red 255 gives 1.0
    // and 128 gives about 0.502.
    if (this.owner.mRenderer != null)
      this.owner.mRenderer.setBackgroundColor(Color.red(color) * 1.0F / 255.0F, Color.green(color) * 1.0F / 255.0F, Color.blue(color) * 1.0F / 255.0F, Color.alpha(color) * 1.0F / 255.0F);
  }
}
