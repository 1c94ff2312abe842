/*
 * Builds a trim bar from a layout. It holds a double seek bar whose range starts at
 * startOffset..endOffset with scaleFactor as its maximum, three time labels, five display options,
 * and cancel, confirm and reverse buttons. Seek bar moves go through CutBarRangeListener, which
 * writes leftValue, rightValue and the labels using formatTime. Every button goes through a small
 * listener that forwards to the CutBarCallback set by setCallback. Option selection is shown by
 * posting HighlightOptionTask to the handler, and release() recycles the two thumb bitmaps decoded
 * in the constructor.
 */
package org.dorvatia.lib.videoeffect.view;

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

public final class ReverseCutBarView extends RelativeLayout {

    ImageView originalView = null;
    ImageView fitView = null;
    ImageView fullView = null;
    ImageView shadowView = null;
    ImageView shadowHorizontalView = null;

    /**
     * Created on the constructing thread, so highlight tasks run on that thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Carried between CutBarRangeListener calls; decides whether the callback's first argument is
     * the left value or the right value.
     */
    boolean rangeLocked = false;

    private Context context;
    private int rangeStart;
    private int rangeEnd;
    /**
     * Serves both as the seek bar's maximum and as the multiplier that turns seek bar offsets into
     * the int values passed to the labels and the callback.
     */
    int scaleFactor;
    /**
     * Starts at the constructor's range ends and is overwritten by each range change.
     */
    int leftValue;
    int rightValue;
    SsDoubleSeekBar2 seekBar;
    TextView leftTimerView;
    TextView rightTimerView;
    TextView centerTimerView;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    /**
     * May stay null; every listener checks it before calling.
     */
    CutBarCallback callback;

    public ReverseCutBarView(Context context, int startOffset, int endOffset, int scaleFactor) {
        super(context);

        this.context = context;

        this.rangeStart = startOffset;
        this.rangeEnd = endOffset;

        this.scaleFactor = scaleFactor;

        this.leftValue = this.rangeStart;
        this.rightValue = this.rangeEnd;

        this.context = context;
        ((LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_video_cut_bar2_reverse, this, true);
        this.seekBar = (SsDoubleSeekBar2) this.findViewById(R.id.seekbar);
        this.seekBar.setMaxProgress(scaleFactor);
        this.seekBar.setProgressRange(this.rangeStart, this.rangeEnd);

        if (this.leftBitmap == null || this.leftBitmap.isRecycled())
            this.leftBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                    R.drawable.ve_ss_cut_left);
        if (this.rightBitmap == null || this.rightBitmap.isRecycled())
            this.rightBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                    R.drawable.ve__cut_right);
        // The thumbs get the decoded bitmaps; release() recycles these same objects after calling
        // clearBitmaps on the seek bar.
        this.seekBar.setThumbBitmaps(this.leftBitmap, this.rightBitmap);

        this.seekBar.setListener(new CutBarRangeListener(this));

        this.leftTimerView = (TextView) this.findViewById(R.id.leftTimerDesc);
        this.rightTimerView = (TextView) this.findViewById(R.id.rightTimerDesc);
        this.centerTimerView = (TextView) this.findViewById(R.id.centerTimerDesc);
        // Initial length label: for example, a range of 0..75340 reads as the video_total string
        // followed by 01:15.3.
        this.centerTimerView.setText(this.formatTime(this.rangeEnd - this.rangeStart, true));
        this.originalView = (ImageView) this.findViewById(R.id.img_original);
        this.fullView = (ImageView) this.findViewById(R.id.img_full);
        this.fitView = (ImageView) this.findViewById(R.id.img_fit);
        this.shadowView = (ImageView) this.findViewById(R.id.img_shadow);
        this.shadowHorizontalView = (ImageView) this.findViewById(R.id.img_shadow_horizontal);

        this.findViewById(R.id.ly_original).setOnClickListener(new OriginalClickListener(this));
        this.findViewById(R.id.ly_full).setOnClickListener(new FullClickListener(this));
        this.findViewById(R.id.ly_fit).setOnClickListener(new FitClickListener(this));
        this.findViewById(R.id.ly_shadow).setOnClickListener(new ShadowClickListener(this));
        this.findViewById(R.id.ly_shadow_horizontal).setOnClickListener(new ShadowHorizontalClickListener(this));

        this.findViewById(R.id.cut_bar_cancel).setOnClickListener(new CancelClickListener(this));
        this.findViewById(R.id.cut_bar_confirm).setOnClickListener(new ConfirmClickListener(this));
        this.findViewById(R.id.tv_start_reverse).setOnClickListener(new ReverseClickListener(this));

        // Starts with option 1 (originalView) selected; because the task is posted, it applies on
        // a later looper pass.
        this.highlightOption(1);
    }

    public final void setCallback(CutBarCallback callback) {
        this.callback = callback;
    }

    /**
     * Posts rather than selecting directly, so when this is called from a click listener the
     * CutBarCallback is notified before the selection changes.
     */
    void highlightOption(int id) {
        this.handler.post(new HighlightOptionTask(this,id));
    }

    /**
     * Formats offset as mm:ss.t, treating it as thousandths of a second. For example, 75340 gives
     * totalSecs 75, minutes 1, seconds 15 and tenths 3, so the result is 01:15.3. Zero or a
     * negative value gives 00:00 with no tenths digit. When formatted is true, the video_total
     * string is prefixed, and minutes past 99 print with three digits.
     */
    final String formatTime(int offset, boolean formatted) {
        String result;
        final String timerDescription = this.context.getResources().getString(R.string.video_total);

        if (offset <= 0)
            result = formatted ? timerDescription + "00:00" : "00:00";
        else {
            final int totalSecs = (int) Math.floor(offset / 1000f);
            final int minutes = (int) Math.floor(totalSecs / 60f);
            final int seconds = totalSecs - (minutes * 60);
            final int decimals = (int) Math.floor((offset - (totalSecs * 1000)) * 1f / 100);

            final String parsedMinutes = minutes >= 10 ? String.valueOf(minutes) : "0" + String.valueOf(minutes);
            final String parsedSeconds = seconds >= 10 ? String.valueOf(seconds) : "0" + String.valueOf(seconds);
            final String parsedDecimals = "." + String.valueOf(decimals >= 10 ? 0 : decimals);

            result = formatted ?
                    timerDescription + parsedMinutes + ":" + parsedSeconds + parsedDecimals :
                    parsedMinutes + ":" + parsedSeconds + parsedDecimals;
        }

        return result;
    }

    /**
     * Clears the seek bar's bitmaps before recycling them, and nulls each field so a second call
     * skips the recycling.
     */
    public final void release() {
        if (this.seekBar != null)
            this.seekBar.clearBitmaps();

        if (this.leftBitmap != null) {
            if (!this.leftBitmap.isRecycled())
                this.leftBitmap.recycle();

            this.leftBitmap = null;
        }

        if (this.rightBitmap != null) {
            if (!this.rightBitmap.isRecycled())
                this.rightBitmap.recycle();

            this.rightBitmap = null;
        }
    }
    
}
