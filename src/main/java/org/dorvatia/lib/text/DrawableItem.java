/*
 * Base for a drawable placed relative to a StyledText: subclasses compute bounds in updateBounds,
 * and draw paints the drawable at those bounds shifted by the given offsets, skipping it while the
 * owner's text is empty.
 */
package org.dorvatia.lib.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableItem
{
    protected Drawable drawable;
    protected StyledText owner;
    protected RectF localBounds;
    protected RectF bounds;

    public abstract void updateBounds();

    public final void draw(Canvas canvas, int xoffset, int yoffset)
    {
        if (canvas != null && drawable != null && bounds != null &&
                owner.getText().length() != 0)
        {
            drawable.setBounds((int) bounds.left + xoffset, (int) bounds.top + yoffset,
                    (int) bounds.right + xoffset, (int) bounds.bottom + yoffset);
            drawable.draw(canvas);
        }
    }

    public final RectF getBounds()
    {
        return bounds;
    }

    /**
     * Afterwards the drawable is null, so draw does nothing; a BitmapDrawable's bitmap is
     * recycled, which leaves that bitmap unusable for any other holder.
     */
    public final void release()
    {
        drawable.setCallback(null);
        if (drawable instanceof BitmapDrawable)
        {
            Bitmap btm = ((BitmapDrawable)this.drawable).getBitmap();
            btm.recycle();
        }
        drawable = null;
    }

    public final void setAlpha(int i)
    {
        if (drawable != null)
            drawable.setAlpha(i);
    }
}
