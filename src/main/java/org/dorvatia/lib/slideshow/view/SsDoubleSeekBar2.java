/*
 * A seek bar drawn as a two-thumb range picker. It draws a grey track, a highlighted span between
 * leftProgress and rightProgress, optional grip lines in the middle of the span, two thumb bitmaps
 * and optional time labels. Progress maps linearly to x as paddingLeft + progress / maxProgress ×
 * trackWidth. onMeasure sets the geometry when the size changes, and onDraw recomputes the thumb x
 * positions after setProgressRange marks needsRelayout. Seek events go to the
 * DoubleSeekBarChangeListener registered in the constructor. The package-private fields are
 * reachable from that listener's package.
 */
package org.dorvatia.lib.slideshow.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.Log;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class SsDoubleSeekBar2 extends AppCompatSeekBar {
  
	private Bitmap leftBitmap;
	 private Bitmap rightBitmap;
	  
	  OnRangeChangedListener listener;
	  
	  private int thumbTop;
	  private int thumbBottom;
	  
	  int leftThumbX;
	  int rightThumbX;
	  
	  private int textY = 0;
	  
	  int leftProgress = 0;
	  int rightProgress = 100;
	  
	  private Handler handler = new Handler();
	  
	  int maxProgress = 100;
	  
	  private int thumbSize;
	  
	  int trackWidth;
	  int trackOffset;
	  private boolean needsRelayout = false;
	  private boolean unusedFlag = false;
	  
	  private Context context = null;
	  private int lastWidth = -1;
	  private int lastHeight = -1;

	  private int activeThumb = -1;
	  
	  /**展示刻度*/
	  private boolean showLabels = false;
	  
	  private int highlightColor = Color.BLUE;
	  
	  public final void setActiveThumb(int which) {
	    activeThumb = which;
	  }
	  
	  public final int getActiveThumb() {
	    return activeThumb;
	  }
	  
	  /**
	   * Sets the bitmaps drawn at the left and right thumbs. Until they are set, and after
	   * clearBitmaps, onDraw skips the thumbs and logs an error.
	   */
	  public final void setThumbBitmaps(Bitmap bmp1,Bitmap bmp2) {
	    leftBitmap = bmp1;
	    rightBitmap = bmp2;
	  }
	  
	  public SsDoubleSeekBar2(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    
	    strokePaint.setStyle(Style.STROKE);
	    strokePaint.setColor(Color.RED);
	    strokePaint.setStrokeWidth(20);
	    
	    this.context = context;
	    
	    setOnSeekBarChangeListener(new DoubleSeekBarChangeListener(this));
	    
	    Resources resources = context.getResources();
	    highlightColor = resources.getColor(R.color.colorAccent);
	  }

	  /**
	   * Rescales both ends so they keep their fraction of the range. For example, left 20 and
	   * right 80 with max 100 become 1000 and 4000 after setMaxProgress(5000). The method then
	   * moves the underlying seek bar's own progress to its maximum.
	   */
	  public final void setMaxProgress(int value) {
		  float left_ratio = leftProgress*1.0f/maxProgress;
		  float right_ratio = rightProgress*1.0f/maxProgress;
		  maxProgress = value;
		  leftProgress = (int)(left_ratio*maxProgress);
		  rightProgress = (int)(right_ratio*maxProgress);
		  if(rightProgress > maxProgress){
			  rightProgress = maxProgress;
		  }
		  this.setMax(value);
	      this.setProgress(maxProgress);
	  }

	  /**
	   * Stores raw progress values. Only the right end is clamped to maxProgress. The thumbs move
	   * on the next onDraw.
	   */
	  public final void setProgressRange(int left, int right) {
	    leftProgress = left;
	    rightProgress = right;
	    needsRelayout = true;
	    if(rightProgress > maxProgress){
			  rightProgress = maxProgress;
		  }
	  }
	  
	  public final void enableTimeLabels() {
	    showLabels = true;
	  }

	  @Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    
	    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	    int width = MeasureSpec.getSize(widthMeasureSpec);
	    
	    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	    int height = MeasureSpec.getSize(heightMeasureSpec);
	    // Any height mode other than EXACTLY gives a fixed height of 100 px.
	    if (heightMode == MeasureSpec.AT_MOST || heightMode != MeasureSpec.EXACTLY) {
	      height = 100;
	    }
	    
	    // Geometry is recomputed only when the measured size differs from the last recorded size
	    // and both dimensions are positive.
	    if (lastWidth != width || lastHeight != height) {
	      if (width > 0 && height > 0) {
	        
	        // initialize variables after we know our size
	        
	        trackOffset = getPaddingLeft();
	        lastWidth = width;
	        // The right padding is taken to equal the left padding. For example, width 1000 with
	        // paddingLeft 40 gives trackWidth 920 and an initial rightThumbX of 960.
	        trackWidth = width - getPaddingLeft() * 2;// track is padded on both sides
	        thumbSize = DisplayUtils.dpToPx(context, 25);
	        leftThumbX = getPaddingLeft();// left thumb starts at zero
	        rightThumbX = width - getPaddingLeft();// right thumb starts at full width
	        
	        //计算位置, 按照起始的时间设置图片位置
	        thumbTop = (height - thumbSize) / 2;
	        thumbBottom = thumbTop + thumbSize;
	        
	        if(leftProgress!=0){
	          // For example, with leftProgress 25 and max 100 the left thumb lands at 40 + 0.25 ×
	          // 920 = 270.
	          leftThumbX = leftThumbX + (int)(leftProgress * 1.0f / maxProgress * (trackWidth));
	        }
	        if(rightProgress != maxProgress){
	        	rightThumbX = getPaddingLeft() + (int)(rightProgress * 1.0f / maxProgress * (trackWidth));
	        }
	        
	        // Labels sit 20 px above the thumb. If the text top would fall above the view, the
	        // baseline moves down and the thumb shrinks from 25 dp to 20 dp to 16 dp while the gap
	        // stays under 6 px. For example, at height 100, 2 px per dp and metrics.top of -22:
	        // textY becomes 27, a 50 px thumb has top 25, a 40 px thumb has top 30 and a 32 px
	        // thumb has top 34, which clears 27 + 6.
	        textY = thumbTop - 20;
	        strokePaint.setTextSize(24);
	        FontMetrics metrics = strokePaint.getFontMetrics();
	        if(textY + (int)metrics.top < 0){
	          textY = 0 - (int)metrics.top + 5;
	          if(thumbTop - 6 < textY){
	            thumbSize = DisplayUtils.dpToPx(context, 20);
	            thumbTop = (height - thumbSize) / 2;
	            thumbBottom = thumbTop + thumbSize;
	          }
	          if(thumbTop - 6 < textY){
	            thumbSize = DisplayUtils.dpToPx(context, 16);
	            thumbTop = (height - thumbSize) / 2;
	            thumbBottom = thumbTop + thumbSize;
	          }
	        }
	      }
	    }
	    
	    // 最终尺寸
	    this.setMeasuredDimension(width, height);
	  }
	  
	  
	  private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  
	  @Override
	  protected void onDraw(Canvas canvas) {
	    
	    // Positions changed through setProgressRange are applied here, using the trackWidth from
	    // the last measure.
	    if (needsRelayout) {
	      // update thumb locations
	      
	      needsRelayout = false;
	      trackOffset = getPaddingLeft();
	      leftThumbX = (int) ((leftProgress * 1.f) * trackWidth / maxProgress) + trackOffset;
	      rightThumbX = (int) ((rightProgress * 1.f) * trackWidth / (float) maxProgress) + trackOffset;
	    }
	    
	    Paint paint = new Paint();  
	    paint.setColor(0xFF7F7F7F);   
	    paint.setAntiAlias(true);    // 设置画笔的锯齿效果  
	    
	    // The corner radius is 15 px without a context and 5 dp otherwise. The thumb bitmap width
	    // and the grip inset also derive from it.
	    int ROUND_RADIUS = 15;
	    if (context != null) {
	      ROUND_RADIUS = DisplayUtils.dpToPx(context, 5);
	    }
	    //绘制整段轨道
	    RectF rightLayer = new RectF(getPaddingLeft(), thumbTop,
	                                 trackWidth + getPaddingRight(), thumbBottom);
	    // The full grey track runs from paddingLeft to trackWidth + paddingRight, and the selected
	    // span is drawn over it in the accent color.
	    canvas.drawRoundRect(rightLayer, ROUND_RADIUS / 2, ROUND_RADIUS / 2, paint);
	    
	    //绘制选中的片段
	    RectF rectf = new RectF(leftThumbX, thumbTop, rightThumbX, thumbBottom);
	    paint.setColor(highlightColor);
	    canvas.drawRoundRect(rectf, ROUND_RADIUS / 2, ROUND_RADIUS / 2, paint);
	    
	    int w = (rightProgress - leftProgress) * 20 / 100;
	    int limit = (int) (0.05f * maxProgress);
	    if (w < 0.05 * maxProgress) {
	      w = limit;
	    }
	    w = (int) (w * 100.0 / (float) maxProgress);
	    if ((rightProgress - leftProgress) > w * 3) {
	      paint.setColor(Color.WHITE);
	      float ratio = (rightProgress + leftProgress) / 2.0f;
	      float stopX = trackWidth * ratio;
	      stopX = stopX / maxProgress;
	      int px = (int) stopX + trackOffset;
	      int temp = w / 2;
	      if (context != null) {
	        temp = DisplayUtils.dpToPx(context, temp);
	        if (temp < ROUND_RADIUS) {
	          temp = ROUND_RADIUS;
	        }
	      } else {
	        temp = ROUND_RADIUS;
	      }
	      paint.setStrokeWidth(3);
	      canvas.drawLine(px - temp, thumbTop + ROUND_RADIUS + 3, px - temp, thumbBottom - ROUND_RADIUS - 3, paint);
	      canvas.drawLine(px, thumbTop + ROUND_RADIUS, px, thumbBottom - ROUND_RADIUS, paint);
	      canvas.drawLine(px + temp, thumbTop + ROUND_RADIUS + 3, px + temp, thumbBottom - ROUND_RADIUS - 3, paint);
	      paint.setStrokeWidth(1);
	    }
	    //绘制滑块的Bitmap
	    if (!(leftBitmap == null || leftBitmap.isRecycled())) {
	      Rect leftImageRect = new Rect(leftThumbX - ROUND_RADIUS, thumbTop, leftThumbX + ROUND_RADIUS, thumbBottom);
	      canvas.drawBitmap(leftBitmap, null, leftImageRect, paint);
	    }else{
	    	Log.e("Test", "DoubleSeekBar2 bitmap is null or is recycle");
	    }
	    if (!(rightBitmap == null || rightBitmap.isRecycled())) {
	      Rect rightImageRect = new Rect(rightThumbX - ROUND_RADIUS, thumbTop, rightThumbX + ROUND_RADIUS, thumbBottom);
	      canvas.drawBitmap(rightBitmap, null, rightImageRect, paint);
	    }else{
	    	Log.e("Test", "DoubleSeekBar2 bitmap is null or is recycle");
	    }
	    
	    //绘制时间标签
	    if (showLabels) {
	      if (maxProgress > 0) {
	        if(showTimeLabels){
	          paint.setColor(Color.WHITE);
	          paint.setTextSize(24);
	          String leftLabel = formatTime(leftProgress);
	          int leftTextWidth = (int)paint.measureText(leftLabel);
	          canvas.drawText(leftLabel, (leftThumbX - leftTextWidth/2), textY, paint);
	          
	          String rightLabel = formatTime(rightProgress);
	          int rightTextWidth = (int)paint.measureText(rightLabel);
	          canvas.drawText(rightLabel, rightThumbX - rightTextWidth/2, textY, paint);
	        }
	      }
	    }
	  }
	  
	  /**
	   * Reads progress as milliseconds, with maxProgress/1000 truncated first. For example, max
	   * 120000 and progress 75000 give 75 s, shown as "01:15". Minutes and seconds below 10 are
	   * zero-padded. Any max below 1000 yields "00:00".
	   */
	  private String formatTime(int progress) {
	    String result = "";
	    if (maxProgress == 0) {
	      result = "00:00";
	    } else {
	      int seconds = (int) ((maxProgress/1000) * (double) progress / maxProgress);
	      int minutes = (seconds >= 60) ? (seconds / 60) : 0;// non zero from 60 seconds on
	      seconds -= minutes * 60;
	      final String seconds_str = String.format("%d:%d", minutes, seconds);// format time e.g. 2:51
	      final String style;
	      // determine correct template for time style e.g. [1:]2:51
	      if (minutes < 10) {
	        if (seconds < 10) {
	          style = String.format("0%d:0%d", minutes, seconds);
	        } else {
	          style = String.format("0%d:%d", minutes, seconds);
	        }
	      } else {
	        if (seconds < 10) {
	          style = String.format("%d:0%d", minutes, seconds);
	        } else {
	          style = seconds_str;
	        }
	      }
	      result = style;// return formatted time
	    }
	    return result;
	  }
	  
	  boolean leftPressed = false;
	  boolean rightPressed = false;
	  int step = 0;
	  boolean showTimeLabels = false;
	  
	  public final void setListener(OnRangeChangedListener l) {
	    listener = l;
	  }

	  boolean leftMoved = false;
	  boolean rightMoved = false;
	  
	  /**
	   * 清理数据.
	   */
	  public final void clearBitmaps() {
		  leftBitmap = null;
		  rightBitmap = null;
	  }
	  
	  int dragOffset = 0;

}
