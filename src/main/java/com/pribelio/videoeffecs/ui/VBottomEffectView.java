/*
 * Bottom panel whose content is a VeVideoEffectView with its apply button hidden. Selections go to
 * EffectSelectListener, and close-icon taps go to EffectCloseListener. Both are built with this
 * view, which holds the effectListener set through setEffectChangeListener.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvatia.lib.videoeffect.view.VeVideoEffectView;

public class VBottomEffectView extends VBaseBottomView {

    private VeVideoEffectView effectView;

    public VBottomEffectView(Context context) {
        super(context);
        initView();
    }

    public VBottomEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VBottomEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    BottomEffectListener effectListener;

    public final void setEffectChangeListener(BottomEffectListener listener) {
        this.effectListener = listener;
    }

    private void initView() {
        effectView = new VeVideoEffectView(getContext());
        effectView.hideApplyButton();
        addContentView(effectView);
        effectView.setListener(new EffectSelectListener(this));

        // Registered as the base callback, so a later outside call to setListener replaces it.
        setListener(new EffectCloseListener(this));
    }

}
