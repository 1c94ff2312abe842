package org.dorvatia.lib.slideshow.activity;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    
    final SsShareActivity activity;

    ShareClickListener(SsShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    /**
     * Posts AutoResumeTask when export settings exist and no save is running. Otherwise, in share
     * mode, calls playSavedVideo directly. In any other case the click does nothing.
     */
    @Override
    public final void onClick(View view) {
        if (this.activity.convertParam != null && !this.activity.isSaving){
            this.activity.delayHandler.post(new AutoResumeTask(this));
        } else if (this.activity.isShareMode) {
            this.activity.playSavedVideo();
        }
    }
}
