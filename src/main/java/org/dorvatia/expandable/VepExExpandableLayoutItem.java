package org.dorvatia.expandable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.dorvatia.lib.musiclibrary.R;
import org.dorvatia.musiclibrary.ui.expandablelist.RowExpandCallback;

/**
 * A list row made of a header and a content part that opens below it. The two parts are inflated
 * from the el_headerLayout and el_contentLayout attributes while the row is constructed, so
 * subclasses can look their views up at once. The row is tagged with this class's name, which is
 * how lists find it inside their children.
 */
public class VepExExpandableLayoutItem extends RelativeLayout {

    boolean opened = false;
    boolean closedByUser = true;
    boolean animationRunning = false;
    public int position;
    protected final Context context;
    private final int duration;
    private final FrameLayout headerLayout;
    private final FrameLayout contentLayout;
    private RowExpandCallback expandCallback;

    public VepExExpandableLayoutItem(Context context) {
        this(context, null);
    }

    public VepExExpandableLayoutItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VepExExpandableLayoutItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setTag(VepExExpandableLayoutItem.class.getName());
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new FrameLayout(context);
        contentLayout = new FrameLayout(context);
        column.addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VepExExpandableLayoutItem);
        int headerId = array.getResourceId(R.styleable.VepExExpandableLayoutItem_el_headerLayout, -1);
        int contentId = array.getResourceId(R.styleable.VepExExpandableLayoutItem_el_contentLayout, -1);
        duration = array.getInt(R.styleable.VepExExpandableLayoutItem_el_duration, 300);
        array.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (headerId != -1) {
            inflater.inflate(headerId, headerLayout, true);
        }
        if (contentId != -1) {
            inflater.inflate(contentId, contentLayout, true);
        }
        contentLayout.setVisibility(View.GONE);
        headerLayout.setOnTouchListener(new ItemTouchListener(this));
    }

    public final boolean isOpened() {
        return opened;
    }

    public final boolean isClosedByUser() {
        return closedByUser;
    }

    public final FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public final FrameLayout getContentLayout() {
        return contentLayout;
    }

    public final void setExpandCallback(RowExpandCallback expandCallback) {
        this.expandCallback = expandCallback;
    }

    /** Opens the content with an animation, unless an animation is running. */
    public final void expand() {
        if (animationRunning || opened) {
            return;
        }
        animationRunning = true;
        contentLayout.measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : 0, getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentLayout.getLayoutParams().height = 0;
        contentLayout.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(this, contentLayout, contentLayout.getMeasuredHeight());
        animation.setDuration(duration);
        contentLayout.startAnimation(animation);
        opened = true;
        closedByUser = false;
        postDelayed(new ResetLockRunnable(this), duration);
        if (expandCallback != null) {
            expandCallback.onExpanded();
        }
    }

    /** Closes the content with an animation; opened clears when it ends. */
    public final void collapse() {
        if (animationRunning || !opened) {
            return;
        }
        animationRunning = true;
        CollapseAnimation animation = new CollapseAnimation(this, contentLayout, contentLayout.getMeasuredHeight());
        animation.setDuration(duration);
        contentLayout.startAnimation(animation);
        postDelayed(new ResetStateRunnable(this), duration);
    }

    /** Closes the row as the user asked. */
    public final void close() {
        collapse();
        closedByUser = true;
    }

    public final void showNow() {
        contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.requestLayout();
        opened = true;
    }

    public final void hideNow() {
        contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.GONE);
        contentLayout.requestLayout();
        opened = false;
    }

    /** Hooks for subclasses, called by the list that holds the row. */
    public void onExpanded() {
    }

    public void onCollapsed() {
    }

    public void onSelected() {
    }

    public void onDeselected() {
    }
}
