/*
 * Paints VeCircularProgressView's content from that view's fields on every draw: a filled disc, a
 * stroke ring around it and a progress arc, all using the view's single Paint. The drawable keeps
 * no state of its own. setProgress on the view posts ProgressRedrawTask, whose invalidateSelf
 * leads back here. Only the view width is read, so the square measuring in VeCircularProgressView
 * keeps the circle whole.
 */
package org.dorvatia.lib.videoeffect.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

final class CircularProgressDrawable extends Drawable {
    CircularProgressDrawable(VeCircularProgressView view) {
        this.view = view;
    }

    final VeCircularProgressView view;
    
    @Override
    public final void draw(Canvas canvas) {
        final int cx, cy, outerRadius;

        // Size info
        final int w = this.view.getWidth();

        outerRadius = w / 2;
        cx = cy = outerRadius;

        // Circle is drawn inside the stroke, so inset this to not cut off bottom/right circle borders
        final int circleInset = (this.view.strokeWidth / 2) + 1;

        // Arc bounds centered in the circle
        if (this.view.arcBounds == null) {
            // Bounds are built on the first draw and reused afterwards, so they keep the width
            // seen then. Example: width 100 and strokeWidth 12 give an inset of 12/2+1 = 7 and
            // bounds 7..93.
            this.view.arcBounds = new RectF(
                    circleInset,
                    circleInset,
                    w - circleInset,
                    w - circleInset
            );
        }

        // Draw control background
        this.view.paint.setStyle(Paint.Style.FILL);
        if (this.view.active) {
            this.view.paint.setColor(this.view.activeColor);
        } else {
            this.view.paint.setColor(this.view.baseColor);
        }

        // The disc radius leaves four insets: with width 100 and inset 7 it is 50 - 28 = 22, while
        // the ring below uses 50 - 7 = 43.
        canvas.drawCircle(cx, cy, outerRadius - circleInset * 4, this.view.paint);

        // Draw circle around the area
        this.view.paint.setStrokeWidth(this.view.strokeWidth);
        // The fill step above left the shared paint in FILL mode, so the style and stroke width
        // must be set again before the ring is drawn.
        this.view.paint.setStyle(Paint.Style.STROKE);
        if (this.view.active) {
            this.view.paint.setColor(this.view.trackColor);
        } else {
            this.view.paint.setColor(this.view.baseColor);
        }

        canvas.drawCircle(cx, cy, outerRadius - circleInset, this.view.paint);

        // Draw the progress arc
        if (this.view.active) {
            this.view.paint.setColor(this.view.activeColor);
        } else {
            this.view.paint.setColor(this.view.progressColor);
        }

        // The sweep is progress*360/maxProgress degrees from startAngle, so progress 25 of 100
        // gives 90. The product is taken in int before the float division.
        canvas.drawArc(this.view.arcBounds, this.view.startAngle, ((float) (this.view.progress * 360) / this.view.maxProgress), false, this.view.paint);
    }

    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter cf) {}

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
