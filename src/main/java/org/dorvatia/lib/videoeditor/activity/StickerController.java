/*
 * Manages the stickers on a VepNStickerCanvasView. It adds GIF and bitmap stickers centered on the
 * canvas and tracks the current sticker and selected id. It also recycles the bitmaps it owns when
 * a sticker is deleted. As the canvas's StickerListener, it updates its own selection state first
 * and then forwards each gesture to the registered listeners, plus id-level events to
 * stateListener. updateStickerVisibility shows or hides each sticker from the StickerStore given
 * to setTimeline, based on the playback position.
 */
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

public final class StickerController
  implements StickerListener
{
  /**
   * Holds the time ranges set by setTimeline. Without it, updateStickerVisibility does nothing.
   */
  StickerStore stickerStore;
  public StickerStateListener stateListener;
  private VepNStickerCanvasView canvasView = null;
  /**
   * Bitmaps this controller owns. deleteSelected recycles a deleted sticker's bitmap only when
   * that bitmap is in this list, matched by identity.
   */
  private List<Bitmap> bitmaps = new ArrayList();
  private Sticker currentSticker = null;
  /**
   * Created only when a canvas is given. With a null canvas it stays null, so addListener and the
   * forwarding loops are silently skipped.
   */
  private List<StickerListener> listeners = null;
  /**
   * -1 means no sticker is selected.
   */
  private int selectedId = -1;
  
  /**
   * A null canvas is accepted here, but loadGifSticker, addBitmapSticker and the deletion branch
   * of deleteSelected use the canvas without a null check, so they require a non-null canvas.
   */
  public StickerController(VepNStickerCanvasView canvasView)
  {
    this.canvasView = canvasView;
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
      // The loop bound is the size taken at the start. The inner size check skips indexes beyond
      // the list once it shrinks. For example, with [recycled a, b], k=0 removes a, then checks b
      // at k=0, and then counts up to 2.
      int j = this.bitmaps.size();
      int k = 0;
      while (k < j)
      {
        if (k < this.bitmaps.size())
        {
          Bitmap bitmap = this.bitmaps.get(k);
          if ((bitmap != null) && (bitmap.isRecycled()))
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
  
  public final void addBitmap(Bitmap bitmap)
  {
    if (this.bitmaps != null) {
      this.bitmaps.add(bitmap);
    }
  }
  
  /**
   * sourceType == 0 loads path as an asset name, and any other value loads it as a file
   * path. A failed load is only logged, and the sticker is still added and returned.
   */
  public final Sticker loadGifSticker(Context context, int sourceType, String path, int canvasWidth, int canvasHeight)
  {
    // The box is one fifth of the canvas and is used only to center the translation. The scale
    // instead makes the GIF half the canvas wide. On a 1000×800 canvas, the translation is (400,
    // 320) and the width becomes 500.
    float boxWidth = canvasWidth / 5.0F;
    float boxHeight = canvasHeight / 5.0F;
    GifSticker gifSticker = new GifSticker(canvasWidth);
    try
    {
      if (sourceType == 0) {
        gifSticker.loadFromAsset(context.getAssets(), path);
      } else {
        gifSticker.loadFromFile(path);
      }
    }
    catch (IOException e)
    {
      ThrowableExtension.printStackTrace(e);
    }
    float scale = canvasWidth / 2.0F / gifSticker.getWidth();
    Matrix baseMatrix = new Matrix();
    Matrix translateMatrix = new Matrix();
    Matrix scaleMatrix = new Matrix();
    scaleMatrix.postScale(scale, scale);
    translateMatrix.postTranslate((canvasWidth - boxWidth) / 2.0F, (canvasHeight - boxHeight) / 2.0F);
    this.canvasView.addSticker(gifSticker, baseMatrix, translateMatrix, scaleMatrix);
    this.canvasView.clearSelection();
    this.currentSticker = gifSticker;
    this.canvasView.invalidate();
    return gifSticker;
  }
  
  public final int addBitmapSticker(Bitmap bitmap, int canvasWidth, int canvasHeight)
  {
    int i = -1;
    // The method returns -1 without touching the canvas when the bitmap is null, recycled or
    // empty, or when either canvas side is zero or less.
    if ((bitmap != null) && (!bitmap.isRecycled()) && (bitmap.getWidth() > 0) && (bitmap.getHeight() > 0) && (canvasWidth > 0) && (canvasHeight > 0))
    {
      Sticker sticker = new Sticker(canvasWidth);
      sticker.setBitmap(bitmap);
      // The sticker is scaled to one fifth of the canvas width and centered. A 400-pixel-wide
      // bitmap on a 1000×800 canvas gets scale 0.5 and translation (400, 320).
      float scale = canvasWidth / 5.0F / sticker.getWidth();
      Matrix baseMatrix = new Matrix();
      Matrix translateMatrix = new Matrix();
      Matrix scaleMatrix = new Matrix();
      scaleMatrix.postScale(scale, scale);
      translateMatrix.postTranslate((canvasWidth - canvasWidth / 5.0F) / 2.0F, (canvasHeight - canvasHeight / 5.0F) / 2.0F);
      // The bitmap is registered before being added, so deleting this sticker later recycles it.
      // The returned value is whatever the canvas's addSticker returns.
      this.bitmaps.add(bitmap);
      i = this.canvasView.addSticker(sticker, baseMatrix, translateMatrix, scaleMatrix);
      this.canvasView.clearSelection();
      this.currentSticker = sticker;
      this.canvasView.invalidate();
    }
    return i;
  }
  
  public final int getSelectedId()
  {
    return this.selectedId;
  }
  
  public final void setCurrentSticker(Sticker sticker)
  {
    this.currentSticker = sticker;
    // A null sticker only resets the id to -1 and leaves the canvas selection as it is.
    if (sticker != null)
    {
      this.selectedId = sticker.id;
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
  
  public final void selectSticker(int id)
  {
    if (this.canvasView != null)
    {
      // The canvas is redrawn only when the id changes. In either case the current sticker is read
      // back from the canvas, and the id is stored even when there is no canvas.
      if (this.selectedId != id)
      {
        this.canvasView.clearSelection();
        this.canvasView.setSelectedSticker(id);
        this.canvasView.invalidate();
      }
      this.currentSticker = this.canvasView.getSelectedSticker();
    }
    else
    {
      this.currentSticker = null;
    }
    this.selectedId = id;
  }
  
  @Override
  public final void onStickerSelected(Sticker sticker)
  {
    // Local state is updated before forwarding, so listeners that call getSelectedId see the new
    // id. stateListener is told only about a non-null sticker.
    this.currentSticker = sticker;
    if (sticker != null) {
      this.selectedId = sticker.id;
    } else {
      this.selectedId = -1;
    }
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
        ((StickerListener)iterator.next()).onStickerSelected(sticker);
      }
    }
    if ((this.stateListener != null) && (sticker != null)) {
      this.stateListener.onStickerSelected(sticker.id);
    }
  }
  
  @Override
  public final void onStickerPressed(Sticker sticker)
  {
    // Only currentSticker changes on a press. selectedId keeps its previous value.
    this.currentSticker = sticker;
  }
  
  @Override
  public final void onSecondaryHandleTouched()
  {
    deleteSelected();
  }
  
  public final void deleteSelected()
  {
    // The reported id defaults to selectedId when nothing is current, so it may be -1.
    int i = this.selectedId;
    if (this.currentSticker != null)
    {
      // The selected sticker is removed from the canvas before the bitmap is looked up. A bitmap
      // that is not in the list, such as one loaded by loadGifSticker, is not recycled.
      this.canvasView.removeSelectedSticker();
      i = this.currentSticker.id;
      Bitmap bitmap = this.currentSticker.getBitmap();
      for (int j = 0; j < this.bitmaps.size(); j++) {
        if (bitmap == this.bitmaps.get(j))
        {
          this.bitmaps.remove(bitmap);
          bitmap.recycle();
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
    // Listeners get onSecondaryHandleTouched after every call, even when nothing was deleted.
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
        ((StickerListener)iterator.next()).onSecondaryHandleTouched();
      }
    }
  }
  
  @Override
  public final void onEmptyAreaTouched()
  {
    // Only this controller's selection state is cleared here. The canvas selection is not changed
    // by this method.
    this.currentSticker = null;
    this.selectedId = -1;
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
        ((StickerListener)iterator.next()).onEmptyAreaTouched();
      }
    }
  }
  
  @Override
  public final void onStickerDoubleTapped()
  {
    if (this.listeners != null)
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
        ((StickerListener)iterator.next()).onStickerDoubleTapped();
      }
    }
    if (this.stateListener != null) {
      // A double tap resumes editing, while a handle touch in onHandleTouched pauses it.
      this.stateListener.onEditResume();
    }
  }
  
  @Override
  public final void onHandleTouched()
  {
    if (this.stateListener != null) {
      this.stateListener.onEditPause();
    }
  }
  
  public final void setTimeline(StickerStore store)
  {
    this.stickerStore = store;
  }
  
  public final int getStickerCount()
  {
    return this.canvasView != null ? this.canvasView.getStickerCount() : 0;
  }
  
  public final void updateStickerVisibility(int position, int duration)
  {
    if (this.stickerStore != null)
    {
      // The ratio is position divided by duration. For example, 3000 / 10000 gives 0.3, which
      // shows an item with range 0.2–0.5 (both ends inclusive). A duration of 0 yields Infinity or
      // NaN, and then every item is hidden.
      float ratio = position * 1.0F / duration;
      if ((this.stickerStore.getCount() > 0) && (this.stickerStore != null) && (this.canvasView != null))
      {
        // show only the stickers whose range covers the current position
        for (int i = 0; i < this.stickerStore.getCount(); i++)
        {
          // Entries are fetched by index 0 through count−1, but shown or hidden by each item's own
          // id.
          StickerItem item = this.stickerStore.getById(i);
          if ((ratio >= item.startRatio) && (ratio <= item.endRatio))
          {
            this.canvasView.showSticker(item.id);
          }
          else
          {
            this.canvasView.hideSticker(item.id);
            // Hiding the selected sticker clears the canvas selection, but selectedId is kept.
            if (item.id == this.selectedId) {
              this.canvasView.clearSelection();
            }
          }
        }
        this.canvasView.invalidate();
      }
    }
  }
  
  public final void addListener(StickerListener listener)
  {
    // When no canvas was given, the listener list was never created and the listener is dropped.
    if (this.listeners != null) {
      this.listeners.add(listener);
    }
  }
}
