/*
 * Draws the scale behind a time seek bar: a grey, vertically centred track with a tick every half
 * unit from rangeMin to rangeMax. Tall whole-unit ticks are labelled above and short half-unit
 * ticks below. onMeasure caches the width, height and dp-based line and tick sizes that onDraw
 * reads, so drawing relies on a prior measure pass.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.dorvatia.lib.utils.DisplayUtils;

public class TimeSeekBarBg extends View {

	private Context context = null;
	
	private int width = -1;
	private int height = -1;

	private Paint paint;
	
	/**
	 * Range in whole units; the default 0..10 draws 20 intervals.
	 */
	private int rangeMax = 10;
	private int rangeMin = 0;
	
	
	/**
	 * Horizontal inset of the track and of the end ticks on each side.
	 */
	int margin = 0;
	
	int lineWidth = 3;
	int tickHeight = 12;
	
	public TimeSeekBarBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public TimeSeekBarBg(Context context) {
		super(context);

		initPaint(context);
	}
	
	private void initPaint(Context context) {

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(20);
		
		this.context = context;
		
	}
	
	/**
	 * Takes max first, then min. Nothing here triggers a redraw, so the new range appears on the
	 * next onDraw.
	 */
	public final void setRange(int max, int min) {
	
		this.rangeMax = max;
		this.rangeMin = min;
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int newWidth = widthSize;
		int newHeight = heightSize;
		
		// Height is 100 px unless the parent gives an exact size; width always takes the spec
		// size.
		if(heightMode == MeasureSpec.AT_MOST) {
			newHeight = 100;
		} else if(heightMode == MeasureSpec.EXACTLY) {
			newHeight = heightSize;
		} else {
			newHeight = 100;
		}
	
		// Cached sizes update only when the measured size changes and both sides are positive.
		// Until then, onDraw uses width -1 and the 3/12 px defaults.
		if((this.width != newWidth || this.height != newHeight) && newWidth > 0 && newHeight > 0) {
		
			this.width = newWidth;
			this.height = newHeight;
			
			this.lineWidth = DisplayUtils.dp2px(context, 2);
			this.tickHeight = DisplayUtils.dp2px(context, 12);
			
		}
		
		setMeasuredDimension(newWidth, newHeight);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		Paint paint = new Paint();
		paint.setColor(0xFF7F7F7F);
		paint.setAntiAlias(true);
		
		// Centres the track: a 100 px height with a 6 px line gives startY 47.
		int startY = (this.height - this.lineWidth) / 2;
		RectF rect = new RectF(margin, startY, width - margin, startY + lineWidth);
		
		canvas.drawRoundRect(rect, this.lineWidth / 2, this.lineWidth / 2, paint);
		
		// With min 0 and max 10, count is 20, so 21 ticks are drawn including both ends.
		int count = (rangeMax - rangeMin) * 2; //0.5为一刻度
		// Example: a width of 1000 px with margin 0 and count 20 spaces ticks 50 px apart.
		float gap = (width - margin * 2) * 1.0F / count;
		
		for(int i=0;i<count+1;i++) {
			
			int height = this.tickHeight;
			// Odd ticks fall on half units and are drawn at half height.
			if(i % 2 == 1) {
				height = this.tickHeight / 2;
			}
			
			int rectStartY = (this.height - height) / 2;
			
			// Each tick is lineWidth wide and centred on its x position.
			RectF tickRect = new RectF(margin + i * gap - lineWidth/2, rectStartY, margin + i * gap + lineWidth/2, rectStartY + height);
			
			paint.setColor(0xFF7F7F7F);
			
			canvas.drawRoundRect(tickRect, lineWidth/2, lineWidth/2, paint);
			
			int textSize = 12;
			int margin_y = 18;
			if(context != null) {
				// Both values are doubled below, so 4 dp becomes an 8 dp text size.
				textSize = DisplayUtils.dp2px(context, 4);
				margin_y = DisplayUtils.dp2px(context, 6);
			}
			
			paint.setColor(Color.WHITE);
			paint.setTextSize(textSize * 2);
			
			// Tick i stands for rangeMin + i*0.5, worked in tenths: rangeMin 0 and i 3 give 15/10
			// = 1.5.
			String text = String.format("%.1f", (this.rangeMin * 10 + i * 5) / 10F);
			if(i%2==0) {
				// Even ticks use integer division: rangeMin 0 and i 4 give 20/10 = 2.
				text = String.format("%d", (this.rangeMin * 10 + i * 5) / 10);
				if(i==0) {
					// The first tick is labelled 0.3 whatever rangeMin is.
					text = "0.3";
				}
				
				int tWidth = (int) paint.measureText(text);
				// Whole-unit labels sit above the tall tick, centred by subtracting half the
				// measured text width.
				canvas.drawText(text, margin + i * gap - tWidth/2, rectStartY - margin_y * 2, paint);
				
			} else {
				int tWidth = (int) paint.measureText(text);
				// The half-unit label's baseline is the tall-tick bottom plus twice margin_y plus
				// the doubled text size.
				canvas.drawText(text, margin + i * gap - tWidth/2, (this.height + this.tickHeight)/2 + margin_y * 2 + textSize * 2, paint);
			}
			
		}
		
	}
	
}
