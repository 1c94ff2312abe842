/*
 * Hosts a sticker picker panel: it inflates a layout with a toolbar holding close and confirm
 * buttons, then adds a StickerControlView in code and pins it below the toolbar to fill the rest.
 * Sticker data, the selected index and the selection callback are passed straight through to that
 * control view. The close and confirm buttons each get a click listener object that is handed this
 * view. All three constructors run initView, so the child views exist before any public method is
 * called.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.pribelio.videoeffecs.R;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.videoeffect.view.StickerCallback;
import org.dorvatia.lib.videoeffect.view.StickerControlView;

public class VBottomStickerView extends ConstraintLayout {


    private ImageView closeButton;
    private ImageView confirmButton;
    private StickerControlView stickerView;
    /**
     * Stays null until setListener is called, so anything reading it has to allow for null.
     */
    BottomStickerListener listener;

    public VBottomStickerView(Context context) {
        super(context);
        initView(context);
    }


    public final void setListener(BottomStickerListener listener) {
        this.listener = listener;
    }

    public VBottomStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VBottomStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the parent passed in, so root is this view
        // itself and the cast holds because this class is a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.layout_bottom_sticker, this, true);
        root.setBackgroundColor(0xFF212121);

        ConstraintLayout toolbar = root.findViewById(R.id.toolbar);
        closeButton = root.findViewById(R.id.close_button);
        confirmButton = root.findViewById(R.id.confirm_button);

        stickerView = new StickerControlView(context);
        root.addView(stickerView);
        // ConstraintSet keys constraints by view id, and a view built in code has none, so the id
        // must be set before clone below or the sticker view is left out of the set.
        stickerView.setId(generateViewId());

        // take over the constraints of the inflated layout
        ConstraintSet set = new ConstraintSet();
        set.clone(root);

        // A target id of 0 equals ConstraintSet.PARENT_ID, so these pin the toolbar to the top and
        // both sides of this layout.
        set.connect(toolbar.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        set.connect(toolbar.getId(), ConstraintSet.START, 0, ConstraintSet.START);
        set.connect(toolbar.getId(), ConstraintSet.END, 0, ConstraintSet.END);

        set.connect(stickerView.getId(), ConstraintSet.TOP, toolbar.getId(), ConstraintSet.BOTTOM);
        set.connect(stickerView.getId(), ConstraintSet.START, 0, ConstraintSet.START);
        set.connect(stickerView.getId(), ConstraintSet.END, 0, ConstraintSet.END);
        set.connect(stickerView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        // Height 0 means match-constraint, so the sticker view stretches from the toolbar's bottom
        // to the parent's bottom.
        set.constrainHeight(stickerView.getId(), 0);


        // apply the edited constraints back to the layout
        set.applyTo(root);

        closeButton.setOnClickListener(new StickerCloseClickListener(this));
        confirmButton.setOnClickListener(new StickerConfirmClickListener(this));
    }


    public final void bindSticker(StickerStore list, int sel) {
        stickerView.setSource(list, sel);
    }


    public final void setSelectedIndex(int index) {
        stickerView.selectSticker(index);
    }

    public final void setStickerListener(StickerCallback callback) {
        stickerView.setListener(callback);
    }

    /**
     * Only the control view's selection is reset; the listener and the sticker source set earlier
     * stay in place.
     */
    public final void release() {
        if (stickerView != null) {
            stickerView.resetSelection();
        }
    }
}
