/*
 * Reacts to the bottom border bar of the magic screen. Range changes set the preview's blur radius
 * or background color. Preview and changed events copy the bar mode, width and height into the
 * activity, rewrite the preview's dimension ratio in bottomLayout through a cloned ConstraintSet,
 * set zoomLevel, and post a follow-up runnable on the activity handler 1000 ms later. Every
 * handler except onBorderConfirmed first calls resetSaved. A border value other than 0, 1 or 2
 * still updates the mode and aspect fields but applies no layout and posts nothing.
 */
package com.pribelio.videoeffecs.activity;

import android.support.constraint.ConstraintSet;

import com.pribelio.videoeffecs.ui.BorderBarListener;
import com.pribelio.videoeffecs.ui.VBottomBorderBar;

final class BottomBarListener implements BorderBarListener
{
    BottomBarListener(VMagicActivity activity, VBottomBorderBar bar)
    {
        magicActivity = activity;
        bottomBar = bar;
    }

    public final void onBorderRangeChanged(boolean isBlur, int blur, int color)
    {
        VMagicActivity.resetSaved(magicActivity);
        // Nothing is applied when previewView is null or borderStyle is 3. A blur of 0 is sent as
        // radius 1, so this method never passes 0.
        if ((magicActivity.previewView != null) && ((magicActivity.borderStyle != 3)))
            if (isBlur)
                if (blur == 0)
                    magicActivity.previewView.setBlurRadius(1);
                else
                    magicActivity.previewView.setBlurRadius(blur);
            else
                magicActivity.previewView.setBackground(color);

    }

    @Override
    public final void onBorderPreview(int width, int height, int border) {
        magicActivity.borderStyle = bottomBar.getMode();
        magicActivity.aspectX = width;
        magicActivity.aspectY = height;
        VMagicActivity.resetSaved(magicActivity);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(magicActivity.bottomLayout);
        if (border == 0)
        {
            // Border 0 locks the preview to width:height; for example, 16 and 9 give the ratio
            // "16:9".
            cs.setDimensionRatio(magicActivity.previewView.getId(), width + ":" + height);
            cs.applyTo(magicActivity.bottomLayout);
            magicActivity.zoomLevel = 7;
            // DelayedSeekRunnable reads aspectX and aspectY when it runs, so both are set above
            // before posting.
            magicActivity.handler.postDelayed(new DelayedSeekRunnable(this), 1000);
        }else if(border == 1){
            cs.setDimensionRatio(magicActivity.previewView.getId(),"");
            cs.applyTo(magicActivity.bottomLayout);
            magicActivity.zoomLevel = 2;
            magicActivity.handler.postDelayed(new DelayedModeRunnable(this), 1000);

        }else if(border == 2)
        {
            cs.setDimensionRatio(magicActivity.previewView.getId(),"");
            cs.applyTo(magicActivity.bottomLayout);
            magicActivity.zoomLevel = 1;
            // Border 2 sizes the preview from screenHeight before the delayed blur and scale-mode
            // step.
            magicActivity.previewView.setViewSize(magicActivity.screenHeight);
            magicActivity.handler.postDelayed(new DelayedResetRunnable(this), 1000);
        }
    }

    @Override
    public final void onBorderConfirmed() {
        magicActivity.hideBottomPanels();
    }

    @Override
    public final void onBorderChanged(int width, int height, int border) {
        magicActivity.borderStyle = bottomBar.getMode();
        magicActivity.aspectX = width;
        magicActivity.aspectY = height;
        VMagicActivity.resetSaved(magicActivity);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(magicActivity.bottomLayout);
        if (border == 0)
        {
            cs.setDimensionRatio(magicActivity.previewView.getId(), width + ":" + height);
            // A width of 16 gets zoomLevel 6, and its delayed reset is posted only when the
            // preview is not already in scale mode 6. Other widths get zoomLevel 3 and
            // ShowFrameRunnable.
            if(width == 16){
                magicActivity.zoomLevel = 6;
                cs.applyTo(magicActivity.bottomLayout);
                if(magicActivity.previewView.getScaleMode() != 6){
                    magicActivity.handler.postDelayed(new ResetPreviewRunnable(this), 1000);
                }
            }else{
                magicActivity.zoomLevel = 3;
                cs.applyTo(magicActivity.bottomLayout);
                magicActivity.handler.postDelayed(new ShowFrameRunnable(this), 1000);
            }
        }else if(border == 1){
            magicActivity.zoomLevel = 2;
            cs.setDimensionRatio(magicActivity.previewView.getId(),"");
            cs.applyTo(magicActivity.bottomLayout);
            magicActivity.handler.postDelayed(new PausePreviewRunnable(this), 1000);
        }else if(border == 2)
        {
            magicActivity.zoomLevel = 1;
            cs.setDimensionRatio(magicActivity.previewView.getId(),"");
            cs.applyTo(magicActivity.bottomLayout);
            magicActivity.previewView.setViewSize(magicActivity.screenHeight);
            magicActivity.handler.postDelayed(new StepPreviewRunnable(this), 1000);
        }
    }

    /**
     * Its getMode value becomes the activity's borderStyle on each preview or change.
     */
    final VBottomBorderBar bottomBar;
    /**
     * Activity whose preview, layout, handler and border fields all callbacks write; the posted
     * runnables reach it through this field.
     */
    final VMagicActivity magicActivity;
}
