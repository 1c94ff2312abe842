/*
 * Shows a full-screen dimmed overlay with a two-step guide image. The indicator starts at drawable
 * level 0 with a fixed 200x300dp size, centred above a 30dp bottom margin. The first tap-up raises
 * the level to 1, re-pins the image to the top at 200x280dp and switches its drawable level. Each
 * later tap-up calls listener.onFinished. Because it consumes every touch, views beneath it
 * receive none while it is shown.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class VGuideView extends ConstraintLayout {

    private ImageView indicator;
    private int level = 0;


    private ColorCoverListener listener;

    public VGuideView(Context context) {
        super(context);
        initView(context);
    }

    public VGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {


        setBackground(new ColorDrawable(0xCC000000));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);

        final ConstraintSet set = new ConstraintSet();
        indicator = new ImageView(context);
        indicator.setImageResource(R.drawable.color_cover_tuitu_guide);
        // The drawable level starts at 0 and is raised to 1 on the first tap in onTouchEvent.
        indicator.setImageLevel(level);
        addView(indicator);
        // The id must be set before clone, or the indicator is missing from the ConstraintSet.
        indicator.setId(generateViewId());

        // take over the current constraints of this layout
        set.clone(this);

        applyConstraints(set, indicator.getId());

        // apply the edited constraints back to this layout
        set.applyTo(this);
    }

    public final void setListener(ColorCoverListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {


        // Only ACTION_UP acts; returning true for ACTION_DOWN is what makes the later UP event
        // reach this view.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_UP:

                // The level keeps rising on every tap, so the second tap gives 2, the third 3, and
                // each one after the first calls onFinished again.
                level++;
                if (level == 1) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(this);
                    int indicatorId = indicator.getId();
                    int width = DisplayUtils.dpToPx(getContext(), 200);
                    int height = DisplayUtils.dpToPx(getContext(), 280);
                    // clear drops the earlier constraints, including the 30dp bottom link, so the
                    // image is anchored only to the top and sides.
                    set.clear(indicatorId);
                    set.connect(indicatorId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
                    set.connect(indicatorId, ConstraintSet.START, 0, ConstraintSet.START);
                    set.connect(indicatorId, ConstraintSet.END, 0, ConstraintSet.END);
                    set.constrainWidth(indicatorId, width);
                    set.constrainHeight(indicatorId, height);
                    set.applyTo(this);

                    indicator.setImageLevel(level);
                } else if (listener != null) {
                    listener.onFinished();
                }
                break;
        }
        return true;
    }

    /**
     * Linking both top and bottom, with a 30dp bottom margin, centres the 300dp-high image
     * vertically in the space above that margin, and the start and end links centre it
     * horizontally.
     */
    private void applyConstraints(ConstraintSet set, int indicatorId) {
        int bottom = DisplayUtils.dpToPx(getContext(), 30);
        int width = DisplayUtils.dpToPx(getContext(), 200);
        int height = DisplayUtils.dpToPx(getContext(), 300);

        set.connect(indicatorId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        set.connect(indicatorId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, bottom);
        set.connect(indicatorId, ConstraintSet.START, 0, ConstraintSet.START);
        set.connect(indicatorId, ConstraintSet.END, 0, ConstraintSet.END);
        set.constrainWidth(indicatorId, width);
        set.constrainHeight(indicatorId, height);
    }
}
