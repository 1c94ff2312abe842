/*
 * Standalone trim bar: a double-thumb seek bar with left, right and total-time labels, set up by
 * the constructor or by setRange with a start, an end and a scale. VideoCutSeekListener writes
 * thumb positions back into leftValue, rightValue and dragging and forwards them to a
 * VideoCutCallback. release recycles the two thumb bitmaps decoded in the constructor.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

public final class VideoCutView extends RelativeLayout
{
  private int _startValue = 0;
  private int _endValue = 100;
  /**
   * This is the seek bar's maximum and the factor VideoCutSeekListener multiplies raw thumb values
   * by.
   */
  int pixelScale = 100;
  /**
   * leftValue and rightValue hold the last scaled thumb positions, written by the seek listener.
   */
  int leftValue = 0;
  int rightValue = 100;
  ImageView leftHandle = null;
  ImageView rightHandle = null;
  ImageView frameView = null;
  ImageView centerView = null;
  ImageView playView = null;
  Handler handler = new Handler();
  /**
   * Shared with VideoCutSeekListener to choose which position it reports as current.
   */
  boolean dragging = false;
  
  SsDoubleSeekBar2 seekBar;
  private Context context;
  private Bitmap leftBitmap;
  private Bitmap rightBitmap;
  TextView leftTimer;
  TextView rightTimer;
  TextView centerTimer;
  VideoCutCallback callback;
  
  /**
   * start and end set both the initial thumb range and leftValue and rightValue, and pix becomes
   * the seek bar's maximum.
   */
  public VideoCutView(Context context, int start, int end, int pix)
  {
    super(context);
    this._startValue = start;
    this._endValue = end;
    this.pixelScale = pix;
    this.leftValue = start;
    this.rightValue = end;
    this.context = context;
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.ve_view_video_base_edit_cut, this, true);
    this.seekBar = ((SsDoubleSeekBar2)findViewById(R.id.seekbar));
    this.seekBar.setMaxProgress(this.pixelScale);
    this.seekBar.setProgressRange(this._startValue, this._endValue);
    // Both bitmap fields are still null during construction, so both thumbs are always decoded
    // here.
    if ((leftBitmap == null) || (leftBitmap.isRecycled())) {
      this.leftBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vep_mms_video_cut_left);
    }
    if ((rightBitmap == null) || (rightBitmap.isRecycled())) {
      this.rightBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vep_mms_video_cut_right);
    }
    this.seekBar.setThumbBitmaps(leftBitmap, rightBitmap);
    this.seekBar.setListener(new VideoCutSeekListener(this));
    this.leftTimer = ((TextView)findViewById(R.id.leftTimerDesc));
    this.rightTimer = ((TextView)findViewById(R.id.rightTimerDesc));
    this.centerTimer = ((TextView)findViewById(R.id.centerTimerDesc));
    // The label shows the span from start to end. For example, a start of 1000 and an end of 4500
    // show the total-time string followed by 00:03.5.
    this.centerTimer.setText(formatTime(this._endValue - this._startValue, true));
  }
  
  /**
   * Resets both thumbs to the new start and end and rescales the bar. The null checks keep it from
   * failing on missing views.
   */
  public final void setRange(int start, int end, int pix)
  {
    this._startValue = start;
    this._endValue = end;
    this.pixelScale = pix;
    this.leftValue = start;
    this.rightValue = end;
    if (this.seekBar != null)
    {
      this.seekBar.setMaxProgress(this.pixelScale);
      this.seekBar.setProgressRange(this._startValue, this._endValue);
    }
    if (this.centerTimer != null) {
      this.centerTimer.setText(formatTime(this._endValue - this._startValue, true));
    }
  }
  
  public final void setCallback(VideoCutCallback callback)
  {
    this.callback = callback;
  }
  
  /**
   * Same formatting as RotateCutView.formatTime. For example, 59999 gives 59 seconds and 999 ms,
   * which prints as 00:59.9 because tenths are truncated.
   */
  final String formatTime(int endValue, boolean flag)
  {
    String str1 = this.context.getResources().getString(R.string.video_total);
    // Zero or a negative value gives 00:00 with no tenths digit.
    if (endValue <= 0) {
      if (flag) {
        return str1 + "00:00";
      } else {
        return "00:00";
      }
    }
    int n = (int)Math.floor(endValue / 1000.0F);
    int m = (int)Math.floor(n / 60.0F);
    int i = n - m * 60;
    
    int k = (int)Math.floor((endValue - n * 1000) * 1.0F / 100.0F);
    int l = k >= 10 ? 0 : k;
    String str2;
    String str3;
    
    if (m >= 10)
    {
     str2 = String.valueOf(m);
    }
    else
    {
     str2 = "0" + String.valueOf(m);
    }
    if (i >= 10)
    {
      str3 = String.valueOf(i);
    }
    else
    {
      str3 = "0" + String.valueOf(i);
    }
    String result = "." + String.valueOf(l);
    if (flag) {
      result = str1 + str2 + ":" + str3 + result;
    } else {
      result = str2 + ":" + str3 + result;
    }
    return result;
  }
  
  /**
   * The seek bar drops its thumb images before the two bitmaps are recycled. After this, the bar
   * has no thumb bitmaps until a new view is built.
   */
  public final void release()
  {
    if (this.seekBar != null) {
      this.seekBar.clearBitmaps();
    }
    if (this.leftBitmap != null)
    {
      if (!this.leftBitmap.isRecycled()) {
    	  this.leftBitmap.recycle();
      }
      this.leftBitmap = null;
    }
    if (this.rightBitmap != null)
    {
      if (!this.rightBitmap.isRecycled()) {
        this.rightBitmap.recycle();
      }
      this.rightBitmap = null;
    }
  }
}
