/*
 * Wraps a TimeSeekBar and a Switch inflated from ve_view_time_edit. The seek bar reports values to
 * this view as its OnProgressListener, and onProgress forwards each value, together with the
 * fromUser flag, to the registered OnValueChangedListener. Changes to the Switch go to
 * TimeEditCheckListener, which receives this view.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Switch;

import org.dorvatia.lib.slideshow.R;

public class TimeEditView extends FrameLayout implements OnProgressListener {
    TimeSeekBar seekBar;
    OnValueChangedListener listener;
    boolean fromUser = false;

    public TimeEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public TimeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeEditView(Context context) {
        super(context);
        initView();
    }

    public final void setListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * time is in milliseconds; TimeSeekBar.setTime snaps it to half-second steps, so 2500 becomes
     * progress 5.
     */
    public final void setTime(int time) {
        if (seekBar != null) {
            seekBar.setTime(time);
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_view_time_edit, this, true);
        seekBar = (TimeSeekBar) findViewById(R.id.timeSeekBar);
        seekBar.setListener(this);
        Switch switci = (Switch) findViewById(R.id.switch_btn);
        switci.setOnCheckedChangeListener(new TimeEditCheckListener(this));
    }

    /**
     * Values arrive in seconds; when no listener is set, they are dropped.
     */
    @Override public final void onProgress(float value) {
        if (listener != null) {
            listener.onValueChanged(fromUser, value);
        }
    }
}
