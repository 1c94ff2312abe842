/*
 * Bottom panel with the start-edge action button, whose content is a SpecialEffectView with its
 * own toolbar hidden. The public methods pass the effect store, the listener and the selected
 * index straight through to that view. initView runs after both base constructors, so the header
 * already exists and addContentView places the effect view below it.
 */
package com.pribelio.videoeffecs.ui;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.videoeffect.view.SpecialEffectListener;
import org.dorvatia.lib.videoeffect.view.SpecialEffectView;

public class VBottomEffectListView extends VBaseActionBottomView{

    private SpecialEffectView effectView;

    public VBottomEffectListView(Context context) {
        super(context);
        initView();
    }

    public VBottomEffectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VBottomEffectListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        effectView = new SpecialEffectView(getContext());
        effectView.hideToolbar();
        addContentView(effectView);
    }

    public final void setFilterEffect(SpecialEffectStore store) {
        effectView.setFilterSource(store);
    }

    /**
     * Only asks the effect view to reload its adapter; the guard skips the call if the view is
     * null.
     */
    public final void release() {
        if (effectView != null) {
            effectView.reloadAdapter();
        }
    }

    public final void setEffectCallback(SpecialEffectListener listener) {
        effectView.setListener(listener);
    }

    public final void setEffectIndex(int index) {
        effectView.selectFilter(index);
    }

}
