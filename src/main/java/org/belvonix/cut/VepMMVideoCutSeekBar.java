/*
 * A SeekBar that draws a selected sub-range instead of a single thumb: a grey track, a coloured
 * selection between leftPos and rightPos, grip lines in its middle when it is wide enough, and
 * left and right handle bitmaps. The range lives in startProgress and endProgress, in the same
 * units as max. SeekBarListener, installed in the constructor, writes those fields and the pixel
 * positions directly and reports changes to rangeListener. Callers set max with setMaxProgress and
 * select everything with resetRange; onMeasure and onDraw then turn progress values into pixels
 * across trackWidth.
 */
package org.belvonix.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import org.dorvatia.lib.utils.DisplayUtils;

public class VepMMVideoCutSeekBar extends SeekBar{
	private int trackTop;
	private int trackBottom;
	/**
	 * Pixel x of the left and right handles, kept as paddingLeft + progress / max * trackWidth.
	 */
	int leftPos;
	int rightPos;
	private int textY = 0;
	/**
	 * Selection bounds in progress units, from 0 to max; a drag never leaves startProgress above
	 * endProgress.
	 */
	int startProgress = 0;
	int endProgress = 100;
	RangeChangeListener rangeListener;
	private Handler handler = new Handler();
	/**
	 * Mirror of the SeekBar maximum, and the divisor in every conversion from progress to pixels
	 * or fractions.
	 */
	int max = 100;
	private Context context = null;
	/**
	 * Last measured size; layout values are recomputed only when it changes.
	 */
	private int lastWidth = -1;
	private int lastHeight = -1;
	int paddingLeft = 0;
	private Paint paint;
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	/**
	 * Drawable track width: the view width minus the left padding counted twice.
	 */
	int trackWidth;
	private int thumbSize;
	/**
	 * Set by resetRange so the next onDraw recomputes leftPos and rightPos from the new progress
	 * values.
	 */
	private boolean needsLayout = false;
	private boolean unusedFlag = false;
	private int unusedIndex = -1;
	/**
	 * Time text is drawn only when this flag and tracking are both true.
	 */
	private boolean showTimeText = false;
	/**
	 * Touch state owned by SeekBarListener: which handle is dragged, whether the whole range
	 * moves, whether the first change of a touch was handled, and the previous progress used for
	 * range deltas.
	 */
	boolean leftDragging = false;
	boolean unusedBool = false;
	int touchDownProgress = 0;
	boolean tracking = false;
	boolean movingRange = false;
	boolean progressInitialized = false;
	int lastProgress = 0;
	


	public VepMMVideoCutSeekBar(Context context, AttributeSet attrs){
		super(context, attrs);
		// This paint is used for font metrics in onMeasure; onDraw builds its own local paint.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(20);
		this.context = context;
		// Range logic is driven by this listener, so another call to setOnSeekBarChangeListener
		// would replace it and stop handle dragging.
		setOnSeekBarChangeListener(new SeekBarListener(this));
	}

	public final void setBitmaps(Bitmap leftBitmap, Bitmap rightBitmap){
		this.leftBitmap = leftBitmap;
		this.rightBitmap = rightBitmap;
	}

	/**
	 * Sets both the field and the SeekBar maximum, and puts the native progress at max.
	 */
	public final void setMaxProgress(int max){
		this.max = max;
		setMax(this.max);
		setProgress(this.max);
	}

	/**
	 * Selects the full range 0..maxProgress and clears the drag state; pixel positions update on
	 * the next draw. Pair it with setMaxProgress of the same value so the reported fractions stay
	 * within 0..1.
	 */
	public final void resetRange(int maxProgress){
		this.lastProgress = 0;
		this.movingRange = false;
		this.leftDragging = false;
		leftPos = 0;
		startProgress = 0;
		this.endProgress = maxProgress;
		needsLayout = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Any height mode other than EXACTLY falls back to a height of 100 px.
		if(heightMode == MeasureSpec.AT_MOST || heightMode != MeasureSpec.EXACTLY){
			heightSize = 100;
		}
		if(lastWidth != widthSize || lastHeight != heightSize){
			if(widthSize > 0 && heightSize > 0){
				paddingLeft = getPaddingLeft();
				this.lastWidth = widthSize;
				// Example: width 500 with 20 px left padding gives a 460 px track.
				this.trackWidth = widthSize - getPaddingLeft() * 2;
				this.thumbSize = DisplayUtils.dpToPx(this.context, 25);

				this.leftPos = getPaddingLeft();
				this.rightPos = widthSize - getPaddingLeft();
				// The track is thumbSize high and centred vertically. Example: height 100 and
				// thumbSize 50 give trackTop 25 and trackBottom 75.
				this.trackTop = (heightSize - thumbSize) / 2;
				this.trackBottom = trackTop + thumbSize;
				// Non-default progress values are mapped into pixels, so a re-measure keeps the
				// selection in place.
				if(startProgress != 0){
					leftPos += (int)(startProgress * 1.0f / max * trackWidth);
				}

				if(endProgress != max){
					rightPos = getPaddingLeft() + (int)(endProgress * 1.0f / max * trackWidth);
				}
				// The time-text baseline starts 20 px above the track.
				this.textY = trackTop - 20;
				paint.setTextSize(24);
				Paint.FontMetrics metric = paint.getFontMetrics();
				int topTop = (int)metric.top;
				// shrink the track when the time text would not fit above it
				if(textY + topTop < 0){
					// textY moves down until the top of the text is 5 px inside the view. If that
					// leaves less than 6 px above the track, the thumb shrinks to 20 dp and then
					// to 16 dp, with the track re-centred each time.
					textY = 0 - topTop + 5;
					if(trackTop - 6 < textY){
						thumbSize = DisplayUtils.dpToPx(this.context, 20);
						this.trackTop = (heightSize - thumbSize) / 2;
						this.trackBottom = trackTop + thumbSize;
					}
					if(trackTop - 6 < textY){
						thumbSize = DisplayUtils.dpToPx(this.context, 16);
						this.trackTop = (heightSize - thumbSize) / 2;
						this.trackBottom = trackTop + thumbSize;
					}
				}
			}
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onDraw(Canvas canvas){
		// Deferred from resetRange: positions are recomputed here with the current padding and
		// trackWidth.
		if(needsLayout){
			needsLayout = false;
			this.paddingLeft = getPaddingLeft();
			leftPos = (int)(trackWidth * (startProgress * 1.0f) / max) + paddingLeft;
			rightPos = (int)(trackWidth * (endProgress * 1.0f) / max) + paddingLeft;
		}
		Paint paint = new Paint();
		paint.setColor(0xFF7F7F7F);
		paint.setAntiAlias(true);
		int roundRadius = 15;
		if(context != null){
			roundRadius = DisplayUtils.dpToPx(context, 5);
		}
		RectF rectF = new RectF(getPaddingLeft(), trackTop, trackWidth + getPaddingRight(), trackBottom);
		canvas.drawRoundRect(rectF, roundRadius / 2, roundRadius / 2, paint);
		RectF selectedRect = new RectF(leftPos, trackTop, rightPos, trackBottom);
		paint.setColor(0xFFE7374E);
		canvas.drawRoundRect(selectedRect, roundRadius / 2, roundRadius / 2, paint);
		// Grip spacing starts from 20% of the selection, at least 5% of max, and is then rescaled
		// to a 0..100 scale. Example: a selection of 500 with max 1000 gives 100, then 10.
		int lineWidth = (endProgress - startProgress) * 20 / 100;
		if(lineWidth < 0.05 * max){
			lineWidth = (int)(0.05f * max);
		}
		lineWidth = (int)(lineWidth * 100.0 / max);
		// grip lines in the middle of the selection, only when it is wide enough
		if(endProgress - startProgress > lineWidth * 3){
			paint.setColor(Color.WHITE);
			// The grip centre is the selection midpoint in pixels. The outer lines sit
			// leftRightOffset away from it, at least the corner radius, and are 3 px shorter at
			// each end.
			float lineShow = (endProgress + startProgress) / 2.0f * trackWidth / max;
			lineShow = paddingLeft + (int)lineShow;
			int leftRightOffset = lineWidth / 2;
			if(context != null){
				leftRightOffset = DisplayUtils.dpToPx(context, leftRightOffset);
				if(leftRightOffset < roundRadius){
					leftRightOffset = roundRadius;
				}
			}else{
				leftRightOffset = roundRadius;
			}
			paint.setStrokeWidth(3);
			canvas.drawLine(lineShow - leftRightOffset, trackTop + roundRadius + 3, lineShow - leftRightOffset, trackBottom - roundRadius - 3, paint);
			canvas.drawLine(lineShow, trackTop + roundRadius, lineShow, trackBottom - roundRadius, paint);
			canvas.drawLine(lineShow + leftRightOffset, trackTop + roundRadius + 3, lineShow + leftRightOffset, trackBottom - roundRadius - 3, paint);
			paint.setStrokeWidth(1);
		}
		// Each handle bitmap is stretched into a box two corner radii wide, centred on its handle
		// position. A missing or recycled bitmap is logged and skipped.
		if(leftBitmap != null && !leftBitmap.isRecycled()){
			Rect leftRect = new Rect(leftPos - roundRadius, trackTop, leftPos + roundRadius, trackBottom);
			canvas.drawBitmap(leftBitmap, null, leftRect, paint);

		}else{
			Log.e("Test", "DoubleSeekBar2 bitmap is null or is recycle");
		}
		if(rightBitmap != null && !rightBitmap.isRecycled()){
			Rect rightRect = new Rect(rightPos - roundRadius, trackTop, rightPos + roundRadius, trackBottom);
			canvas.drawBitmap(rightBitmap, null, rightRect, paint);
		}else{
			Log.e("Test", "DoubleSeekBar2 bitmap is null or is recycle");
		}
		// The time labels are centred on each handle at textY.
		if(showTimeText == true && max > 0 && tracking == true){
			paint.setColor(Color.WHITE);
			paint.setTextSize(24);
			String startTimeStr = formatTime(startProgress);
			int textWidth = (int)paint.measureText(startTimeStr);
			canvas.drawText(startTimeStr, leftPos - textWidth / 2, textY, paint);
			String endTimeStr = formatTime(endProgress);
			textWidth = (int)paint.measureText(endTimeStr);
			canvas.drawText(endTimeStr, rightPos - textWidth / 2, textY, paint);
		}
	}

	/**
	 * Formats a progress value as mm:ss, reading max as milliseconds with integer division by
	 * 1000. Example: max 90500 and progress at half of it give 90 * 0.5 = 45 s, shown as 00:45.
	 */
	private String formatTime(int progress){
		if(max == 0){
			return "00:00";
		}
		int total = (int)(max / 1000 * (progress * 1.0f / max));
		int min = 0;
		if(total >= 60){
			min = total / 60;
		}
		int s = total - min * 60;
		String time = String.format("%d:%d", min, s);
		// Single-digit fields get a leading zero; minutes of 10 or more print as they are.
		if(min < 10){
			if(s < 10){
				time = String.format("0%d:0%d", min, s);
			}else{
				time = String.format("0%d:%d", min, s);
			}
		}else{
			if(s < 10){
				time = String.format("%d:0%d", min, s);
			}
		}
		return time;
	}

	public final void setRangeListener(RangeChangeListener rangeListener){
		this.rangeListener = rangeListener;
	}

	/**
	 * Drops the references only, without recycling; VepMMVideoCutView.release calls this before it
	 * recycles its own copies.
	 */
	public final void clearBitmaps(){
		leftBitmap = null;
		rightBitmap = null;
	}
}
