/*
 * Connects the music cutting UI to the main activity. Each edit to the music resets the activity's
 * saved state, and the preview receives the trim range whenever it exists. Removing the music
 * clears musicPath and calls stopRecord on the preview.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.musiclibrary.ui.MusicCutBase;

final class MusicCallback extends MusicCutBase {
    final VMainActivity activity;

    MusicCallback(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void start() {
        this.activity.hideBottomPanels();
    }

    @Override
    public final void stop() {
        VMainActivity.resetSaved(this.activity);
        this.activity.musicPath = null;
        if(this.activity.previewView != null) {
            this.activity.previewView.stopRecord();
            this.activity.previewView.setTrimRange(100, 100);
        }

    }

    @Override
    public final void setRange(int start, int end) {
        // setRange only resets the saved state; the preview's trim range changes only through
        // setCutPosition.
        VMainActivity.resetSaved(this.activity);
    }

    @Override
    public final void setCutPosition(int start, int end) {
        VMainActivity.resetSaved(this.activity);
        if(this.activity.previewView != null) {
            this.activity.previewView.setTrimRange(start, end);
        }

    }

    @Override
    public final void reset() {
        if(this.activity.previewView != null) {
            // The preview is paused, then the music library opens (request 2); neither runs
            // without a previewView.
            this.activity.previewView.resumePlayer();
            VMainActivity.openMusicLibrary(this.activity);
        }

    }
}
