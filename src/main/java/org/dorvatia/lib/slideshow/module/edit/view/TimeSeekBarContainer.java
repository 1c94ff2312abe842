/*
 * Same half-second SeekBar over a TimeSeekBarBg as TimeSeekBar, inflated from
 * ve_view_time_seek_bar_container together with an OK button and a clickable root. Progress p maps
 * to minValue + p / 2 seconds, with 0 raised to 0.3, and values reach the SimpleProgressListener
 * only while the user drags. setValue takes seconds as a float rather than milliseconds.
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

public class TimeSeekBarContainer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private Context context = null;
    private int maxValue = 10;
    private int minValue = 0;

    SimpleProgressListener listener;
    private SeekBar seekBar = null;
    TimeSeekBarBg bgView;

    int offsetX = 0;
    int lineWidth = 3;
    int tickHeight = 12;
    boolean isTracking = false;

    public TimeSeekBarContainer(Context context) {
        super(context);
        initView(context);
    }

    public TimeSeekBarContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TimeSeekBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_view_time_seek_bar_container, this, true);
        this.context = context;
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        bgView = (TimeSeekBarBg) findViewById(R.id.timeSeekBarBg);
        bgView.setRange(maxValue, minValue);
        bgView.margin = seekBar.getPaddingLeft();
        seekBar.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        seekBar.setMax((maxValue - minValue) * 2);
        seekBar.setProgress(4);
        seekBar.setOnSeekBarChangeListener(this);

        // Both click listeners receive this view. Setting a click listener makes time_root
        // clickable, so taps on empty parts of the panel stop there.
        findViewById(R.id.effect_ok).setOnClickListener(new TimeSeekBarClickListener(this));
        findViewById(R.id.time_root).setOnClickListener(new TimeSeekBarNoOpClickListener(this));
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setListener(SimpleProgressListener listener) {
        this.listener = listener;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are reported; setValue does not trigger the listener.
        if (isTracking == true && listener != null) {
            float time = minValue + progress / 2.0f;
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

    public final void setValue(float time) {
        // Seconds become tenths, then half steps, rounding down; the + 0.1 keeps a product such as
        // 24.99 from truncating to 24. For example, 2.5 gives 25, then progress 5, and 2.3 gives
        // 23, then progress 4 (2.0 s).
        int a = (int) (time * 10 - (minValue * 10) + 0.1);
        int i = a / 5;
        seekBar.setProgress(i);
    }
}
