/*
 * Holds the images attached to one StyledText and handles them as a group: updateBounds has each
 * item recompute its bounds and merges them into one rectangle, draw paints them in insertion
 * order, and setAlpha and clearItems reach every item. Exceptions thrown while measuring or
 * drawing are printed and swallowed, so a throwing item ends that pass without reaching the
 * caller.
 */
package org.dorvatia.lib.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public final class DrawableLayer
{
    private StyledText owner;
    private List<DrawableItem> items;
    private Rect bounds;
    private Paint paint;

    public DrawableLayer(StyledText styledText)
    {
        owner = styledText;
        paint = new Paint();
        bounds = new Rect();
        items = new ArrayList<DrawableItem>();
    }

    /**
     * Each edge takes the current item's value while it is still 0; after that, left and top keep
     * the minimum and right and bottom the maximum. For example, item lefts of 10 then 4 give 10
     * and then 4. With no items the bounds become (0, 0, 0, 0).
     */
    public final void updateBounds()
    {
        if (items != null)
        {
            float left = 0; 
            float right = 0; 
            float top = 0; 
            float bottom = 0;
            try
            {
                for (DrawableItem drawableItem  : items)
                {
                    drawableItem.updateBounds();
                    if (left == 0)
                        left = drawableItem.getBounds().left;
                    if (right == 0)
                        right = drawableItem.getBounds().right;
                    if (top == 0)
                        top = drawableItem.getBounds().top;
                    if (bottom == 0)
                        bottom = drawableItem.getBounds().bottom;
                    if (left > drawableItem.getBounds().left)
                        left = drawableItem.getBounds().left;
                    if (right < drawableItem.getBounds().right)
                        right = drawableItem.getBounds().right;
                    if (top > drawableItem.getBounds().top)
                        top = drawableItem.getBounds().top;
                    if (bottom < drawableItem.getBounds().bottom)
                        bottom = drawableItem.getBounds().bottom;
                }
            }
            catch (Exception exception)
            {
                ThrowableExtension.printStackTrace(exception);
            }
            // Edges are truncated to ints; if an item throws, the edges gathered before it are
            // still stored.
            bounds.set((int)left, (int)top, (int)right, (int)bottom);
        }
    }

    public final void draw(Canvas canvas, int xoffset, int yoffset)
    {
        if (items != null)
            try
            {
                for (DrawableItem drawableItem : items)
                    drawableItem.draw(canvas, xoffset, yoffset);
            }
            catch (Exception exception)
            {
                ThrowableExtension.printStackTrace(exception);
            }
    }

    public final Rect getBounds()
    {
        return bounds;
    }

    public final void addItem(ImageItem item)
    {
    	if (item != null) {
            items.add(item);
    	}
    }

    /**
     * Releasing each item recycles any bitmap it draws; the list is then emptied and the layer
     * bounds reset to empty.
     */
    public final void clearItems()
    {
        if (items != null)
        {
            for (DrawableItem drawableItem : items)
                drawableItem.release();
        }
        items.clear();
        updateBounds();
    }

    public final int getAlpha()
    {
        return paint.getAlpha();
    }

    /**
     * The alpha is kept in the layer's own paint, which only getAlpha reads, and is also pushed to
     * each item's drawable.
     */
    public final void setAlpha(int aInt)
    {
        paint.setAlpha(aInt);
        for (DrawableItem item : items)
            item.setAlpha(aInt);
    }
}
