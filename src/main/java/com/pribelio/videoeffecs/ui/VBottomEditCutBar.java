/*
 * Trimming bar, inflated from a layout holding a range seek bar, start, end and total time labels,
 * and a confirm button. Range changes and button clicks go to helper listener objects built with
 * this bar, which holds the listener set through setListener. setTimeRange formats millisecond
 * bounds into the labels. setPosition and setThumbnail pass their values to the range bar.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.videoeffecs.R;

public class VBottomEditCutBar extends ConstraintLayout {
    VRangeSeekBar rangeSeekBar;
    private TextView totalTimeView;
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageView previewButton;

    EditCutListener listener;

    public final void setListener(EditCutListener listener) {
        this.listener = listener;
    }

    public VBottomEditCutBar(Context context) {
        super(context);
        initViews(context);
    }

    public VBottomEditCutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBottomEditCutBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this bar, so the layout params and constraints
        // below apply to the bar itself.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.cut_bar_layout, this, true);

        ConstraintLayout content = (ConstraintLayout) layout.findViewById(R.id.cut_panel);

        // Full width and wrap-content height for the bar itself; a parent that adds the bar with
        // its own params can replace these.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(content.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(content.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(content.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(content.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(layout);

        rangeSeekBar = (VRangeSeekBar) layout.findViewById(R.id.seekbar);

        totalTimeView = (TextView) layout.findViewById(R.id.total_time);
        startTimeView = (TextView) layout.findViewById(R.id.start_time);
        endTimeView = (TextView) layout.findViewById(R.id.end_time);

        previewButton = (ImageView) layout.findViewById(R.id.cut_preview);
        rangeSeekBar.setListener(new EditCutRangeForwarder(this));

        previewButton.setOnClickListener(new CutConfirmClickListener(this));
    }

    /**
     * Converts milliseconds to mm:ss with integer division. For start 75500 and end 200000:
     * 75500/1000 = 75 s, giving 01:15; the end gives 03:20; and the difference of 124500 gives
     * 02:04. Minutes never roll over into hours, so 3700000 ms shows as 61:40.
     */
    public final void setTimeRange(int start, int end) {

        startTimeView.setText(String.format("%02d:%02d", start / 1000 / 60, (start / 1000) % 60));
        endTimeView.setText(String.format("%02d:%02d", end / 1000 / 60, (end / 1000) % 60));
        totalTimeView.setText("Total:" + String.format("%02d:%02d", (end - start) / 1000 / 60, ((end - start) / 1000) % 60));
    }

    /**
     * Negative values are ignored, while 0 is still passed to the range bar as its maximum.
     */
    public final void setPosition(int i) {
        if (i >= 0) {
            rangeSeekBar.setMaxValue(i);
        }
    }

    public final void setThumbnail(Bitmap bitmap) {
        rangeSeekBar.setThumbnail(bitmap);
    }

}
