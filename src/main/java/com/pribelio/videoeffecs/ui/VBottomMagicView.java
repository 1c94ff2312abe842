/*
 * Builds a self-contained ConstraintLayout panel instead of extending the base panel. Its top row
 * holds a close button at the start and a confirm button at the end, each 48dp square. A
 * horizontal RecyclerView of magic items fills the area below that row. This class's own
 * addContentView places a view in the top row, between the two buttons. scrollToBean asks the
 * adapter to select a bean, then scrolls the list to the position the adapter returns.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.utils.DisplayUtils;

public class VBottomMagicView extends ConstraintLayout {

    private ImageView leftButton;
    private ImageView rightButton;
    private RecyclerView recycler;
    private MagicAdapter adapter;

    BottomMagicListener listener;

    private int backgroundColor = Color.parseColor("#202020");

    public final void setListener(BottomMagicListener listener) {
        this.listener = listener;
    }

    public VBottomMagicView(final Context context) {
        super(context);
        initViews(context);
    }

    public VBottomMagicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VBottomMagicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {

        // Sets full width and wrap-content height on the panel itself; a parent can replace these
        // when it adds the panel.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        leftButton = new ImageView(context);
        rightButton = new ImageView(context);
        leftButton.setImageResource(R.drawable.ic_magic_close);
        rightButton.setImageResource(R.drawable.ic_close);


        int bSize = DisplayUtils.dpToPx(context, 48);
        int pSize = DisplayUtils.dpToPx(context, 13);

        leftButton.setPadding(pSize, pSize, pSize, pSize);
        rightButton.setPadding(pSize, pSize, pSize, pSize);

        recycler = new RecyclerView(context);

        // The clone runs before any child is added, so it copies no entries for them. The
        // constraints below create entries keyed by the ids assigned after addView, and those ids
        // exist before applyTo.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        addView(leftButton);
        addView(rightButton);
        addView(recycler);

        leftButton.setId(View.generateViewId());
        rightButton.setId(View.generateViewId());
        recycler.setId(View.generateViewId());

        // In this code, imageTwoId is the list, imageOneId is leftButton and bottomId is
        // rightButton.
        int imageTwoId = recycler.getId();
        int imageOneId = leftButton.getId();
        int bottomId = rightButton.getId();

        set.constrainWidth(imageOneId, bSize);
        set.constrainHeight(imageOneId, bSize);
        set.constrainWidth(bottomId, bSize);
        set.constrainHeight(bottomId, bSize);

        // Match-constraints in both directions, so the list fills the area between its
        // connections.
        set.constrainWidth(imageTwoId, 0);
        set.constrainHeight(imageTwoId, 0);

        set.connect(imageOneId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(imageOneId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(bottomId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(bottomId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);


        // A top margin of bSize places the list just under the 48dp button row, and it extends
        // from there to the bottom of the panel.
        set.connect(imageTwoId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, bSize);
        set.connect(imageTwoId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(imageTwoId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(imageTwoId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.applyTo(this);


        setBackgroundColor(backgroundColor);

        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new MagicAdapter(this);

        recycler.setAdapter(adapter);
        leftButton.setOnClickListener(new MagicCloseClickListener(this));
        rightButton.setOnClickListener(new MagicConfirmClickListener(this));
    }

    public final void scrollToBean(VeMagicBean bean) {
        if (adapter != null) {

            int pos = adapter.selectMagic(bean);

            if (recycler != null) {
                recycler.scrollToPosition(pos);
            }
        }
    }

    /**
     * Places the view in the top row instead of below it. set.clear removes any constraints the
     * clone copied for the new view, so only the ones below apply. The start margin of 48dp clears
     * leftButton, the end connects to rightButton, and the width is fixed at screen width minus
     * 96dp. For example, on a 1080px screen at density 3, bSize is 144 and the width is 1080 - 288
     * = 792px, which fits exactly when the panel is as wide as the screen. A null view is ignored.
     */
    public final void addContentView(View view) {
        if (view != null) {
            addView(view);
            view.setId(View.generateViewId());

            int id = view.getId();
            int bSize = DisplayUtils.dpToPx(getContext(), 48);
            int vSize = DisplayUtils.getScreenWidth(getContext());
            // Used as the view's width, not as a margin.
            int margin = vSize - bSize * 2;

            ConstraintSet set = new ConstraintSet();
            set.clone(this);

            set.clear(id);

            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, bSize);
            set.connect(id, ConstraintSet.END, rightButton.getId(), ConstraintSet.START);
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);


            set.constrainWidth(id, margin);
            set.constrainHeight(id, bSize);

            set.applyTo(this);
        }
    }
}
