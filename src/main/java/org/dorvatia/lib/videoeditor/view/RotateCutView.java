/*
 * Panel for trimming a video resource. It shows an image list until setSelected accepts a selected
 * video, then hides the list and shows a toolbar with a double-thumb seek bar and three time
 * labels. The seek bar uses the resource's duration as its scale and the resource's start and end
 * times as its initial range. RotateCutSeekListener writes thumb positions back into leftValue,
 * rightValue and dragging and reports them to the ImageListListener. restoreImageList swaps the
 * list back, toggleImageList animates the list height, and release recycles the thumb bitmaps
 * decoded in the constructor.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public final class RotateCutView extends RelativeLayout
{
  private int startValue = 0;
  private int endValue = 100;
  /**
   * This is the seek bar's maximum and the factor the seek listener multiplies thumb values by.
   * setSelected sets it to the media duration.
   */
  int pixelScale = 100;
  /**
   * leftValue and rightValue hold the last scaled thumb positions and are written by
   * RotateCutSeekListener.
   */
  int leftValue = 0;
  int rightValue = 100;
  ImageView leftHandle = null;
  ImageView rightHandle = null;
  ImageView frameView = null;
  ImageView centerView = null;
  ImageView playView = null;
  Handler handler = new Handler();
  private int collapsedHeight = 100;
  private int expandedHeight = 100;
  /**
   * Shared with RotateCutSeekListener, which uses it to choose which position it reports as
   * current.
   */
  boolean dragging = false;
  
  SsDoubleSeekBar2 seekBar;
  private Context context;
  private Bitmap leftBitmap;
  private Bitmap rightBitmap;
  TextView leftTimer;
  TextView rightTimer;
  TextView centerTimer;
  ImageListListener callback;
  VeInputRes selectedRes;
  private LinearLayout toolBar;
  VeImageListView imageList;
  private ImageListEventListener listener;
  private VeResourceList activityView;
  
  public RotateCutView(Context context)
  {
    super(context);
    this.context = context;
    this.context = context;
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.ve_view_video_base_edit_cut2, this, true);
    this.toolBar = ((LinearLayout)findViewById(R.id.rotate_edit_toolBar));
    this.seekBar = ((SsDoubleSeekBar2)findViewById(R.id.seekbar));
    // Until setSelected runs, the bar uses a scale of 100 and a range of 0 to 100.
    this.seekBar.setMaxProgress(this.pixelScale);
    this.seekBar.setProgressRange(this.startValue, this.endValue);
    // Both bitmap fields are still null during construction, so both thumbs are always decoded
    // here.
    if ((leftBitmap == null) || (leftBitmap.isRecycled())) {
      this.leftBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vep_mms_video_cut_left);
    }
    if ((rightBitmap == null) || (rightBitmap.isRecycled())) {
      this.rightBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.vep_mms_video_cut_right);
    }
    this.seekBar.setThumbBitmaps(leftBitmap, rightBitmap);
    this.seekBar.setListener(new RotateCutSeekListener(this));
    this.leftTimer = ((TextView)findViewById(R.id.leftTimerDesc));
    this.rightTimer = ((TextView)findViewById(R.id.rightTimerDesc));
    this.centerTimer = ((TextView)findViewById(R.id.centerTimerDesc));
    // The initial span of 100 formats as the total-time string followed by 00:00.1.
    this.centerTimer.setText(formatTime(this.endValue - this.startValue, true));
    this.imageList = ((VeImageListView)findViewById(R.id.imgListView));
    this.collapsedHeight = this.imageList.getLayoutParams().height;
    // The expanded height is the screen height minus the dip2px conversion of 50, a smaller margin
    // than the filter panel uses.
    this.expandedHeight = (DisplayUtils.getScreenHeight(this.context) - 
      DisplayUtils.dip2px(this.context, 50));
    findViewById(R.id.close_btn).setOnClickListener(new RotateCutCloseListener(this));
    findViewById(R.id.cut_root).setOnClickListener(new RotateCutRootListener(this));
  }
  
  /**
   * The resource is stored even when it is rejected, so callbacks still receive it as selectedRes.
   */
  public final void setSelected(VeInputRes inputRes)
  {
    this.selectedRes = inputRes;
    if ((this.imageList != null) && (this.selectedRes != null))
    {
      List<VeInputRes> selectedList = this.imageList.getSelectedList();
      // With no selection, it only shows a toast and leaves the list visible.
      if ((selectedList == null) || (selectedList.size() <= 0)) {
        Toast.makeText(this.context, "Please select one video, first!", Toast.LENGTH_SHORT).show();
      } else if ((selectedList.contains(this.selectedRes)) && (this.selectedRes.resType == 0))
      {
        // Only a resource that is in the current selection and has resType 0 reaches this point.
        int k = (int)this.selectedRes.startTime;
        int j = (int)this.selectedRes.mediaDuration;
        int i = (int)this.selectedRes.endTime;
        // An end time of zero or less means the full duration. For example, a start of 2000, an
        // end of 0 and a duration of 10000 give a range of 2000 to 10000 on a scale of 10000, and
        // the center label shows 00:08.0.
        if (i <= 0) {
          i = (int)this.selectedRes.mediaDuration;
        }
        this.startValue = k;
        this.endValue = i;
        this.pixelScale = j;
        this.leftValue = k;
        this.rightValue = i;
        if (this.seekBar != null)
        {
          this.seekBar.setMaxProgress(this.pixelScale);
          this.seekBar.setProgressRange(this.startValue, this.endValue);
        }
        if (this.centerTimer != null) {
          this.centerTimer.setText(formatTime(this.endValue - this.startValue, true));
        }
        // This swaps the list for the cut toolbar, and restoreImageList reverses the swap.
        this.imageList.setVisibility(View.INVISIBLE);
        this.toolBar.setVisibility(View.VISIBLE);
      }
      else
      {
        // Any resource that is not in the selection, or whose resType is not 0, is rejected with
        // this toast.
        Toast.makeText(this.context, "only video can be cut", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  public final void setCallback(ImageListListener callback)
  {
    this.callback = callback;
  }
  
  /**
   * Turns milliseconds into mm:ss.t, prefixed with the total-time string when flag is true. For
   * example, 75430 gives 75 seconds, 1 minute, 15 seconds and 4 tenths, which formats as 01:15.4.
   */
  final String formatTime(int endValue, boolean flag)
  {
    String str2 = this.context.getResources().getString(R.string.video_total);
    // Zero or a negative value gives 00:00 with no tenths digit.
    if (endValue <= 0) {
      if (flag) {
        return str2 + "00:00";
      } else {
        return "00:00";
      }
    }
    int n = (int)Math.floor(endValue / 1000.0F);
    int m = (int)Math.floor(n / 60.0F);
    int i = n - m * 60;
    
    // Tenths are truncated, not rounded, so 999 ms of remainder gives 9.
    int k = (int)Math.floor((endValue - n * 1000) * 1.0F / 100.0F);
    int l = k >= 10 ? 0 : k;
    String str3;
    String secondsText;
    
    // Minutes are only padded below 10 and are never capped, so 6000000 ms prints as 100:00.0.
    if (m >= 10)
    {
      str3 = String.valueOf(m);
    }
    else
    {
      str3 = "0" + String.valueOf(m);
    }
    if (i >= 10)
    {
      secondsText = String.valueOf(i);
    }
    else
    {
      secondsText = "0" + String.valueOf(i);
    }
    String result = "." + String.valueOf(l);
    if (flag) {
      result = str2 + str3 + ":" + secondsText + result;
    } else {
      result = str3 + ":" + secondsText + result;
    }
    return result;
  }
  
  /**
   * The seek bar releases its references first, then the thumb bitmaps it was drawing are
   * recycled.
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
    if (this.imageList != null) {
      this.imageList.clearAdapterSession();
    }
  }
  
  /**
   * Returns true only when the cut toolbar is showing in place of the list and the swap back was
   * done; in every other state it changes nothing and returns false.
   */
  public final boolean restoreImageList()
  {
    if ((this.imageList != null) && (this.toolBar != null) && (this.imageList.getVisibility() == View.INVISIBLE) && (this.toolBar.getVisibility() == View.VISIBLE))
    {
      this.imageList.setVisibility(View.VISIBLE);
      this.toolBar.setVisibility(View.INVISIBLE);
      return true;
    }
    return false;
  }
  
  public final VeImageListView getImageList()
  {
    return this.imageList;
  }
  
  public final void setListener(ImageListEventListener listener)
  {
    this.listener = listener;
    if (this.imageList != null) {
      this.imageList.setListener(listener);
    }
  }
  
  public final void setActivityView(VeResourceList resourceList)
  {
    this.activityView = resourceList;
    if (this.imageList != null) {
      this.imageList.setSession(resourceList);
    }
  }
  
  /**
   * Reads the current height, flips the expanded flag at once, and animates for 500 ms to the
   * other height. ViewHeightUpdater receives each frame.
   */
  public final void toggleImageList()
  {
    if (this.imageList != null)
    {
      int i = this.imageList.getLayoutParams().height;
      int n = this.expandedHeight;
      int m;
      // Animate the image list between its collapsed and expanded heights
      if (this.imageList.isExpanded())
      {
        this.imageList.setExpanded(false);
        m = this.collapsedHeight;
      }
      else
      {
        this.imageList.setExpanded(true);
        m = n;
      }
      ValueAnimator animator = ValueAnimator.ofInt(i, m);
      animator.addUpdateListener(new ViewHeightUpdater(this));
      animator.setDuration(500L);
      animator.start();
    }
  }
}
