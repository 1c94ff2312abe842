/*
 * Music cut callbacks for the editor. Start hides the bottom panels, and stop clears the music
 * path and resets the preview's trim range. Range and cut changes mark the edit unsaved, cut
 * positions also go to the preview, and reset calls resumePlayer and opens the music library.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.musiclibrary.ui.MusicCutBase;

final class PreviewPlayerCallback extends MusicCutBase {

  final VMagicActivity activity;

  PreviewPlayerCallback(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void start() {
    activity.hideBottomPanels();
  }

  @Override
  public final void stop() {
    VMagicActivity.resetSaved(activity);
    activity.musicPath = null;
    if (activity.previewView != null) {
      activity.previewView.stopRecord();
      activity.previewView.setTrimRange(100, 100);
    }
  }

  @Override
  public final void setRange(int start, int end) {
    VMagicActivity.resetSaved(activity);
  }

  @Override
  public final void setCutPosition(int start, int end) {
    VMagicActivity.resetSaved(activity);
    if (activity.previewView != null) {
      activity.previewView.setTrimRange(start, end);
    }
  }

  @Override
  public final void reset() {
    if (activity.previewView != null) {
      activity.previewView.resumePlayer();
      activity.openMusicLibrary();
    }
  }
}
