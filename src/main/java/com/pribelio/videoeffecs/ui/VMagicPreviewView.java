/*
 * Shows a video preview strip: a row of nine thumbnails, a VColorCoverView overlay for coloured
 * ranges, and a narrow white cover bar that marks a position and is dragged through a
 * ViewDragHelper. loadThumbnails decodes evenly spaced frames on a computation thread using RxJava
 * and delivers them on the main thread to BitmapLoadObserver. The colour-range methods forward to
 * the cover view. updateCoverOffset moves the bar in proportion to position over length. Touches
 * are intercepted and fed to the drag helper, whose callback is given this view.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.utils.DisplayUtils;

public class VMagicPreviewView extends ConstraintLayout {

    ImageView coverView;
    /**
     * count must match the nine thumb ids found in initView; thumbs is sized from it when the
     * fields are set up.
     */
    int count = 9;
    ImageView[] thumbs = new ImageView[count];
    ProgressListener listener;
    private VColorCoverView colorCover;
    private ViewDragHelper dragHelper;

    /**
     * Field initialisers run after the superclass constructor returns, so getContext() is already
     * valid here and padding is set before initView reads it.
     */
    final int padding = DisplayUtils.dpToPx(getContext(), 23);

    public VMagicPreviewView(Context context) {
        super(context);
        initView(context);
    }

    public VMagicPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VMagicPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.layout_preview, this, true);

        View parent = root.findViewById(R.id.parent);
        coverView = new ImageView(context);
        coverView.setBackground(null);

        // With 23dp of right padding, the 25dp-wide cover leaves a content area of 25 - 23 = 2dp
        // for the white drawable.
        int width = DisplayUtils.dpToPx(context, 25);
        coverView.setPadding(0, 0, padding, 0);
        coverView.setImageDrawable(new ColorDrawable(0xFFFFFFFF));

        addView(coverView);

        // The id must be set before clone below, or the cover is missing from the ConstraintSet.
        coverView.setId(generateViewId());


        thumbs[0] = root.findViewById(R.id.thumb_1);
        thumbs[1] = root.findViewById(R.id.thumb_2);
        thumbs[2] = root.findViewById(R.id.thumb_3);
        thumbs[3] = root.findViewById(R.id.thumb_4);
        thumbs[4] = root.findViewById(R.id.thumb_5);
        thumbs[5] = root.findViewById(R.id.thumb_6);
        thumbs[6] = root.findViewById(R.id.thumb_7);
        thumbs[7] = root.findViewById(R.id.thumb_8);
        thumbs[8] = root.findViewById(R.id.thumb_9);

        colorCover = root.findViewById(R.id.color_cover);

        // take over the current constraints of this layout
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        set.connect(parent.getId(), ConstraintSet.START, 0, ConstraintSet.START);
        set.connect(parent.getId(), ConstraintSet.END, 0, ConstraintSet.END);
        set.connect(parent.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        set.connect(parent.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        // Width 0 is match-constraint, so the parent container spans from start to end.
        set.constrainWidth(parent.getId(), 0);
        set.constrainHeight(parent.getId(), LayoutParams.WRAP_CONTENT);


        set.connect(coverView.getId(), ConstraintSet.START, 0, ConstraintSet.START);
        set.connect(coverView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        set.connect(coverView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        set.constrainWidth(coverView.getId(), width);
        // Height 0 is match-constraint, so the cover runs the full height between top and bottom.
        set.constrainHeight(coverView.getId(), 0);


        // apply the edited constraints back to this layout
        set.applyTo(this);

        dragHelper = ViewDragHelper.create(this, new PreviewDragCallback(this));
    }


    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public final void loadThumbnails(String path, long length) {
        // An empty path or a length below 1 loads nothing.
        if (path == null || path.length() == 0 || length < 1) {
            return;
        }

        // For example, a length of 9000 gives a frame every 1000, in the same unit as length;
        // integer division drops the remainder.
        int interval = (int) (length / count);

        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        int pad = DisplayUtils.dpToPx(getContext(), 48);

        // On a 1080px screen at density 3, the 48dp padding is 144px, so each thumbnail is (1080 -
        // 288) / 9 = 88px wide and 144px high.
        int width = (screenWidth - pad * 2) / count;
        int height = pad;

        // frames are decoded in the background and delivered on the main thread
        io.reactivex.Observable.create(new BitmapSource(this, path, interval, width, height)).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BitmapLoadObserver(this));
    }

    public final void addColor(ColorStop stops) {
        // VColorCoverView.addColor does not redraw, so the invalidate here is needed for the new
        // band to show.
        colorCover.addColor(stops);
        colorCover.invalidate();
    }

    public final void invalidateColors() {
        colorCover.invalidate();
    }

    public final void undo() {
        colorCover.undo();
    }

    public final void redo() {
        colorCover.redo();
    }

    public final void clear() {
        colorCover.clear();
    }

    public final void clearRedo() {
        colorCover.clearRedoStack();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Lets the drag helper claim a gesture before the children see it.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    /**
     * Reset to 0 by ensureThumbCapacity; separate from the local offset in updateCoverOffset.
     */
    int offset = 0;

    /** The nine thumbnails are full: the next frame starts over at the first. */
    static void ensureThumbCapacity(VMagicPreviewView view) {
        view.offset = 0;
    }

    public final void updateCoverOffset(int position, int length) {
        // A length of 0 gives Infinity, which is clamped to 1, or NaN for 0/0, which passes both
        // clamps and casts to an offset of 0.
        float ratio = position * 1.0f / length;
        ratio = ratio > 1 ? 1 : ratio;
        ratio = ratio < 0 ? 0 : ratio;

        // Adding padding lets the 2dp visible strip reach the right edge: at the maximum offset,
        // the content ends at (W - cw + p) + cw - p = W. For example, width 1000, cover 75 and
        // padding 69 give a maximum of 994, so a ratio of 0.5 gives 497.
        int max = getWidth() - coverView.getWidth() + padding;
        int offset = (int) (max * ratio);

        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        // The new connection with a margin replaces the earlier START link, which moves the cover
        // to the offset.
        set.connect(coverView.getId(), ConstraintSet.START, 0, ConstraintSet.START, offset);

        set.applyTo(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture flowing to the drag helper.
        dragHelper.processTouchEvent(event);
        return true;
    }
}
