/*
 * Inflates the main edit bar layout into this frame and routes clicks from twelve of its views to
 * one shared EditBarClickListener, which is built with a reference to this view. The
 * PositionSelectListener is held separately and can be replaced at any time through setListener.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;

public class VeMainEditBarView extends FrameLayout {

    /**
     * Each constructor creates this before initViews runs, because initViews attaches it to every
     * button. All twelve views share this one instance.
     */
    private EditBarClickListener clickListener;

    PositionSelectListener listener;

    public VeMainEditBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.clickListener = new EditBarClickListener(this);
        this.initViews();
    }

    public VeMainEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clickListener = new EditBarClickListener(this);
        this.initViews();
    }

    public VeMainEditBarView(Context context) {
        super(context);
        this.clickListener = new EditBarClickListener(this);
        this.initViews();
    }

    public final void setListener(PositionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Every id below must exist in the inflated layout, because the result of findViewById is used
     * without a null check.
     */
    private void initViews() {
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ve_view_main_edit_bar, this, true);
        this.findViewById(R.id.edit).setOnClickListener(this.clickListener);
        this.findViewById(R.id.text).setOnClickListener(this.clickListener);
        this.findViewById(R.id.filter).setOnClickListener(this.clickListener);
        this.findViewById(R.id.sticker).setOnClickListener(this.clickListener);
        this.findViewById(R.id.movieSticker).setOnClickListener(this.clickListener);
        this.findViewById(R.id.music).setOnClickListener(this.clickListener);
        this.findViewById(R.id.record).setOnClickListener(this.clickListener);
        this.findViewById(R.id.trans).setOnClickListener(this.clickListener);
        this.findViewById(R.id.specialEffect).setOnClickListener(this.clickListener);
        this.findViewById(R.id.fitBg).setOnClickListener(this.clickListener);
        this.findViewById(R.id.addRes).setOnClickListener(this.clickListener);
        this.findViewById(R.id.main_edit_arrow_down).setOnClickListener(this.clickListener);
    }
}
