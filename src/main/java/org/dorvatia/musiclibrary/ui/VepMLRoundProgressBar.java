/*
 * Draws a circular progress indicator: a background ring, a progress arc starting at the 3 o'clock
 * position, and, in stroke style, a centred percentage. Colours, text size, ring width, maximum,
 * text visibility and style come from attributes with defaults. setProgress clamps to the maximum
 * and schedules a redraw through postInvalidate.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.dorvatia.lib.musiclibrary.R;

public class VepMLRoundProgressBar extends View {
    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textIsDisplayable;
    /**
     * 0 draws a stroked arc with text, 1 draws a filled wedge without text, and any other value
     * draws only the ring.
     */
    private int style;
    private Paint paint = new Paint();
    private RectF oval;

    public VepMLRoundProgressBar(Context context) {
        this(context, null);
    }

    public VepMLRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VepMLRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.VepMLRoundProgressBar);

        this.roundColor = t.getColor(R.styleable.VepMLRoundProgressBar_roundColor, Color.RED);
        this.roundProgressColor = t.getColor(R.styleable.VepMLRoundProgressBar_roundProgressColor, Color.GREEN);
        this.textColor = t.getColor(R.styleable.VepMLRoundProgressBar_textColor, Color.GREEN);
        this.textSize = t.getDimension(R.styleable.VepMLRoundProgressBar_textSize, 15.0F);
        this.roundWidth = t.getDimension(R.styleable.VepMLRoundProgressBar_roundWidth, 5.0F);
        this.max = t.getInteger(R.styleable.VepMLRoundProgressBar_max, 100);
        this.textIsDisplayable = t.getBoolean(R.styleable.VepMLRoundProgressBar_textIsDisplayable, true);
        this.style = t.getInt(R.styleable.VepMLRoundProgressBar_style, 0);

        t.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        // Half the stroke is subtracted so the ring fits inside the view: width 100 and ring width
        // 10 give centre 50 and radius 45. Only the width is used.
        int radius = (int) ((float) center - this.roundWidth / 2.0F);
        this.paint.setColor(this.roundColor);
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        canvas.drawCircle((float) center, (float) center, (float) radius, this.paint);
        this.paint.setStrokeWidth(0.0F);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Example: progress 37 of maximum 50 gives 74 percent. The text is skipped at 0 percent.
        int percent = (int) (((float) this.progress / (float) this.max) * 100.0F);
        float textWidth = this.paint.measureText(percent + "%");
        if (this.textIsDisplayable && percent != 0 && this.style == 0) {
            // Putting the baseline at the centre plus half the text size roughly centres the
            // digits vertically.
            canvas.drawText(percent + "%", (float) center - textWidth / 2.0F, (float) center + this.textSize / 2.0F, this.paint);
        }
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setColor(this.roundProgressColor);
        if (this.oval == null) {
            // Allocated once and reused after that; its bounds follow the current size.
            this.oval = new RectF();
        }
        this.oval.set((float) (center - radius), (float) (center - radius), (float) (center + radius), (float) (center + radius));
        switch (this.style) {
            case 0:
                this.paint.setStyle(Style.STROKE);
                // The sweep uses integer division: progress 37 of 50 gives 13320 / 50 = 266
                // degrees, truncated from 266.4.
                canvas.drawArc(this.oval, 0.0F, (float) (this.progress * 360 / this.max), false, this.paint);
                return;
            case 1:
                this.paint.setStyle(Style.FILL_AND_STROKE);
                // A zero-degree wedge is not drawn.
                if (this.progress != 0) {
                    canvas.drawArc(this.oval, 0.0F, (float) (this.progress * 360 / this.max), true, this.paint);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        } else {
            // Values above the maximum are clamped, so 150 with maximum 100 becomes 100.
            if (progress > this.max) {
                progress = this.max;
            }

            if (progress <= this.max) {
                this.progress = progress;
                // postInvalidate lets progress be set from threads other than the UI thread.
                this.postInvalidate();
            }
        }
    }
}
