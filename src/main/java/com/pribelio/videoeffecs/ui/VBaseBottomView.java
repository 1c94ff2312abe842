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

/**
 * Bottom panel with a header container holding a close icon; subclasses add their own views
 * through addContentView.
 */
public class VBaseBottomView extends ConstraintLayout {

    private ImageView iconView;
    protected ConstraintLayout container;

    /**
     * The callback is only stored here; clicks on the icon go through BottomViewClickListener,
     * which is handed this view.
     */
    public final void setListener(BaseCallback listener) {
        this.listener = listener;
    }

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
     * Runs from every constructor before any subclass constructor body, so container already
     * exists when subclasses add their own buttons to it.
     */
    private void initViews(final Context context) {

        container = new ConstraintLayout(context);
        container.setBackgroundColor(Color.parseColor("#1d1e1f"));
        // Views built in code have no id, and ConstraintSet refers to children only by id, so each
        // one gets a generated id.
        container.setId(View.generateViewId());

        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());


        iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));

        // 13 dp of padding on every side, converted to pixels for the current screen density.
        int buttonPadding = DisplayUtils.dpToPx(context, 13);
        iconView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

        iconView.setOnClickListener(new BottomViewClickListener(this));

        container.addView(iconView);

        ConstraintSet set = new ConstraintSet();
        set.a(container);
        set.a(iconView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.a(iconView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.a(iconView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.b(iconView.getId(), DisplayUtils.dpToPx(context, 48));
        set.a(iconView.getId(), DisplayUtils.dpToPx(context, 48));
        set.b(container);

        addView(container);


        setBackgroundColor(Color.parseColor("#212121"));

        set = new ConstraintSet();
        set.a(this);
        set.a(container.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.a(container.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.a(container.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.b(container.getId(), 0);
        set.a(container.getId(), DisplayUtils.dpToPx(context, 48));
        set.b(this);


        // The empty listener makes the panel consume taps, so they do not fall through to views
        // behind it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * A null view is ignored. The view is tied to container's id, so container must already be
     * attached, which initViews guarantees.
     */
    public final void addContentView(View view) {
        if (view != null) {
            addView(view);
            // The id is assigned after addView but before the ConstraintSet calls, which need it.
            view.setId(View.generateViewId());
            ConstraintSet set = new ConstraintSet();
            set.a(this);
            set.b(view.getId(), 0);
            set.a(view.getId(), 0);
            set.a(view.getId(), ConstraintSet.TOP, container.getId(), ConstraintSet.BOTTOM);
            set.a(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.a(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            set.a(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.b(this);
        }
        
    }

}
