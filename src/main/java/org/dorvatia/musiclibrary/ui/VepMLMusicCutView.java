/*
 * Compound view that inflates a layout holding a VepMLDoubleSeekBar and a play button. It passes
 * the bitmap, duration and reset calls on to the bar. It acts as the bar's range listener, logs
 * each change and relays it to a CutCallback. Clicks on the play container go to a
 * CutViewClickListener, and setPlaying only switches the button's selected state.
 */
package org.dorvatia.musiclibrary.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dorvatia.lib.musiclibrary.R;

public class VepMLMusicCutView extends LinearLayout implements DoubleSeekBarListener {

    VepMLDoubleSeekBar seekBar;
    ImageView playButton;
    int position = 0;
    private Context context;
    CutCallback rangeListener;

    public VepMLMusicCutView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public VepMLMusicCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);

    }

    public VepMLMusicCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public final void setThumbBitmap(Bitmap bmp) {
        if (seekBar != null) seekBar.setThumbBitmap(bmp);
    }

    public final void resetSeekBar() {
        if (seekBar != null) seekBar.requestReset();
    }

    public final void setDuration(int ms) {
        if (seekBar != null) seekBar.setDurationMs(ms);
    }

    @Override
    public final void onRangeChanged(int low, int high, boolean isTouching) {
        Log.i("Tag", "onProgressChanged low:" + low + "  high:" + high);
        if (rangeListener != null) rangeListener.onCutChanged(low, high, isTouching);
    }

    public final void setRangeListener(CutCallback listener) {
        this.rangeListener = listener;
    }

    /**
     * Every constructor calls this, so seekBar and playButton are set once construction ends. The
     * layout must contain these ids, or the calls on the lookups throw.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vep_ml_view_music_cut, this, true);
        seekBar = (VepMLDoubleSeekBar) findViewById(R.id.music_cut_bar);
        seekBar.setRangeListener(this);
        // Theme colors replace the bar's built-in range and track colors.
        seekBar.setColors(context.getResources().getColor(R.color.theme_assistant_color), context.getResources().getColor(R.color.color_divider));
        View.OnClickListener listener = new CutViewClickListener(this);
        View playLayout = findViewById(R.id.music_cut_play_btn_container);
        playLayout.setOnClickListener(listener);
        playButton = (ImageView) findViewById(R.id.music_cut_play_btn);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public final void setPlaying(boolean playing) {
        if (playing) {
            playButton.setSelected(true);
        } else {
            playButton.setSelected(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw of this container makes the bar visible and invalidates it, so a pending
        // requestReset takes effect on the bar's next draw.
        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
            seekBar.invalidate();
        }
    }


}
