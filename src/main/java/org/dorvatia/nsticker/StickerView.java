/*
 * Keeps an ordered list of sticker items and paints them each frame between a background renderer
 * and a controller layer. It routes touch events to that controller and to a gesture detector, and
 * exports every sticker as a PNG file. List order is draw order: index 0 is painted first and the
 * last item ends up on top, so hit tests walk from the end and tap-to-front works by removing and
 * re-adding. Most list access is synchronized on the list itself. setController must run before
 * onTouchEvent, deleteSelected, getSelectedContent or setSelectedPosition, which use the
 * controller without a null check.
 */
package org.dorvatia.nsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.core.StickerItem;
import org.dorvatia.nsticker.gesture.StickerController;
import org.dorvatia.nsticker.gesture.StickerListener;
import org.dorvatia.nsticker.gesture.StickerRenderer;

/**
 * 表情视图
 *
 */
public class StickerView {

    /**
     * Must stay a LinkedList because addSticker casts to it; the index loops below call get(i) on
     * it, and each call is a linear walk.
     */
    protected List<StickerItem> stickers = new LinkedList<StickerItem>();
    protected StickerController controller;
    /**
     * May be null; each call site checks before notifying.
     */
    protected StickerListener listener;
    /**
     * Tracked apart from the controller's selection: onTouchEvent and selectSticker set it, an
     * empty-area touch clears it, and deleteSelected clears only the controller's copy.
     */
    protected StickerItem selected;
    /**
     * False by default, so draw only clears the canvas until enable is called.
     */
    protected boolean enabled;
    protected StickerRenderer renderer;
    protected GestureDetector gestureDetector;
    protected BitmapDrawable background;

    /**
     * Adds a sticker to this sticker view.
     *
     * @param sticker sticker
     */
    public void addSticker(final StickerItem sticker) {
        // Appends at the end, which places the sticker on top; the same item can be added twice.
        synchronized (stickers) {
            ((LinkedList<StickerItem>) stickers).addLast(sticker);
        }
    }

    public final List<StickerItem> getStickers() {
        // Returns the live list, so a caller iterating it should hold the list's lock as this
        // class does.
        return stickers;
    }

    /**
     * Removes a sticker from this sticker view. Note that this method have no effect on sticker
     * controller.
     *
     * @param sticker sticker
     */
    public void removeSticker(final StickerItem sticker) {
        synchronized (stickers) {
            // Removes only the first occurrence and does nothing if the item is absent.
            stickers.remove(sticker);
        }
    }

    /**
     * Enables the view.
     */
    public void enable() {
        synchronized (this) {
            enabled = true;
        }
    }

    /**
     * Disables the view.
     */
    public void disable() {
        synchronized (this) {
            enabled = false;
        }
    }

    /**
     * Clears all stickers.
     */
    public final void clearStickers() {
        // Recycles each item's bitmap before emptying the list, so those bitmaps are unusable
        // afterwards even if the items are kept elsewhere.
        if (stickers != null) {
            synchronized (stickers) {
                if (stickers.size() > 0) {
                    for (int i = 0; i < stickers.size(); i++) {
                        StickerItem sticker = stickers.get(i);
                        if (sticker.getSticker().hasBitmap())
                            sticker.getSticker().recycleBitmap();
                    }
                }
                stickers.clear();
            }
        }
    }

    public final int getStickerCount() {
        return stickers.size();
    }

    /**
     * Sets a renderer for this sticker view.
     *
     * @param renderer renderer
     */
    public final void setRenderer(final StickerRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Sets a given controller for this sticker view.
     *
     * @param controller controller
     */
    public final void setController(final StickerController controller) {
        this.controller = controller;
        // The detector is built only once, with the first controller's context; later calls swap
        // the controller but keep the detector, which still points at this view.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.controller.getContext(),
                    new StickerGestureListener(this)
            );
        }
    }

    /**
     * 删除选中的表情。
     */
    public final void deleteSelected() {
        // Removes the controller's selection from the list and clears it there; nothing happens
        // when nothing is selected.
        final StickerItem selectedSticker = controller.getSelected();
        if (selectedSticker != null) {
            synchronized (stickers) {
                stickers.remove(selectedSticker);
            }
            controller.setSelected(null);
        }
    }

    public final Sticker getSelectedContent() {
        final StickerItem selectedSticker = controller.getSelected();
        return selectedSticker != null ? selectedSticker.getSticker() : null;
    }

    /**隐藏控件*/
    public final void hideControls() {
        // Only flips the controller's flag; the next ACTION_DOWN on a sticker or a selectSticker
        // call sets it back to true.
        if (controller != null)
            controller.enabled = false;
    }

    /**
     * Finds the first item whose sticker id matches by linear search; the reset to null at the end
     * of each pass means a miss leaves sticker null. With ids [3, 7] and stickerId 7, pass 0 sees
     * 3 and nulls it, then pass 1 sees 7 and breaks holding that item; with stickerId 5 both
     * passes null it and nothing changes.
     */
    public final void selectSticker(final int stickerId) {
        if (stickers != null) {
            synchronized (stickers) {
                StickerItem sticker = null;
                if (stickers.size() > 0) {
                    for (int i = 0; i < stickers.size(); i++) {
                        sticker = stickers.get(i);
                        if (sticker != null) {
                            if (sticker.getSticker().id == stickerId)
                                break;
                        }
                        sticker = null;
                    }
                }
                // On a match the controller is selected and re-enabled and the view's own selected
                // field follows; without a controller nothing is changed.
                if (sticker != null && this.controller != null) {
                    this.controller.setSelected(sticker);
                    this.controller.enabled = true;
                    this.selected = sticker;
                }
            }
        }
    }

    /**
     * Same id search as selectSticker; only the visible flag changes, which draw and both hit
     * tests read.
     */
    public final void showSticker(final int stickerId) {
        if (stickers != null) {
            synchronized (stickers) {
                StickerItem sticker = null;
                if (stickers.size() > 0) {
                    for (int i = 0; i < stickers.size(); i++) {
                        sticker = stickers.get(i);
                        if (sticker != null) {
                            if (sticker.getSticker().id == stickerId)
                                break;
                        }
                        sticker = null;
                    }
                }
                if (sticker != null) {
                    sticker.visible = true;
                }
            }
        }
    }

    /**
     * Hidden items stay in the list but are skipped by draw, findStickerAt and selectStickerAt.
     */
    public final void hideSticker(final int stickerId) {
        if (stickers != null) {
            synchronized (stickers) {
                StickerItem sticker = null;
                if (stickers.size() > 0) {
                    for (int i = 0; i < stickers.size(); i++) {
                        sticker = stickers.get(i);
                        if (sticker != null) {
                            if (sticker.getSticker().id == stickerId)
                                break;
                        }
                        sticker = null;
                    }
                }
                if (sticker != null) {
                    sticker.visible = false;
                }
            }
        }
    }

    /**
     * 设置已选中的表情的位置。
     * @param x x
     * @param y y
     */
    public final void setSelectedPosition(final int x, final int y) {
        // Locked stickers ignore the call; the values are written straight into the item's x and y
        // without bounds checks.
        final StickerItem selectedSticker = controller.getSelected();
        if (selectedSticker != null && !selectedSticker.getSticker().isLocked()) {
            selectedSticker.x = x;
            selectedSticker.y = y;
        }
    }

    /**
     * 查找处于给定坐标位置的表情。
     * @param x x
     * @param y y
     * @return found sticker
     */
    public final StickerItem findStickerAt(final float x, final float y) {
        synchronized (stickers) {
            final int cnt = this.getStickerCount();
            // Walks from the last index down so the topmost visible sticker wins where several
            // overlap; returns null on an empty list or a miss.
            for (int i = cnt - 1; i >= 0; i--) {
                StickerItem sticker = stickers.get(i);
                if (sticker.visible && sticker.contains(x, y)) {
                    return sticker;
                }
            }
            return null;
        }
    }

    /**
     * 选择处于给定坐标位置的表情。
     * @param x x
     * @param y y
     * @return found sticker
     */
    public final StickerItem selectStickerAt(float x, float y) {
        // Same top-down hit test as findStickerAt, plus an onStickerSelected call; neither the
        // selected field nor the controller changes here.
        synchronized (stickers) {
            final int cnt = this.getStickerCount();
            for (int i = cnt - 1; i >= 0; i--) {
                StickerItem sticker = stickers.get(i);
                if (sticker.visible && sticker.contains(x, y)) {
                    if (listener != null)
                        listener.onStickerSelected(sticker.getSticker());
                    return sticker;
                }
            }
            return null;
        }
    }


    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN can change selection. A down on the primary handle is checked before
        // the secondary one, and either returns straight after the controller, so the gesture
        // detector never sees that down event. Otherwise the touch selects the sticker under it or
        // clears the selection. Every event that gets past this block reaches the detector and
        // then the controller, whose result is returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isHandleTouched((int) event.getX(), (int) event.getY())) {
                if (listener != null) listener.onHandleTouched();
                return controller.onTouchEvent(event);
            } else if (controller.isSecondaryHandleTouched((int) event.getX(), (int) event.getY())) {
                if (listener != null) listener.onSecondaryHandleTouched();
                return controller.onTouchEvent(event);
            } else {
                // This is a 'change selection' (or deselect) event
                final StickerItem sticker = findStickerAt(event.getX(), event.getY());
                if (sticker != null) {
                    controller.enabled = true;
                    // Touching the already-selected sticker again does not repeat
                    // onStickerSelected.
                    if (selected != sticker) {
                        selected = sticker;
                        if (listener != null)
                            listener.onStickerSelected(sticker.getSticker());
                    }
                    controller.setSelected(sticker);
                } else {
                    controller.setSelected(null);
                    selected = null;
                    if (listener != null)
                        listener.onEmptyAreaTouched();
                }
            }
        }
        // Null until setController has run.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return controller.onTouchEvent(event);
    }

    public void draw(Canvas canvas) {
        // CLEAR mode wipes the canvas to transparent each frame, so a disabled view shows nothing.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (enabled) {

            // 1. Paint background layer
            if (renderer != null)
                renderer.draw(canvas);

            // 2. Paint stickers layer
            synchronized (stickers) {
                if (stickers != null) {
                    for (int i = 0; i < stickers.size(); i++) {
                        StickerItem sticker = stickers.get(i);
                        if (sticker != null) {
                            if (sticker.visible)
                                sticker.draw(canvas);
                        }
                    }
                }
            }

            // 3. Paint controller layer
            if (controller != null)
                controller.draw(canvas);

            if (this.background != null)
                this.background.draw(canvas);
        }
    }

    /**设置渲染器尺寸*/
    public final void setRendererSize(final int width, final int height) {
        // Without a renderer the size is dropped; it is not stored for a later setRenderer.
        if (renderer != null) {
            renderer.setWidth(width);
            renderer.setHeight(height);
        }
    }

    /**
     * Disables the controller, then for each item builds a resource with ratio and size, writes
     * its bitmap as a PNG and returns the resources that were written. Both ratio and padding must
     * be positive or the result is null; padding is used for nothing else. A resource whose build
     * or bitmap is missing is logged and left out of the result.
     */
    public final List<NStickerItem> exportStickers(final String exportDir,
                                                      final String exportName,
                                                      final int ratio,
                                                      final int padding,
                                                      final int size) {

        if (controller != null && controller.enabled) {
            controller.enabled = false;
        }

        if (ratio > 0 && padding > 0) {
            if (stickers != null) {
                final List<NStickerItem> stickerList = new ArrayList<NStickerItem>();
                synchronized (stickers) {
                    if (stickers.size() > 0) {
                        for (int i = 0; i < stickers.size(); i++) {
                            StickerItem s = stickers.get(i);
                            if (s != null) {
                                //Create new single sticker resource
                                NStickerItem sticker = s.createResource(ratio, size);
                                if (sticker != null) {
                                    Bitmap bmp = sticker.getBitmap();
                                    if (bmp != null && bmp.isRecycled() == false) {
                                        //将数据以文件的形式存起来
                                        String fileName = String.format("%s_%d.png", exportName, i);
                                        final String fullFileName = exportDir + "/" + fileName;
                                        Log.i("InstaSticker", "Save BMSticker : " + fullFileName);
                                        // The resource is added to the result before the write,
                                        // and taken out again when the write fails.
                                        sticker.setFilePath(fullFileName);
                                        // The sticker id is copied so each file can be matched
                                        // back to its sticker.
                                        sticker.id = s.getSticker().id;
                                        stickerList.add(sticker);

                                        FileOutputStream fileOutStr = null;
                                        try {
                                            final ByteArrayOutputStream bufferOutStr = new ByteArrayOutputStream();
                                            // PNG is lossless, so the quality value 100 is ignored
                                            // by the encoder.
                                            bmp.compress(Bitmap.CompressFormat.PNG, 100, bufferOutStr);
                                            final byte[] byteArr = bufferOutStr.toByteArray();
                                            final int filSize = byteArr.length;
                                            final FileOutputStream fos = new FileOutputStream(fullFileName);
                                            // fileOutStr is non-null only while the stream is
                                            // open, so finally closes it only when write or close
                                            // threw.
                                            fileOutStr = fos;
                                            fos.write(byteArr, 0, filSize);
                                            fos.close();
                                            fileOutStr = null;
                                            bufferOutStr.close();
                                        } catch (final Exception e) {
                                            ThrowableExtension.printStackTrace(e);
                                            stickerList.remove(sticker);
                                        } finally {
                                            if (fileOutStr != null) {
                                                try {
                                                    fileOutStr.close();
                                                } catch (final IOException e) {
                                                    ThrowableExtension.printStackTrace(e);
                                                }
                                            }
                                            // Runs on success and on failure: the resource's
                                            // bitmap is detached and recycled, so returned items
                                            // carry the file path and id but no pixels.
                                            sticker.setBitmap(null);
                                            if (bmp != null && !bmp.isRecycled())
                                                bmp.recycle();
                                        }

                                    } else Log.i("InstaSticker", "Bitmap is null : " + i);
                                } else Log.i("InstaSticker", "BMSingleStickerRes is null : " + i);
                            }
                        }
                    }
                }
                return stickerList;
            } else return null;
        } else return null;
    }

    public final void setListener(final StickerListener listener) {
        this.listener = listener;
    }

    public final StickerItem getSelectedSticker() {
        // Returns the view's own field, which may differ from controller.getSelected after
        // deleteSelected.
        return this.selected;
    }
}
