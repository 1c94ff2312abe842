/*
 * Applies a chosen filter to every clip in the main activity's input list, refreshes the preview,
 * then logs the filter label for analytics. Close hides the bottom panels.
 */
package com.pribelio.videoeffecs.activity;

import com.dorvatia.logcat.AnalyticsHelper;
import com.pribelio.videoeffecs.ui.BottomFilterListener;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class MainFilterApplyListener implements BottomFilterListener {
    final VMainActivity activity;

    MainFilterApplyListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterSelected(FilteredResItem filter) {
        VMainActivity.resetSaved(this.activity);
        if(this.activity.inputList != null) {
            for(int i = 0; i < this.activity.inputList.getResCount(); ++i) {
                VeInputRes res = this.activity.inputList.getRes(i);
                // Each index is checked for null and for still being in the list before setFilter.
                // A null filter is also passed to each clip; only the log skips it.
                if(res != null && this.activity.inputList.containsRes(res)) {
                    res.setFilter(filter);
                    VMainActivity.resetSaved(this.activity);
                }
            }

            if(this.activity.previewView != null) {
                // The texture is refreshed first, then the preview seeks to where it is to show
                // the filter.
                this.activity.previewView.refreshTexture();
                this.activity.previewView.seekTo(this.activity.previewView.getPlayPosition());
            }
        }

        if(filter != null) {
            AnalyticsHelper.getInstance().appendLog("editor_filter_" + filter.getLabel());
        }

    }

    @Override
    public final void onClose() {
        this.activity.hideBottomPanels();
    }
}
