/*
 * Lays out children in a fixed-column grid of equal-width cells, with a 24 dp margin on each side
 * and configurable spacing, and reports item clicks by index. onMeasure measures each child as a
 * square cell and sums the row heights. onLayout places children row by row using the childCount
 * saved by onMeasure, so it depends on measuring first. addItem adds a child with click handling,
 * and recycleImages frees bitmaps held by MaterialItemImageView descendants.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class MyGridLayout extends ViewGroup {
    /**
     * These defaults apply when attributes are given but omit a value; without attributes, spacing
     * and item height start at 0.
     */
    public static int DEFAULT_COLUMNS = 4;
    public static int DEFAULT_HORIZONTAL_SPACING = 20;
    public static int DEFAULT_VERTICAL_SPACING = 20;
    public static int DEFAULT_ITEM_HEIGHT = 40;
    public final String tag;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int columns;
    /**
     * Captured by onMeasure and reused by onLayout to count rows.
     */
    private int childCount;
    private int itemHeight;
    GridItemClickCallback itemClickListener;

    public MyGridLayout(Context context) {
        this(context, null);
    }

    public MyGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tag = "MyGridLayout";
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
        this.columns = DEFAULT_COLUMNS;
        this.childCount = 0;
        this.itemHeight = 0;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyGridLayout);
            this.columns = a.getInteger(R.styleable.MyGridLayout_numColumns, DEFAULT_COLUMNS);
            this.horizontalSpacing = a.getInteger(R.styleable.MyGridLayout_horizontal_spacing, DEFAULT_HORIZONTAL_SPACING);
            this.verticalSpacing = a.getInteger(R.styleable.MyGridLayout_vertical_spacing, DEFAULT_VERTICAL_SPACING);
            this.itemHeight = a.getInteger(R.styleable.MyGridLayout_itemHeight, DEFAULT_ITEM_HEIGHT);
            a.recycle();
        }
    }

    public final void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public final void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalHeight = 0;
        // Cell width is the total width minus the gaps between columns and 24 dp on each side,
        // split evenly. Example: 1080 px wide, 4 columns, spacing 20, and 24 dp at 72 px give
        // (1080 - 60 - 144) / 4 = 219.
        int iWidth = (MeasureSpec.getSize(widthMeasureSpec) - ((this.columns - 1) * this.horizontalSpacing)) - (DisplayUtils.dpToPx(getContext(), 24.0f) * 2);
        iWidth /= this.columns;
        int childStandardWidthMeasureSpec = MeasureSpec.makeMeasureSpec(iWidth, MeasureSpec.EXACTLY);
        this.childCount = getChildCount();
        // With no children, the default ViewGroup measurement is used.
        if (this.childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        for (int i = 0; i < this.childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Both dimensions use the exact cell-width spec, so each child is measured as a
                // square.
                child.measure(childStandardWidthMeasureSpec, childStandardWidthMeasureSpec);
                // each row's height is counted once, at its first column
                if (i % this.columns == 0) {
                    totalHeight += child.getMeasuredHeight();
                    // Spacing goes between rows, not above the first. Six 219 px children in 4
                    // columns give 219 + 20 + 219 = 458. A row whose first child is GONE adds
                    // nothing.
                    if (i != 0) {
                        totalHeight += this.verticalSpacing;
                    }
                }
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowNum;
        int horizontalPadding = r - l;
        // Rows round up; 6 children in 4 columns make 2 rows.
        if (this.childCount % this.columns == 0) {
            rowNum = this.childCount / this.columns;
        } else {
            rowNum = (this.childCount / this.columns) + 1;
        }
        if (this.childCount != 0) {
            // Same cell-width formula as onMeasure, applied to the actual laid-out width.
            int childWidth = (horizontalPadding - ((this.columns - 1) * this.horizontalSpacing)) - (DisplayUtils.dpToPx(getContext(), 24.0f) * 2);
            childWidth /= this.columns;
            int childHeight = 0;
            int beginX;
            int beginY = 0;
            for (int i = 0; i < rowNum; i++) {
                for (int j = 0; j < this.columns; j++) {
                    View child = getChildAt((this.columns * i) + j);
                    // The last row may be short, and the first missing child ends layout.
                    if (child == null) {
                        return;
                    }
                    // This works out to j * (childWidth + horizontalSpacing), plus the 24 dp
                    // margin added next, so column 0 starts at the margin.
                    beginX = (((j - 1) * this.horizontalSpacing) + (j * childWidth)) + this.horizontalSpacing;
                    beginX += DisplayUtils.dpToPx(getContext(), 24.0f);
                    // A child whose width differs from the cell is remeasured, capped at the
                    // height of the previously placed child (0 for the first child).
                    if (childWidth != child.getMeasuredWidth()) {
                        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
                    }
                    childHeight = child.getMeasuredHeight();
                    child.layout(beginX, beginY, beginX + childWidth, beginY + childHeight);
                }
                // Each row advances by the height of its last placed child plus the vertical
                // spacing.
                beginY += childHeight + this.verticalSpacing;
            }
        }
    }

    public final void recycleImages() {
        for (int i = 0; i < getChildCount(); i++) {
            recycleViewBitmaps(getChildAt(i));
        }
    }

    /**
     * Walks nested groups depth first. Only MaterialItemImageView leaves holding a BitmapDrawable
     * have their bitmap recycled, and bitmaps already recycled are skipped.
     */
    private void recycleViewBitmaps(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViewBitmaps(((ViewGroup) v).getChildAt(i));
            }
        } else if (v instanceof MaterialItemImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
    }

    public final void addItem(View item) {
        addView(item);
        // The index is fixed at add time, so it matches the child's position only while no earlier
        // child is removed.
        final int position = getChildCount() - 1;
        final View h = item;
        // The listener reads itemClickListener at click time, so setOnItemClickListener works
        // whether called before or after items are added.
        item.setOnClickListener(new GridItemClickListener(this, h, position));
    }

    public final void setOnItemClickListener(GridItemClickCallback listener) {
        this.itemClickListener = listener;
    }
}
