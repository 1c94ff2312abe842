/*
 * Provides a range selector with left and right handles around a bar, plus a preview image cropped
 * from a thumbnail to the selected span. A ViewDragHelper with a callback that is given this view
 * drives the handles. updateValues turns handle pixel positions into values up to maxValue through
 * scale, and updatePreview maps those values back to pixels to crop the scaled thumbnail.
 * setMaxValue reads the current widths, so it gives a usable scale only after layout. setThumbnail
 * scales only when bounds is non-null.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.pribelio.videoeffecs.R;

public class VRangeSeekBar extends ConstraintLayout {


    Rect bounds;
    ImageView leftHandle;
    ImageView rightHandle;
    ImageView preview;
    private ViewDragHelper dragHelper;
    ConstraintSet constraints;

    RangeChangeListener listener;


    /**
     * rightValue is initialised from maxValue, so maxValue must be declared before it.
     */
    int maxValue = 100;
    int leftValue = 0;
    int rightValue = maxValue;
    /**
     * Holds value units per pixel of handle travel; it stays 0 until setMaxValue runs.
     */
    float scale = 0;
    private Bitmap thumbnail;

    public VRangeSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public VRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final int getLeftValue() {
        return leftValue;
    }

    public final int getRightValue() {
        return rightValue;
    }

    public final void setListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public final void setThumbnail(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        // The old bitmap is recycled first; if bounds is still null, no new one replaces it, and
        // updatePreview then returns early because thumbnail is recycled.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        if (bounds != null) {
            // Passing false disables filtering, so the scaling uses nearest-neighbour sampling.
            thumbnail = Bitmap.createScaledBitmap(bmp, bounds.width(), bounds.height(), false);
        }
        updatePreview();
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        rightValue = maxValue;
        // For example, a width of 1000 with 50px handles leaves 900px of travel, so maxValue 100
        // gives a scale of about 0.111. Before layout getWidth() is 0, so the scale is
        // meaningless.
        scale = maxValue * 1.0f / (getWidth() - rightHandle.getWidth() - leftHandle.getWidth());
    }

    private void initView(Context context) {
        // The task runs after the current message, which is after this constructor has finished.
        post(new RangeSeekBarLayoutTask(this));

        dragHelper = ViewDragHelper.create(this, new RangeSeekBarDragCallback(this));


        LayoutInflater inflater = LayoutInflater.from(context);
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.layout_range_seek_bar, this, true);

        leftHandle = root.findViewById(R.id.thumb_left);
        rightHandle = root.findViewById(R.id.thumb_right);
        preview = root.findViewById(R.id.preview);

        View bar = root.findViewById(R.id.bar);

        int leftId = leftHandle.getId();
        int rightId = rightHandle.getId();
        int barId = bar.getId();

        // take over the constraints of the inflated layout
        constraints = new ConstraintSet();
        constraints.clone(root);


        // The left handle sits at the start and the right handle at the end; the bar stretches
        // between them, because a width of 0 means match-constraint.
        constraints.connect(leftId, ConstraintSet.START, 0, ConstraintSet.START);
        constraints.connect(leftId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraints.connect(leftId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);


        constraints.connect(barId, ConstraintSet.START, leftId, ConstraintSet.END);
        constraints.connect(barId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraints.connect(barId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        constraints.connect(barId, ConstraintSet.END, rightId, ConstraintSet.START);
        constraints.constrainWidth(barId, 0);

        constraints.connect(rightId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraints.connect(rightId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        constraints.connect(rightId, ConstraintSet.END, 0, ConstraintSet.END);

        // apply the edited constraints back to the layout
        constraints.applyTo(root);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }


    public final void updateValues() {
        // leftHandle.getRight() - getWidth() is the handle's left edge; with scale 0.111, a right
        // handle whose left edge is at 950 and a 50px left handle give (950 - 50) * 0.111 = 100.
        // Only the upper bound is clamped.
        leftValue = (int) (scale * (leftHandle.getRight() - leftHandle.getWidth()));
        rightValue = (int) (scale * (rightHandle.getLeft() - leftHandle.getWidth()));

        rightValue = rightValue > maxValue ? maxValue : rightValue;
        leftValue = leftValue > maxValue ? maxValue : leftValue;
    }

    final void updatePreview() {
        if (thumbnail == null || thumbnail.isRecycled()) {
            return;
        }
        // This inverts updateValues: values 20 and 80 at scale 0.111 give startX 180 and width
        // 540. Spans under 2px are skipped, and the width is trimmed so the crop stays inside the
        // thumbnail.
        int startX = (int) (leftValue / scale);
        int width = (int) ((rightValue - leftValue) / scale);
        if (width < 2) {
            return;
        }
        if (startX + width > thumbnail.getWidth()) {
            width = thumbnail.getWidth() - startX;
        }
        if (width <= 0) {
            return;
        }
        // The thumbnail was scaled to bounds, so bounds.height() is its full height.
        Bitmap previewBitmap = Bitmap.createBitmap(thumbnail, startX, 0, width, bounds.height());

        preview.setImageBitmap(previewBitmap);
    }


}
