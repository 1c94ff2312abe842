/*
 * SeekBar that draws its own time scale behind the thumb: a grey track with 21 ticks from minValue
 * to maxValue in half steps, with whole numbers labelled above the track and halves below. The
 * progress drawable is transparent, so only the scale and the thumb show. onMeasure caches the
 * size and the dp-based line and tick sizes that onDraw uses. The view registers itself as its own
 * change listener, and the callbacks are empty.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import org.dorvatia.lib.utils.DisplayUtils;

public class TimeScaleSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private Context context = null;
    private int viewWidth = -1;
    private int viewHeight = -1;
    private int maxValue = 10;
    private int minValue = 0;

    private Paint paint = null;
    int paddingLeft = 0;
    int lineWidth = 3;
    int tickHeight = 12;

    public TimeScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(20);

        this.context = context;
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        // One step per half unit: (10 - 0) * 2 = 20 steps, so progress 4 is 2.0 on the scale.
        setMax((maxValue - minValue) * 2);
        setProgress(4);
        setOnSeekBarChangeListener(this);
    }

    // 高度不是EXACTLY时固定为100
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
        case MeasureSpec.AT_MOST:
            height = 100;
            break;
        case MeasureSpec.EXACTLY:
            break;
        case MeasureSpec.UNSPECIFIED:
            height = 100;
            break;
        }
        // Sizes are refreshed only when the measured size changes and both sides are positive, so
        // onDraw always works from the last valid measure.
        if (viewWidth != width || viewHeight != height) {
            if (width > 0 && height > 0) {
                paddingLeft = getPaddingLeft();
                viewWidth = width;
                viewHeight = height;
                lineWidth = DisplayUtils.dp2px(context, 2);
                tickHeight = DisplayUtils.dp2px(context, 12);
            }
        }
        // Width comes from the spec whatever its mode; only the height is forced to 100.
        setMeasuredDimension(width, height);
    }

    @Override protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xFF7F7F7F);
        paint.setAntiAlias(true);
        // The track is centred vertically; for example, a height of 100 with a 6 px line gives a
        // top of 47.
        int lineTop = (viewHeight - lineWidth) / 2;
        int paddingLeft = getPaddingLeft();

        RectF rect = new RectF(paddingLeft, lineTop, viewWidth - paddingLeft, lineTop + lineWidth);
        canvas.drawRoundRect(rect, lineWidth / 2, lineWidth / 2, paint);

        int gdNum = ((maxValue - minValue) * 2);
        // This is the spacing between ticks; for example, a width of 1000 with padding 20 gives
        // 960 / 20 = 48 px.
        float marginX = (viewWidth - (paddingLeft * 2)) / (gdNum * 1.0f);

        for (int i = 0; i < gdNum + 1; i++) {
            int tickY;
            int H;
            // Odd ticks are half steps drawn at half height, and even ticks are whole units drawn
            // at full height; both are centred on the track.
            if (i % 2 == 1) {
                H = tickHeight / 2;
                tickY = (viewHeight - H) / 2;
            } else {
                H = tickHeight;
                tickY = (viewHeight - H) / 2;
            }
            RectF tickRect = new RectF(paddingLeft + marginX * i - lineWidth / 2, tickY,
                                        paddingLeft + marginX * i + lineWidth / 2, tickY + H);
            paint.setColor(0xFF7F7F7F);
            canvas.drawRoundRect(tickRect, lineWidth / 2, lineWidth / 2, paint);

            // Fixed pixel sizes are used when context is null; the text size actually set is
            // double this value.
            int textSize = (context == null) ? 12 : DisplayUtils.dp2px(context, 4);
            int lineSpacing = (context == null) ? 18 : DisplayUtils.dp2px(context, 6);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize * 2);
            // Tick i is worth minValue + i / 2. For example, i = 3 gives 1.5, labelled below the
            // track, and i = 4 gives the integer 2, labelled above it.
            float vf = ((minValue * 10) + (i * 5)) / 10f;
            String valueStr = String.format("%.1f", vf);

            if (i % 2 == 0) {
                int integer = ((minValue * 10) + (i * 5)) / 10;
                valueStr = String.format("%d", integer);
                canvas.drawText(valueStr, paddingLeft + marginX * i - (int) paint.measureText(valueStr) / 2,
                                tickY - lineSpacing * 2, paint);
            } else {
                canvas.drawText(valueStr, paddingLeft + marginX * i - (int) paint.measureText(valueStr) / 2,
                                (viewHeight + tickHeight) / 2 + lineSpacing * 2 + textSize * 2, paint);
            }
        }
        // The base SeekBar draws last, so the thumb sits on top of the scale.
        super.onDraw(canvas);
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
