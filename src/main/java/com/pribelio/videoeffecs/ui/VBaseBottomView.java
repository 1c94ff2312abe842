/*
 * Builds the shell of a bottom panel: a 48dp header row across the top with a close icon at its
 * end edge, and room below for one content view that subclasses add through addContentView. Every
 * layout step follows the same order: add the child, give it an id, clone the current constraints,
 * connect the child and apply the set. A callback given to setListener is stored for the close
 * icon's click handler, which is built with this view. A click listener on the root makes the
 * whole panel consume taps.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class VBaseBottomView extends ConstraintLayout {

    private ImageView iconView;
    /**
     * Protected so that subclasses can add their own header buttons to it; it exists as soon as
     * the base constructor returns.
     */
    protected ConstraintLayout container;

    public final void setListener(BaseCallback listener) {
        this.listener = listener;
    }

    /**
     * The callback for the header's close icon; it stays null until setListener is called.
     */
    BaseCallback listener;

    public VBaseBottomView(Context context) {
        super(context);
        initViews(context);
    }

    public VBaseBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBaseBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds the layout inside out: the icon is constrained inside the container first, then the
     * container is added to this view and constrained at the top of it.
     */
    private void initViews(final Context context) {

        container = new ConstraintLayout(context);
        container.setBackgroundColor(Color.parseColor("#1d1e1f"));
        container.setId(View.generateViewId());

        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());


        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));

        int buttonPadding = DisplayUtils.dpToPx(context, 13);
        iconView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

        iconView.setOnClickListener(new BottomViewClickListener(this));

        container.addView(iconView);

        // The clone captures the icon that was just added; top and bottom connections centre it
        // vertically, and the end connection pins it to the right.
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.connect(iconView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(iconView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(iconView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.constrainWidth(iconView.getId(), DisplayUtils.dpToPx(context, 48));
        set.constrainHeight(iconView.getId(), DisplayUtils.dpToPx(context, 48));
        set.applyTo(container);

        // The container must be a child of this view before set.clone(this), or the second
        // constraint set would not include it.
        addView(container);


        setBackgroundColor(Color.parseColor("#212121"));

        set = new ConstraintSet();
        set.clone(this);
        set.connect(container.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(container.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(container.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        // A width of 0 means match-constraints, so the header stretches between the parent's start
        // and end; its height is a fixed 48dp.
        set.constrainWidth(container.getId(), 0);
        set.constrainHeight(container.getId(), DisplayUtils.dpToPx(context, 48));
        set.applyTo(this);


        // An empty listener still makes this view clickable, so taps on the panel's background are
        // consumed and do not reach views behind it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * Width and height of 0, with all four sides connected, make the view fill from the bottom of
     * the header to the bottom of this panel, from edge to edge. A null view is ignored. Each call
     * adds another view with the same constraints, so a second content view would lie on top of
     * the first.
     */
    public final void addContentView(View view) {
        if (view != null) {
            addView(view);
            // The id must be set before the clone and the connect calls, because ConstraintSet
            // keys every constraint by view id.
            view.setId(View.generateViewId());
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.constrainWidth(view.getId(), 0);
            set.constrainHeight(view.getId(), 0);
            set.connect(view.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.BOTTOM);
            set.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            set.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.applyTo(this);
        }
        
    }

}
