/*
 * Paints translucent, full-height colour bands across its width, one for each ColorStop on an undo
 * stack, and keeps undone bands on a redo stack. posX and posY act as the start and end fractions
 * of the width. addColor pushes a band and empties the redo stack, while undo and redo move the
 * top entry between the two stacks. onSizeChanged records the size that onDraw scales the
 * fractions by.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VColorCoverView extends View {


    int width;
    int height;
    private Paint paint;
    private Rect rect;
    /**
     * Bands in draw order; the last entry is the top that undo removes.
     */
    private List<ColorStop> undoStack = new ArrayList<>();
    private List<ColorStop> redoStack = new ArrayList<>();

    public VColorCoverView(Context context) {
        super(context);
        initPaint();
    }

    public VColorCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VColorCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        invalidate();
    }

    private void initPaint() {

        // post queues the task to run after the current message; it is set up from every
        // constructor through initPaint.
        post(new ColorCoverMeasureTask(this));

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        rect = new Rect();
    }

    /**
     * Does not invalidate, so the caller must redraw, as VMagicPreviewView.addColor does.
     */
    public final void addColor(ColorStop stops) {
        redoStack.clear();
        undoStack.add(stops);
    }

    public final void undo() {
        if (undoStack != null) {
            int size = undoStack.size();
            // An empty undo stack leaves both stacks unchanged.
            if (size > 0) {
                ColorStop object = undoStack.remove(size - 1);
                redoStack.add(object);
                invalidate();
            }
        } else {
            redoStack.clear();
        }
    }

    public final void redo() {
        if (undoStack != null) {
            int size = redoStack.size();
            if (size > 0) {
                ColorStop object = redoStack.remove(size - 1);
                undoStack.add(object);
            }
        }
        // Redraws even when the redo stack was empty and nothing moved.
        invalidate();
    }

    public final void clear() {

        if (undoStack != null) {
            undoStack.clear();
        }
        redoStack.clear();
        invalidate();
    }

    public final void clearRedoStack() {
        redoStack.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (ColorStop stops : undoStack) {

            if (stops != null) {
                paint.setColor(stops.index);
                // setColor also overwrites alpha, so the alpha of 170 out of 255 must be applied
                // after it.
                paint.setAlpha(170);
                // The clamping writes back into the stored ColorStop; for example posX -0.1
                // becomes 0 and posY 1.3 becomes 1, giving a band from 0 to the full width.
                if (stops.posX < 0) {
                    stops.posX = 0;
                }
                if (stops.posY > 1) {
                    stops.posY = 1;
                }
                // A reversed band, where start exceeds end, is skipped rather than drawn.
                if (stops.posX > stops.posY) {
                    continue;
                }
                // With width 1000, posX 0.25 and posY 0.5, the band runs from x 250 to x 500.
                rect.left = (int) (stops.posX * width);
                rect.right = (int) (stops.posY * width);

                rect.top = 0;
                rect.bottom = height;
                canvas.drawRect(rect, paint);
            }

        }

    }
}
