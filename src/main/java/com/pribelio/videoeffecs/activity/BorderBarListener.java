/*
 * Applies border-bar choices to the main activity's preview. Range changes set a blur radius or a
 * background colour at once. Preview and change events store mode, width and height on the
 * activity, reset its saved state, and rewrite the preview's dimension ratio through a
 * ConstraintSet cloned from rootLayout. They then set defaultMode and post one Toolbar runnable on
 * the activity's handler with a one-second delay; those runnables reach the activity through this
 * listener.
 */
package com.pribelio.videoeffecs.activity;

import android.support.constraint.ConstraintSet;

import com.pribelio.videoeffecs.ui.VBottomBorderBar;

final class BorderBarListener implements com.pribelio.videoeffecs.ui.BorderBarListener {
    final VMainActivity activity;
    final VBottomBorderBar bottomBar;

    BorderBarListener(VMainActivity activity, VBottomBorderBar bottomBar) {
        this.activity = activity;
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onBorderConfirmed() {
        this.activity.hideBottomPanels();
    }

    @Override
    public final void onBorderRangeChanged(boolean blur, int radius, int color) {
        VMainActivity.resetSaved(this.activity);
        // Nothing is applied without a preview or in borderMode 3. With blur on, a radius of 0 is
        // sent as 1: for example, 0 gives setBlurRadius(1) and 12 gives 12.
        if(this.activity.previewView != null && this.activity.borderMode != 3) {
            if(blur) {
                if(radius == 0) {
                    this.activity.previewView.setBlurRadius(1);
                } else {
                    this.activity.previewView.setBlurRadius(radius);
                }
            } else {
                this.activity.previewView.setBackground(color);
            }
        }

    }

    @Override
    public final void onBorderPreview(int width, int height, int type) {
        // The runnables that lay out by border size read borderWidth and borderHeight when they
        // fire, so these fields must be set before posting.
        this.activity.borderMode = this.bottomBar.getMode();
        this.activity.borderWidth = width;
        this.activity.borderHeight = height;
        VMainActivity.resetSaved(this.activity);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this.activity.rootLayout);
        if(type == 0) {
            // Type 0 sets the ratio to "width:height", so 4 and 5 give "4:5". Types 1 and 2 clear
            // it with an empty string, and any other type leaves the layout unchanged.
            cs.setDimensionRatio(this.activity.previewView.getId(), width + ":" + height);
            cs.applyTo(this.activity.rootLayout);
            this.activity.defaultMode = 7;
            this.activity.handler.postDelayed(new ToolbarSeekRunnable(this), 1000L);
        } else if(type == 1) {
            cs.setDimensionRatio(this.activity.previewView.getId(), "");
            cs.applyTo(this.activity.rootLayout);
            this.activity.defaultMode = 2;
            this.activity.handler.postDelayed(new ToolbarPlayRunnable(this), 1000L);
        } else if(type == 2) {
            cs.setDimensionRatio(this.activity.previewView.getId(), "");
            cs.applyTo(this.activity.rootLayout);
            this.activity.defaultMode = 1;
            // Only type 2 sizes the view to screenWidth right away, ahead of the delayed blur and
            // scale step.
            this.activity.previewView.setViewSize(this.activity.screenWidth);
            this.activity.handler.postDelayed(new ToolbarResetRunnable(this), 1000L);
        }

    }

    @Override
    public final void onBorderChanged(int width, int height, int type) {
        this.activity.borderMode = this.bottomBar.getMode();
        this.activity.borderWidth = width;
        this.activity.borderHeight = height;
        VMainActivity.resetSaved(this.activity);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this.activity.rootLayout);
        if(type == 0) {
            cs.setDimensionRatio(this.activity.previewView.getId(), width + ":" + height);
            // A width of 16, such as 16 by 9, uses defaultMode 6 and posts scale mode 6 only when
            // the preview is not already in it. Other widths use defaultMode 3 and a delayed
            // layoutInside.
            if(width == 16) {
                this.activity.defaultMode = 6;
                cs.applyTo(this.activity.rootLayout);
                if(this.activity.previewView.getScaleMode() != 6) {
                    this.activity.handler.postDelayed(new ToolbarLongPlayRunnable(this), 1000L);
                }
            } else {
                this.activity.defaultMode = 3;
                cs.applyTo(this.activity.rootLayout);
                this.activity.handler.postDelayed(new ToolbarSeekBackRunnable(this), 1000L);
            }
        } else if(type == 1) {
            this.activity.defaultMode = 2;
            cs.setDimensionRatio(this.activity.previewView.getId(), "");
            cs.applyTo(this.activity.rootLayout);
            this.activity.handler.postDelayed(new ToolbarPausePlayRunnable(this), 1000L);
        } else if(type == 2) {
            this.activity.defaultMode = 1;
            cs.setDimensionRatio(this.activity.previewView.getId(), "");
            cs.applyTo(this.activity.rootLayout);
            this.activity.previewView.setViewSize(this.activity.screenWidth);
            this.activity.handler.postDelayed(new ToolbarStopRunnable(this), 1000L);
        }

    }
}
