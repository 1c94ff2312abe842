/*
 * Applies a filter chosen in the filter panel to clips, and closes that panel on confirm or
 * cancel, which do the same thing. A selection writes the filter into every listed clip still in
 * inputList, makes the player apply filters, seeks to the first listed clip's start, schedules a
 * thumbnail redraw one second later and logs the filter's label.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.dorvatia.logcat.AnalyticsHelper;

import java.util.List;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.view.FilterEditListener;

final class FilterApplyListener implements FilterEditListener
{
    final VepVideoEditorActivity activity;
    
    FilterApplyListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onConfirm() {
        activity.isPanelShowing = false;
        if (activity.filterPanel != null) {
            VepVideoEditorActivity.dismissFilterPanel(activity);
        }
    }
    
    @Override
    public final void onCancel() {
        activity.isPanelShowing = false;
        if (activity.filterPanel != null) {
            VepVideoEditorActivity.dismissFilterPanel(activity);
        }
    }
    
    @Override
    public final void onResSelected(final List<VeInputRes> list, final FilteredResItem filter) {
        if (list != null && list.size() > 0) {
            activity.playButton.setVisibility(View.VISIBLE);
            if (activity.inputList != null && list != null) {
                for (final VeInputRes res : list) {
                    // Clips no longer in inputList are skipped; a null filter is still written,
                    // and only the log is skipped.
                    if (res != null && activity.inputList.containsRes(res)) {
                        res.filter = filter;
                        VepVideoEditorActivity.ensureEditable(activity);
                    }
                }
                if (activity.videoView != null && list.size() > 0) {
                    final VeInputRes res = list.get(0);
                    // If the first listed clip is null, there is no seek and no delayed redraw,
                    // even when other clips got the filter.
                    if (res != null) {
                        final int startTime = activity.inputList.startTimeOf(res);
                        activity.videoView.applyFilter();
                        activity.videoView.seekTo(startTime);
                        activity.handler.postDelayed(new RefreshAfterFilterTask(this), 1000L);
                    }
                }
            }
            if (filter != null && filter != null) {
                AnalyticsHelper.getInstance().appendLog("am_filter_" + filter.getLabel());
            }
        }
    }
}
