/*
 * Draws a row or column of small dot views for a ViewPager, with one dot per item of the group at
 * currentPosition and one dot shown as selected. Size, margin, drawables, animators, orientation
 * and gravity come from XML attributes; after reading, negative sizes and zero resource ids are
 * replaced by defaults. A selected and an unselected animator are each loaded twice: once with
 * their normal duration and once with zero duration, and the zero-duration copies are used when
 * the dots are rebuilt. Because drawIndicators reads itemCounts at currentPosition, setItemCounts
 * must be called before setViewPager.
 */
package org.dorvatia.nsticker.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.dorvatia.lib.nsticker.R;

public class VepNStickerCircleIndicator extends LinearLayout {
    private DataSetObserver dataSetObserver;

    /**
     * setViewPager removes this listener before adding it, so setting the same pager twice
     * registers it once.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Zero-duration copies, so dots rebuilt by drawIndicators show their end state at once.
     */
    private Animator instantSelectedAnimator;
    private Animator instantUnselectedAnimator;
    ViewPager viewPager;
    private int width;
    private int height;
    private int margin;
    /**
     * -1 means no page is recorded yet; setViewPager resets it to -1 each time a pager with an
     * adapter is set.
     */
    int lastPosition;
    /**
     * Index into itemCounts that picks which group's dot count is drawn; 0 by default.
     */
    int currentPosition;
     /**
      * Normal-length animators, loaded separately from the instant copies so each pair can target
      * its own view.
      */
     Animator selectedAnimator;

     Animator unselectedAnimator;
    private int animatorRes;
    /**
     * Zero means none was given, and the unselected animator then replays animatorRes through
     * ReverseInterpolator.
     */
    private int reverseAnimatorRes;
    /**
     * Background for the selected dot; the unselected drawable falls back to this one whenever it
     * is unset.
     */
    int selectedDrawable;
    int unselectedDrawable;
    private int visibleCount;
    private List<StickerGroup> items;
    /**
     * Dot counts per group, indexed by currentPosition; it must be set and hold that index before
     * any draw.
     */
    int[] itemCounts;

    /**
     * Without attributes, width, height and margin stay -1 until setupDefaults turns each into 5
     * dp.
     */
    public VepNStickerCircleIndicator(Context context) {
        super(context);
        this.pageChangeListener = new IndicatorPageChangeListener(this);
        this.dataSetObserver = new IndicatorDataSetObserver(this);
        this.width = -1;
        this.height = -1;
        this.margin = -1;
        this.animatorRes = R.animator.vep_ns_scale_with_alpha;
        this.reverseAnimatorRes = 0;
        this.selectedDrawable = R.drawable.vep_ns_white_radius;
        this.unselectedDrawable = R.drawable.vep_ns_white_radius;
        this.lastPosition = -1;
        this.visibleCount = 1;
        this.currentPosition = 0;
        this.initialize(context, (AttributeSet)null);
    }

    public VepNStickerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageChangeListener = new IndicatorPageChangeListener(this);
        this.dataSetObserver = new IndicatorDataSetObserver(this);
        this.width = -1;
        this.height = -1;
        this.margin = -1;
        this.animatorRes = R.animator.vep_ns_scale_with_alpha;
        this.reverseAnimatorRes = 0;
        this.selectedDrawable = R.drawable.vep_ns_white_radius;
        this.unselectedDrawable = R.drawable.vep_ns_white_radius;
        this.lastPosition = -1;
        this.visibleCount = 1;
        this.currentPosition = 0;
        this.initialize(context, attrs);
    }

    public VepNStickerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pageChangeListener = new IndicatorPageChangeListener(this);
        this.dataSetObserver = new IndicatorDataSetObserver(this);
        this.width = -1;
        this.height = -1;
        this.margin = -1;
        this.animatorRes = R.animator.vep_ns_scale_with_alpha;
        this.reverseAnimatorRes = 0;
        this.selectedDrawable = R.drawable.vep_ns_white_radius;
        this.unselectedDrawable = R.drawable.vep_ns_white_radius;
        this.lastPosition = -1;
        this.visibleCount = 1;
        this.currentPosition = 0;
        this.initialize(context, attrs);
    }

    /**
     * Requires API 21, where the four-argument LinearLayout constructor exists.
     */
    @TargetApi(21)
    public VepNStickerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.pageChangeListener = new IndicatorPageChangeListener(this);
        this.dataSetObserver = new IndicatorDataSetObserver(this);
        this.width = -1;
        this.height = -1;
        this.margin = -1;
        this.animatorRes = R.animator.vep_ns_scale_with_alpha;
        this.reverseAnimatorRes = 0;
        this.selectedDrawable = R.drawable.vep_ns_white_radius;
        this.unselectedDrawable = R.drawable.vep_ns_white_radius;
        this.lastPosition = -1;
        this.visibleCount = 1;
        this.currentPosition = 0;
        this.initialize(context, attrs);
    }

    /**
     * Attributes are read first so that setupDefaults fills only what they left negative or zero.
     */
    private void initialize(Context context, AttributeSet attrs) {
        this.readAttributes(context, attrs);
        this.setupDefaults(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Each fallback matches the default the constructor set, so a missing attribute keeps
            // that default.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VepNStickerCircleIndicator);
            this.width = array.getDimensionPixelSize(R.styleable.VepNStickerCircleIndicator_ci_width, -1);
            this.height = array.getDimensionPixelSize(R.styleable.VepNStickerCircleIndicator_ci_height, -1);
            this.margin = array.getDimensionPixelSize(R.styleable.VepNStickerCircleIndicator_ci_margin, -1);
            this.animatorRes = array.getResourceId(R.styleable.VepNStickerCircleIndicator_ci_animator, R.animator.vep_ns_scale_with_alpha);
            this.reverseAnimatorRes = array.getResourceId(R.styleable.VepNStickerCircleIndicator_ci_animator_reverse, 0);
            this.selectedDrawable = array.getResourceId(R.styleable.VepNStickerCircleIndicator_ci_drawable, R.drawable.vep_ns_white_radius);
            // Without its own attribute, the unselected drawable uses whatever the selected
            // drawable resolved to.
            this.unselectedDrawable = array.getResourceId(R.styleable.VepNStickerCircleIndicator_ci_drawable_unselected, this.selectedDrawable);
            int value = array.getInt(R.styleable.VepNStickerCircleIndicator_ci_orientation, -1);
            // Only value 1 gives a vertical layout; a missing attribute (-1) or any other value
            // gives horizontal.
            this.setOrientation(value == 1 ? VERTICAL : HORIZONTAL);
            value = array.getInt(R.styleable.VepNStickerCircleIndicator_ci_gravity, -1);
            // A missing or negative gravity becomes Gravity.CENTER; any non-negative value is
            // passed on as gravity flags.
            this.setGravity(value >= 0 ? value : Gravity.CENTER);
            array.recycle();
        }

    }

    private void setupDefaults(Context context) {
        // A missing dimension reads as -1 and becomes 5 dp here, while an explicit 0 is kept.
        if (this.width < 0) {
            this.width = this.getDefaultSize();
        }

        if (this.height < 0) {
            this.height = this.getDefaultSize();
        }

        if (this.margin < 0) {
            this.margin = this.getDefaultSize();
        }

        // A zero id cannot be inflated, so this fallback has to come before the animators are
        // loaded.
        if (this.animatorRes == 0) {
            this.animatorRes = R.animator.vep_ns_scale_with_alpha;
        }

        this.selectedAnimator = this.loadSelectedAnimator(context);
        this.instantSelectedAnimator = this.loadSelectedAnimator(context);
        // With zero duration the instant copies jump straight to their end values when started.
        this.instantSelectedAnimator.setDuration(0L);
        this.unselectedAnimator = this.loadUnselectedAnimator(context);
        this.instantUnselectedAnimator = this.loadUnselectedAnimator(context);
        this.instantUnselectedAnimator.setDuration(0L);
        if (this.selectedDrawable == 0) {
            this.selectedDrawable = R.drawable.vep_ns_white_radius;
        }

        // Checked after the selected drawable is settled, so the fallback never copies a zero id.
        if (this.unselectedDrawable == 0) {
            this.unselectedDrawable = this.selectedDrawable;
        }

    }

    private Animator loadSelectedAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, this.animatorRes);
    }

    private Animator loadUnselectedAnimator(Context context) {
        Object animator;
        if (this.reverseAnimatorRes == 0) {
            // no reverse animator given: play the selected one backwards
            animator = AnimatorInflater.loadAnimator(context, this.animatorRes);
            ((Animator) animator).setInterpolator(new ReverseInterpolator(this));
        } else {
            animator = AnimatorInflater.loadAnimator(context, this.reverseAnimatorRes);
        }

        return (Animator) animator;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // With a null pager or a pager without an adapter, the pager is still stored but nothing
        // is drawn or registered.
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            this.lastPosition = -1;
            // Dots are first drawn with the first one selected, then the listener is called with
            // the pager's current item as if that page had just been selected.
            this.drawIndicators(0);
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Rebuilds every dot from scratch, giving the selected drawable to the dot at selectedIndex. A
     * zero or negative count leaves the indicator empty, and an index outside 0 to count - 1 marks
     * no dot. For example, a count of 4 with index 1 gives one selected dot between three
     * unselected ones.
     */
    private void drawIndicators(int selectedIndex) {
        this.removeAllViews();
        int count = itemCounts[this.currentPosition];
        if (count > 0) {
            int orientation = this.getOrientation();

            for (int i = 0; i < count; ++i) {
                if (selectedIndex == i) {
                    // The two instant animators are shared by all dots, and each addIndicator call
                    // retargets them to the new view.
                    this.addIndicator(orientation, this.selectedDrawable, this.instantSelectedAnimator);
                } else {
                    this.addIndicator(orientation, this.unselectedDrawable, this.instantUnselectedAnimator);
                }
            }

        }
    }

    private void addIndicator(int orientation, int backgroundRes, Animator animator) {
        // A shared animator may still be running on the previous dot, so it is ended, which snaps
        // that dot to its final values, and cancelled before it is retargeted.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicator = new View(this.getContext());
        indicator.setBackgroundResource(backgroundRes);
        // addView with a width and height builds this LinearLayout's own LayoutParams, which makes
        // the cast below valid.
        this.addView(indicator, this.width, this.height);
        LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
        // Margins go only along the line of dots, so neighbours sit 2 × margin apart; the default
        // 5 dp margin gives a 10 dp gap.
        if (orientation == HORIZONTAL) {
            layoutParams.leftMargin = this.margin;
            layoutParams.rightMargin = this.margin;
        } else {
            layoutParams.topMargin = this.margin;
            layoutParams.bottomMargin = this.margin;
        }

        indicator.setLayoutParams(layoutParams);
        animator.setTarget(indicator);
        animator.start();
    }

    // 5dp in pixels
    private int getDefaultSize() {
        // For example, density 2.0 gives 2.0 × 5 + 0.5 = 10.5, truncated to 10 px; the added 0.5
        // rounds to the nearest pixel.
        return (int) (this.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
    }

    public final void setItems(List<StickerGroup> stickerGroups) {
        this.items = stickerGroups;
    }

    public final void setVisibleCount(int count) {
        this.visibleCount = count;
    }

    /**
     * The array itself is kept, not copied, so later edits to it show up at the next redraw.
     */
    public final void setItemCounts(int[] itemCounts) {
        this.itemCounts = itemCounts;
    }
}
