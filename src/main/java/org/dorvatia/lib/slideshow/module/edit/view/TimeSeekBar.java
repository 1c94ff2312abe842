/*
 * Time picker made of a SeekBar over a TimeSeekBarBg, inflated from ve_view_time_seek_bar, in
 * half-second steps from minValue to maxValue. initView gives the background the range and the
 * bar's left padding, so its scale lines up with the thumb track. Progress p means minValue + p /
 * 2 seconds, with 0 raised to 0.3. Changes reach the OnProgressListener only while the user drags
 * the thumb, so setTime does not report them.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.dorvatia.lib.slideshow.R;

public class TimeSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private Context context = null;
    private int maxValue = 10;
    private int minValue = 0;

    private OnProgressListener listener;
    private SeekBar seekBar = null;
    TimeSeekBarBg bgView;

    int offsetX = 0;
    int lineWidth = 3;
    int tickHeight = 12;
    boolean isTracking = false;

    public TimeSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public TimeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_view_time_seek_bar, this, true);
        this.context = context;
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        bgView = (TimeSeekBarBg) findViewById(R.id.timeSeekBarBg);
        bgView.setRange(maxValue, minValue);
        bgView.margin = seekBar.getPaddingLeft();
        seekBar.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        seekBar.setMax((maxValue - minValue) * 2);
        seekBar.setProgress(4);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // isTracking is true only between onStartTrackingTouch and onStopTrackingTouch, which
        // filters out setProgress calls made from code.
        if (isTracking == true && listener != null) {
            float time = minValue + progress / 2.0f;
            // A zero time is reported as 0.3 s; progress 0 gives 0.3, and progress 5 gives 2.5.
            if (time == 0) {
                time = 0.3f;
            }
            listener.onProgress(time);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
    }

    public final float getValue() {
        // This uses the same mapping as onProgressChanged, read from the bar's current progress.
        float time = minValue + seekBar.getProgress() / 2.0f;
        if (time == 0) {
            time = 0.3f;
        }
        return time;
    }

    /**
     * time is in milliseconds. Below 300 it snaps to progress 0. Otherwise it is cut to tenths,
     * then to half-second steps, rounding down: 2500 gives 25, then 5 (2.5 s), and 1700 gives 17,
     * then 3 (1.5 s).
     */
    public final void setTime(int time) {
        if (time < 300) {
            seekBar.setProgress(0);
        } else {
            int total = time / 100;
            int a = (int) (total - (minValue * 10) + 0.1);
            int i = a / 5;
            seekBar.setProgress(i);
        }
    }
}
