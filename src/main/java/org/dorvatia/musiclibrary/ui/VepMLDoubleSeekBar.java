/*
 * SeekBar subclass that draws its own two-thumb range over percent values 0 to 100, with time
 * labels computed from durationMs. onMeasure and requestReset put both thumbs back at the ends of
 * the track. onTouchEvent decides which thumb a gesture moves (lowHandleSelected) and posts
 * DoubleSeekBarUpdater or DoubleSeekBarReset runnables with the touch x after 50 ms. updateRange
 * turns a progress value into a thumb pixel position and reports both values to rangeListener.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.dorvatia.lib.utils.DisplayUtils;

public class VepMLDoubleSeekBar extends SeekBar {

    private Handler handler = new Handler();
    /**
     * Pixel span that maps to 0 to 100: the width minus twice the left padding.
     */
    int trackWidth;
    private Context context = null;
    /**
     * -1 makes the first measure with a positive size always initialize the geometry.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;
    private int basePaddingLeft = 0;
    /**
     * Set by requestReset and cleared in the next onDraw, which moves the thumbs back to the ends.
     */
    private boolean resetPending = false;
    private boolean unusedFlag = false;
    private Bitmap thumbBitmap;
    private int rangeColor = 0xFFE7374E;
    private int trackColor = 0xFF7F7F7F;
    private int durationMs;
    private int barTop;
    private int barBottom;
    private int barHeight;
    DoubleSeekBarListener rangeListener;
    /**
     * True when the current gesture moves the low thumb, false when it moves the high one.
     */
    boolean lowHandleSelected = false;
    boolean hasMoved = false;
    /**
     * Reference x for the 5-pixel direction threshold in updateRange; reset on down and up.
     */
    int touchDownX;

    /**
     * Thumb centers in pixels, with lowValue and highValue as the matching percents.
     */
    int lowThumbX;
    int highThumbX;
    int lowValue;
    int highValue;
    private int touchX = 0;
    boolean isDragging = false;
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 根据触摸位置更新当前选中滑块的进度和位置，并通知监听器
    void updateRange(int x, int progress, boolean fromUser) {
        // offset nudges the thumb 5 px in the drag direction, and the reference x moves only after
        // the finger travels more than 5 px: with touchDownX at 200, x = 210 gives +5 and a new
        // reference of 210, while x = 203 gives 0.
        int offset = 5;
        if (x > touchDownX && x - touchDownX > 5) {
            touchDownX = x;
        } else if (touchDownX - x > 5) {
            offset = -5;
            touchDownX = x;
        } else {
            offset = 0;
        }
        if (lowHandleSelected) {
            // The low thumb cannot pass the high one, and it may reach the high value only while
            // the gap is under 10: with low 40 and high 60, progress 60 is refused but 55 is
            // accepted.
            if (progress <= highValue && (highValue - lowValue < 10 || progress != highValue)) {
                lowValue = progress;
                // Pixel position = trackWidth × progress / 100 + left padding + offset; for
                // example, 800, 25, 40 and +5 give 245.
                lowThumbX = offset + ((int) (trackWidth * (progress * 1.0F) / 100.0F) + getPaddingLeft());
            }
        } else if (progress >= lowValue && (highValue - lowValue < 10 || progress != lowValue)) {
            highValue = progress;
            highThumbX = offset + ((int) (trackWidth * (progress * 1.0F) / 100.0F) + getPaddingLeft());
        }
        // When the values meet, the high thumb snaps onto the low one so both draw as one.
        if (highValue == lowValue) {
            highThumbX = lowThumbX;
            touchDownX = x;
        }
        if (rangeListener != null) {
            // The listener gets both values on every call, even when neither changed.
            rangeListener.onRangeChanged(lowValue, highValue, fromUser);
        }
    }

    public VepMLDoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFF0000);
        strokePaint.setStrokeWidth(20F);
        this.context = context;
    }

    public final void setDurationMs(int ms) {
        durationMs = ms;
    }

    public final void setThumbBitmap(Bitmap b) {
        thumbBitmap = b;
    }

    public final void requestReset() {
        resetPending = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY uses the given height; AT_MOST and UNSPECIFIED fix it at 100 px.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = 100;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = 100;
        }

        // Runs only when the size changes; it puts the values back to 0 and 100, so a resize
        // throws away the user's range.
        if ((this.lastWidth != width || this.lastHeight != height) && width > 0 && height > 0) {
            this.basePaddingLeft = this.getPaddingLeft();
            this.lastWidth = width;
            this.lastHeight = height;
            trackWidth = width - this.getPaddingLeft() * 2;
            // 进度条高度 6dp
           barHeight = DisplayUtils.dpToPx(context, 6f);
            lowThumbX = this.getPaddingLeft();
            // The left padding is used on both sides, so the track is symmetric whatever the right
            // padding is.
            highThumbX = width - this.getPaddingLeft();
            // Centers the bar vertically: with a height of 100 and a bar of 18 px, barTop is 41.
            barTop = ((height - barHeight) / 2);
            barBottom = barTop + barHeight;
            lowValue = 0;
            highValue = 100;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = touchX;
                lowHandleSelected = false;
                hasMoved = false;
                isDragging = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                touchDownX = touchX;
                // A tap with no movement picks the thumb nearest to where the finger lifted.
                if (!hasMoved) {
                    selectHandle(touchX);
                }
                final int xSc = touchX;
                // Posted after 50 ms with the final x; each up or cancel posts its own runnable.
                handler.postDelayed(new DoubleSeekBarReset(this, xSc), 50L);
                break;

            case MotionEvent.ACTION_MOVE:

                // Only the first move of a gesture picks the thumb. When the values are within 8
                // the thumbs overlap, so the direction decides: right moves the high thumb, left
                // moves the low one.
                if (!hasMoved) {//第一次有效点击不能在中间
                    int seekVLen = highValue - lowValue;
                    if (Math.abs(seekVLen) < 8) {//初始位置点击在中间
                        if (touchX - touchDownX > 0) {//选择右边
                            lowHandleSelected = false;
                        } else {//选择左边
                            lowHandleSelected = true;
                        }
                    } else {
                        selectHandle(touchX);
                    }
                }
                hasMoved = true;
                isDragging = true;
                final int xSeek = touchX;
                // Every move event posts its own delayed runnable, so updates follow the finger 50
                // ms behind.
                handler.postDelayed(new DoubleSeekBarUpdater(this, xSeek), 50L);
                break;

            default:
                break;

        }
        // Lets the base SeekBar handle the event too, but always returns true so this view keeps
        // the whole gesture.
        super.onTouchEvent(event);
        return true;
    }

    private void selectHandle(int x) {
        // Outside the thumbs the nearer end wins; between them the closer thumb wins, and a tie
        // goes to the high thumb: with low 100, high 300 and x 200, the high thumb is chosen.
        if (x <= lowThumbX) {
            lowHandleSelected = true;
        } else if (x >= highThumbX) {
            lowHandleSelected = false;
        } else if (x - lowThumbX < highThumbX - x) {
            lowHandleSelected = true;
        } else {
            lowHandleSelected = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pixel fallbacks, used only when context is null.
        int handleRadius = 12;
        int marginHeight = 18;
        // The pending reset uses lastWidth, so it needs a measure to have happened first.
        if (resetPending) {
            resetPending = false;
            lowValue = 0;
            highValue = 100;
            int leftEndX = this.getPaddingLeft();
            int rightEndX = lastWidth - this.getPaddingLeft();
            lowThumbX = leftEndX;
            highThumbX = rightEndX;
        }

        if(context!=null) {
            handleRadius = DisplayUtils.dpToPx(context, 4f);
            marginHeight = DisplayUtils.dpToPx(context, 6f);
        }

        // 绘制底色
        Paint paint = new Paint();
        paint.setColor(trackColor);
        paint.setAntiAlias(true);
        RectF rect = new RectF(getPaddingLeft(), barTop, trackWidth+getPaddingRight(), barBottom);
        canvas.drawRoundRect(rect, handleRadius / 2, handleRadius / 2, paint);

        // 处理进度条滑动，提示当前截取位置
        RectF range = new RectF(lowThumbX, barTop, highThumbX, barBottom);
        paint.setColor(rangeColor);
        canvas.drawRoundRect(range, handleRadius / 2, handleRadius / 2, paint);

        // Thumbs are drawn only from a usable bitmap, each scaled into a box 2 × handleRadius wide
        // that reaches marginHeight above and below the bar.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            // 绘制左右两个滑动点
            Rect rLeft = new Rect(lowThumbX - handleRadius, barTop - marginHeight,
                    lowThumbX + handleRadius, barBottom + marginHeight);
            canvas.drawBitmap(thumbBitmap, null, rLeft, paint);

            // 右边
            Rect rRight = new Rect(highThumbX - handleRadius, barTop - marginHeight,
                    highThumbX + handleRadius, barBottom + marginHeight);
            canvas.drawBitmap(thumbBitmap, null, rRight, paint);
        }

        // 显示滑动点的时间
        paint.setColor(Color.WHITE);
        paint.setTextSize(handleRadius * 2);
        String timeText = formatTime(lowValue);
        int dlt = (int) paint.measureText(timeText);
        // Each label is centered over its thumb, two margins above the bar.
        canvas.drawText(timeText, lowThumbX - dlt / 2, barTop - marginHeight * 2, paint);
        timeText = formatTime(highValue);
        dlt = (int) paint.measureText(timeText);
        canvas.drawText(timeText, highThumbX - dlt / 2, barTop - marginHeight * 2, paint);
    }

    private String formatTime(int i) {
        if (durationMs == 0) return "00:00";
        // durationMs / 1000 is an integer division done first, then scaled by the percent: 95500
        // ms at 50 gives 47 s, shown as "00:47"; at 100 it gives 95 s, shown as "01:35".
        int time = (int) (durationMs / 1000 * i * 1.0F / 100.0F);
        int minute = 0;
        if (time >= 60) minute = time / 60;
        int sec = time - (minute * 60);
        String text = String.format("%d:%d", minute, sec);
        // Pads minutes and seconds to two digits each; minutes of 10 or more are printed as they
        // are.
        if (minute < 10) {
            if (sec < 10) {
                text = String.format("0%d:0%d", minute, sec);
            } else {
                text = String.format("0%d:%d", minute, sec);
            }
        } else {
            if (sec < 10) {
                text = String.format("%d:0%d", minute, sec);
            }
        }
        return text;
    }

    public final void setRangeListener(DoubleSeekBarListener listener) {
        this.rangeListener = listener;
    }

    /**
     * rClr colors the selected range and tClr colors the whole track behind it.
     */
    public final void setColors(int rClr, int tClr) {
        rangeColor = rClr;
        trackColor = tClr;
    }

}
