/*
 * Applies a chosen filter to the resources in the editor session and refreshes the preview so the
 * change shows. It also logs the filter label, and closing the filter panel hides the bottom
 * panels.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

import com.pribelio.videoeffecs.ui.BottomFilterListener;

final class FilterApplyListener implements BottomFilterListener {

  final VMagicActivity activity;

  FilterApplyListener(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFilterSelected(FilteredResItem filter) {
    VMagicActivity.resetSaved(activity);
    if (activity.editorSession != null) {
      for (int i = 0; i < activity.editorSession.getResCount(); ++i) {
        VeInputRes res = activity.editorSession.getRes(i);
        // Each index is read back and checked against the session; null slots and any resource
        // that containsRes rejects are skipped.
        if (res != null && activity.editorSession.containsRes(res)) {
          res.setFilter(filter);
          VMagicActivity.resetSaved(activity);
        }
      }
      if (activity.previewView != null) {
        activity.previewView.refreshTexture();
        // After the texture refresh, the preview seeks to where it is to show the filter.
        activity.previewView.seekTo(activity.previewView.getPlayPosition());
      }
    }
    // A null filter is still set on the resources; only the log entry needs a label.
    if (filter != null) {
      com.dorvatia.logcat.AnalyticsHelper.getInstance().appendLog("filter_" + filter.getLabel());
    }
  }

  @Override
  public final void onClose() {
    activity.hideBottomPanels();
  }
}
