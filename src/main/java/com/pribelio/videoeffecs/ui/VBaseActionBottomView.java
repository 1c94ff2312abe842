/*
 * Adds a second header button to the bottom panel base, pinned to the start edge of the inherited
 * header row, opposite the close icon that the base pins to the end. The base constructor runs
 * first and builds the header container, so initViews here can add to it and re-constrain it. A
 * listener passed to setEffectListener is stored twice: the base keeps it as its own callback, and
 * this class keeps it as an ActionCallback. The new button's click handler is built with this
 * view, so it can reach the stored listener.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;

public class VBaseActionBottomView extends VBaseBottomView {

    /**
     * Typed as ActionCallback, unlike the base's listener field; it is set only through
     * setEffectListener, together with the base field.
     */
    ActionCallback effectListener;
    private ImageView button;


    /**
     * The same object goes to super.setListener as the base callback and into effectListener as
     * the ActionCallback, so the close icon and the start button share one listener.
     */
    public final void setEffectListener(ActionCallback listener) {
        super.setListener(listener);
        this.effectListener = listener;
    }

    public VBaseActionBottomView(Context context) {
        super(context);
        initViews(context);
    }

    public VBaseActionBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBaseActionBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs only after the base constructor has returned, so the inherited container already holds
     * the close icon and both buttons end up in the same header row.
     */
    private void initViews(final Context context) {


        // 13dp of padding on every side of a 48dp square leaves 22dp for the drawable.
        int buttonPadding = DisplayUtils.dpToPx(context, 13);


        button = new ImageView(context);
        button.setId(View.generateViewId());

        button = new ImageView(context);
        button.setId(View.generateViewId());

        button.setImageDrawable(getResources().getDrawable(R.drawable.ic_gou));


        button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

        button.setOnClickListener(new BottomView2ClickListener(this));

        // The button must be a child of the container before set.clone(container), because the
        // clone records only children that are present.
        container.addView(button);

        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        // Connecting both top and bottom to the container centres the button vertically, and the
        // start connection pins it to the left edge; it is sized to 48dp by 48dp like the close
        // icon.
        set.connect(button.getId(), ConstraintSet.START, container.getId(), ConstraintSet.START);
        set.connect(button.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.TOP);
        set.connect(button.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
        set.constrainWidth(button.getId(), DisplayUtils.dpToPx(context, 48));
        set.constrainHeight(button.getId(), DisplayUtils.dpToPx(context, 48));

        set.applyTo(container);


    }

}
