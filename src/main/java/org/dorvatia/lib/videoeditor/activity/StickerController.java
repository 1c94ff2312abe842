package org.dorvatia.lib.videoeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.dorvatia.lib.slideshow.gif.GifSticker;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.core.VepNStickerCanvasView;
import org.dorvatia.nsticker.gesture.StickerListener;

/**
 * Connects the canvas view to sticker listeners, tracks which sticker is selected, and keeps the
 * bitmaps it added so that deletion can recycle them.
 */
public final class StickerController
  implements StickerListener
{
  StickerStore stickerStore;
  public StickerStateListener stateListener;
  private VepNStickerCanvasView canvasView = null;
  private List<Bitmap> bitmaps = new ArrayList();
  private Sticker currentSticker = null;
  private List<StickerListener> listeners = null;
  /**
   * -1 means nothing is selected.
   */
  private int selectedId = -1;
  
  /**
   * With a null view, listeners stay null, so addListener and all forwarding do nothing. The add
   * methods dereference the view, so they need a non-null view.
   */
  public StickerController(VepNStickerCanvasView paramVepNStickerCanvasView)
  {
    this.canvasView = paramVepNStickerCanvasView;
    if (this.canvasView != null)
    {
      this.canvasView.init();
      this.canvasView.reset();
      this.canvasView.setStickerListener(this);
      this.listeners = new ArrayList();
    }
  }
  
  public final void removeRecycledBitmaps()
  {
    if (this.bitmaps != null)
    {
      // The size is read once, and the inner check guards reads after removals shorten the list.
      // Null entries are kept.
      int j = this.bitmaps.size();
      int k = 0;
      while (k < j)
      {
        if (k < this.bitmaps.size())
        {
          Bitmap localBitmap = this.bitmaps.get(k);
          if ((localBitmap != null) && (localBitmap.isRecycled()))
          {
            // the next bitmap moves into this index, so the index is not advanced
            this.bitmaps.remove(k);
            continue;
          }
        }
        k += 1;
      }
    }
  }
  
  public final void addBitmap(Bitmap paramBitmap)
  {
    if (this.bitmaps != null) {
      this.bitmaps.add(paramBitmap);
    }
  }
  
  /**
   * paramInt1 == 0 loads paramString as an asset name, and any other value loads it as a file
   * path. A failed load is only logged, and the sticker is still added and returned.
   */
  public final Sticker loadGifSticker(Context paramContext, int paramInt1, String paramString, int paramInt2, int paramInt3)
  {
    float f1 = paramInt2 / 5.0F;
    float f2 = paramInt3 / 5.0F;
    GifSticker localGifSticker = new GifSticker(paramInt2);
    try
    {
      if (paramInt1 == 0) {
        localGifSticker.loadFromAsset(paramContext.getAssets(), paramString);
      } else {
        localGifSticker.loadFromFile(paramString);
      }
    }
    catch (IOException localIOException)
    {
      ThrowableExtension.printStackTrace(localIOException);
    }
    // Scale is half the canvas width over the sticker width, so a 1000 px canvas and a 250 px GIF
    // give 2.0.
    float f3 = paramInt2 / 2.0F / localGifSticker.getWidth();
    Matrix localMatrix1 = new Matrix();
    Matrix localMatrix2 = new Matrix();
    Matrix localMatrix3 = new Matrix();
    localMatrix3.postScale(f3, f3);
    // Offsets by half the space left beside a fifth-size box. A 1000 px width gives (1000 - 200) /
    // 2 = 400.
    localMatrix2.postTranslate((paramInt2 - f1) / 2.0F, (paramInt3 - f2) / 2.0F);
    this.canvasView.addSticker(localGifSticker, localMatrix1, localMatrix2, localMatrix3);
    this.canvasView.clearSelection();
    this.currentSticker = localGifSticker;
    this.canvasView.invalidate();
    return localGifSticker;
  }
  
  /**
   * Returns the canvas id, or -1 when the bitmap is null, recycled or empty, or either size is not
   * positive.
   */
  public final int addBitmapSticker(Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    int i = -1;
    if ((paramBitmap != null) && (!paramBitmap.isRecycled()) && (paramBitmap.getWidth() > 0) && (paramBitmap.getHeight() > 0) && (paramInt1 > 0) && (paramInt2 > 0))
    {
      Sticker localSticker = new Sticker(paramInt1);
      localSticker.setBitmap(paramBitmap);
      // Fits the sticker to a fifth of the canvas width. A 1080 px canvas and a 216 px sticker
      // give 1.0.
      float f1 = paramInt1 / 5.0F / localSticker.getWidth();
      Matrix localMatrix1 = new Matrix();
      Matrix localMatrix2 = new Matrix();
      Matrix localMatrix3 = new Matrix();
      localMatrix3.postScale(f1, f1);
      localMatrix2.postTranslate((paramInt1 - paramInt1 / 5.0F) / 2.0F, (paramInt2 - paramInt2 / 5.0F) / 2.0F);
      // Tracked so that deleteSelected can recycle it later.
      this.bitmaps.add(paramBitmap);
      i = this.canvasView.addSticker(localSticker, localMatrix1, localMatrix2, localMatrix3);
      this.canvasView.clearSelection();
      this.currentSticker = localSticker;
      this.canvasView.invalidate();
    }
    return i;
  }
  
  public final int getSelectedId()
  {
    return this.selectedId;
  }
  
  public final void setCurrentSticker(Sticker paramSticker)
  {
    this.currentSticker = paramSticker;
    if (paramSticker != null)
    {
      this.selectedId = paramSticker.id;
      if (this.canvasView != null)
      {
        this.canvasView.clearSelection();
        this.canvasView.setSelectedSticker(this.selectedId);
        this.canvasView.invalidate();
      }
    }
    else
    {
      this.selectedId = -1;
    }
  }
  
  /**
   * The canvas is cleared and redrawn only when the id changes, but currentSticker is always
   * refreshed from the view.
   */
  public final void selectSticker(int paramInt)
  {
    if (this.canvasView != null)
    {
      if (this.selectedId != paramInt)
      {
        this.canvasView.clearSelection();
        this.canvasView.setSelectedSticker(paramInt);
        this.canvasView.invalidate();
      }
      this.currentSticker = this.canvasView.getSelectedSticker();
    }
    else
    {
      this.currentSticker = null;
    }
    this.selectedId = paramInt;
  }
  
  /**
   * Own listeners are told even about a null selection. The state listener only hears non-null
   * ones.
   */
  @Override
  public final void onStickerSelected(Sticker paramSticker)
  {
    this.currentSticker = paramSticker;
    if (paramSticker != null) {
      this.selectedId = paramSticker.id;
    } else {
      this.selectedId = -1;
    }
    if (this.listeners != null)
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext()) {
        ((StickerListener)localIterator.next()).onStickerSelected(paramSticker);
      }
    }
    if ((this.stateListener != null) && (paramSticker != null)) {
      this.stateListener.onStickerSelected(paramSticker.id);
    }
  }
  
  @Override
  public final void onStickerPressed(Sticker paramSticker)
  {
    this.currentSticker = paramSticker;
  }
  
  @Override
  public final void onSecondaryHandleTouched()
  {
    deleteSelected();
  }
  
  /**
   * With no current sticker, the old selectedId, possibly -1, is still reported, and listeners are
   * still notified.
   */
  public final void deleteSelected()
  {
    int i = this.selectedId;
    if (this.currentSticker != null)
    {
      this.canvasView.removeSelectedSticker();
      i = this.currentSticker.id;
      Bitmap localBitmap = this.currentSticker.getBitmap();
      // Only a bitmap this controller added is recycled, so it must not be drawn again afterwards.
      for (int j = 0; j < this.bitmaps.size(); j++) {
        if (localBitmap == this.bitmaps.get(j))
        {
          this.bitmaps.remove(localBitmap);
          localBitmap.recycle();
          i = this.currentSticker.id;
          break;
        }
      }
      this.currentSticker = null;
      this.selectedId = -1;
    }
    if (this.stateListener != null) {
      this.stateListener.onStickerDeleted(i);
    }
    if (this.listeners != null)
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext()) {
        ((StickerListener)localIterator.next()).onSecondaryHandleTouched();
      }
    }
  }
  
  @Override
  public final void onEmptyAreaTouched()
  {
    this.currentSticker = null;
    this.selectedId = -1;
    if (this.listeners != null)
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext()) {
        ((StickerListener)localIterator.next()).onEmptyAreaTouched();
      }
    }
  }
  
  @Override
  public final void onStickerDoubleTapped()
  {
    if (this.listeners != null)
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext()) {
        ((StickerListener)localIterator.next()).onStickerDoubleTapped();
      }
    }
    if (this.stateListener != null) {
      this.stateListener.onEditResume();
    }
  }
  
  /**
   * Handle touches pause editing, and a double tap resumes it.
   */
  @Override
  public final void onHandleTouched()
  {
    if (this.stateListener != null) {
      this.stateListener.onEditPause();
    }
  }
  
  public final void setTimeline(StickerStore paramStickerStore)
  {
    this.stickerStore = paramStickerStore;
  }
  
  public final int getStickerCount()
  {
    return this.canvasView != null ? this.canvasView.getStickerCount() : 0;
  }
  
  public final void updateStickerVisibility(int paramInt1, int paramInt2)
  {
    if (this.stickerStore != null)
    {
      // Position as a fraction of the total. For example, 3000 of 12000 gives 0.25, and both range
      // ends are inclusive.
      float f1 = paramInt1 * 1.0F / paramInt2;
      if ((this.stickerStore.getCount() > 0) && (this.stickerStore != null) && (this.canvasView != null))
      {
        // show only the stickers whose range covers the current position
        for (int i = 0; i < this.stickerStore.getCount(); i++)
        {
          StickerItem localStickerItem = this.stickerStore.getById(i);
          if ((f1 >= localStickerItem.startRatio) && (f1 <= localStickerItem.endRatio))
          {
            this.canvasView.showSticker(localStickerItem.id);
          }
          else
          {
            this.canvasView.hideSticker(localStickerItem.id);
            // A hidden sticker loses its canvas selection, but selectedId keeps its value.
            if (localStickerItem.id == this.selectedId) {
              this.canvasView.clearSelection();
            }
          }
        }
        this.canvasView.invalidate();
      }
    }
  }
  
  public final void addListener(StickerListener paramStickerListener)
  {
    if (this.listeners != null) {
      this.listeners.add(paramStickerListener);
    }
  }
}
