package org.dorvatia.nsticker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.dorvatia.nsticker.NStickerItem;
import org.dorvatia.nsticker.StickerView;
import org.dorvatia.nsticker.gesture.StickerController;
import org.dorvatia.nsticker.gesture.StickerListener;
import org.dorvatia.nsticker.listener.StickerCanvasListener;

/**
 * The view that shows a {@link StickerView}: it draws the stickers, routes touches to them and
 * exports them. {@link #init()} builds the sticker view; until then the canvas is empty.
 */
public class VepNStickerCanvasView extends View {

    private StickerView stickerView;
    private StickerController controller;

    public VepNStickerCanvasView(Context context) {
        super(context);
    }

    public VepNStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init() {
        if (stickerView == null) {
            stickerView = new StickerView();
            controller = new StickerController(getContext());
            stickerView.setController(controller);
            stickerView.enable();
        }
    }

    /** Removes every sticker. */
    public final void reset() {
        stickerView.clearStickers();
        controller.setSelected(null);
        invalidate();
    }

    public final void setStickerListener(StickerListener listener) {
        stickerView.setListener(listener);
    }

    public final void setStickerCanvasListener(StickerCanvasListener listener) {
        stickerView.setListener(listener);
    }

    /** Adds a sticker on top of the others and returns its id. */
    public int addSticker(Sticker sticker, Matrix first, Matrix second, Matrix third) {
        stickerView.addSticker(new StickerItem(sticker, first, second, third));
        return sticker.id;
    }

    public final List<StickerItem> getStickerItems() {
        return stickerView.getStickers();
    }

    public final int getStickerCount() {
        return stickerView.getStickerCount();
    }

    public final void showSticker(int id) {
        stickerView.showSticker(id);
    }

    public final void hideSticker(int id) {
        stickerView.hideSticker(id);
    }

    public final void setSelectedSticker(int id) {
        stickerView.selectSticker(id);
    }

    /** Selects the sticker added last, or hides the selection frame. */
    public final void setStickerSelected(boolean selected) {
        List<StickerItem> items = stickerView.getStickers();
        if (selected && !items.isEmpty()) {
            stickerView.selectSticker(items.get(items.size() - 1).getSticker().id);
        } else if (!selected) {
            stickerView.hideControls();
        }
        invalidate();
    }

    public final Sticker getSelectedSticker() {
        return stickerView.getSelectedContent();
    }

    public final void removeSelectedSticker() {
        stickerView.deleteSelected();
        invalidate();
    }

    public final void clearSelection() {
        controller.setSelected(null);
        invalidate();
    }

    /** Gives the selected sticker a new size, after its content was drawn again. */
    public final void setStickerSize(int width, int height) {
        StickerItem item = controller.getSelected();
        if (item != null) {
            item.width = width;
            item.height = height;
        }
    }

    public final void refreshStickers() {
        invalidate();
    }

    /**
     * Writes every sticker as dir/name_index.png and returns them; width and height are the
     * canvas size and must be positive.
     */
    public final List<NStickerItem> searchStickers(String dir, String name, int width, int height, int size) {
        List<NStickerItem> items = stickerView.exportStickers(dir, name, width, height, size);
        invalidate();
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickerView != null) {
            stickerView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stickerView == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        boolean handled = stickerView.onTouchEvent(event);
        invalidate();
        return handled || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
