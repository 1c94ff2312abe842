/*
 * An image placed by offsets given in density-independent units around the owner text, converted
 * to pixels once at construction; updateBounds turns them into a box around the text.
 */
package org.dorvatia.lib.text;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.dorvatia.lib.utils.DisplayUtils;

public final class ImageItem extends DrawableItem
{
    public ImageItem(StyledText styledText, Drawable drawable, Rect rect)
    {
        owner = styledText;
        this.drawable = drawable;
        localBounds = new RectF(DisplayUtils.toPixels(styledText.getContext(), rect.left),  DisplayUtils.toPixels(styledText.getContext(), rect.top), DisplayUtils.toPixels(styledText.getContext(), rect.right), DisplayUtils.toPixels(styledText.getContext(), rect.bottom));
        bounds = new RectF();
    }

    @Override
    public final void updateBounds()
    {
        // Left and top stay at the offsets; right and bottom become the owner's width and height
        // plus the right and bottom offsets. Offsets (-10, -10, 10, 10) around text 200 by 50 px
        // give (-10, -10, 210, 60).
        if (owner.getText().length() != 0)
            bounds.set(localBounds.left, localBounds.top, (-localBounds.left + owner.getBounds().width()) + localBounds.right + localBounds.left, (-localBounds.top + owner.getBounds().height()) + localBounds.bottom + localBounds.top);
        else
        {
            // With empty text the image gets a box 30 dp tall and half as wide.
            float f = DisplayUtils.toPixels(owner.getContext(), 30.0f);
            bounds.set(0.0f, 0.0f, (int)f / 2, (int)f);
        }
    }
}
