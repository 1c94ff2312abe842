/*
 * Carries edits from the clip edit panel into the activity's clips and preview player. Each
 * editing callback calls VepVideoEditorActivity.ensureEditable, changes fields on the VeInputRes
 * objects the panel hands over, then seeks the player, mostly to the affected clip's start in
 * inputList or to the present play position. Thumbnail redraws after scale and transition changes,
 * and busy-state changes, are posted through activity.handler, so they run after the current call
 * returns.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.Intent;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.List;

import org.dorvatia.lib.slideshow.utils.AppStorageDirs;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.view.EditViewListener;

final class EditActionListener implements EditViewListener
{
    final VepVideoEditorActivity activity;
    
    EditActionListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void applyDuration(final List<VeInputRes> list, final float duration) {
        activity.setAllDurations(list, duration);
    }
    
    @Override
    public final void onEditStart() {
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
        }
    }
    
    @Override
    public final void applyEffect(final List<VeInputRes> list, final int degrees, final boolean flipHorizontal, final boolean flipVertical) {
        VepVideoEditorActivity.ensureEditable(activity);
        // The clip under the playhead is found before any change, and it decides where the preview
        // seeks once the edit is done.
        VeInputRes current = null;
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
            if (activity.inputList != null) {
                current = activity.inputList.findResAtTime(activity.videoView.getPlayPosition());
            }
        }
        if (list != null) {
            // If the playhead clip is not among the edited ones, the last edited clip is used
            // instead, so the seek lands on a clip that changed.
            if ((current == null || !list.contains(current)) && list.size() > 0) {
                current = list.get(list.size() - 1);
            }
            for (final VeInputRes res : list) {
                int rotation;
                // Bring the rotation into [0, 360)
                for (rotation = res.rotation3 + degrees; rotation < 0; rotation += 360) {}
                // For example, rotation3 270 plus degrees 180 gives 450, which is brought down to
                // 90, and 0 plus -90 gives 270.
                for (; rotation >= 360; rotation -= 360) {}
                boolean flipH = res.flipHorizontal;
                boolean flipV = res.flipVertical;
                // On a quarter turn the axes are swapped, so the flips are too
                if (res.cropWidth + rotation != 90 && res.cropWidth + rotation != 270) {
                    if (flipHorizontal) {
                        flipH = !flipH;
                    }
                    if (flipVertical) {
                        flipV = !flipV;
                    }
                }
                else {
                    if (flipHorizontal) {
                        flipV = !flipV;
                    }
                    if (flipVertical) {
                        flipH = !flipH;
                    }
                }
                res.rotation3 = rotation;
                res.flipHorizontal = flipH;
                res.flipVertical = flipV;
            }
        }
        // With a player present, the preview always seeks after the edit: to the chosen clip's
        // start, or to the present position when no clip was chosen.
        if (activity.videoView != null) {
            if (current != null && activity.inputList != null) {
                final int startTime = activity.inputList.startTimeOf(current);
                activity.videoView.seekTo(startTime);
            }
            else {
                activity.videoView.seekTo(activity.videoView.getPlayPosition());
            }
        }
    }
    
    @Override
    public final void applyPlacement(final VeInputRes res, final int edge, final int s, final int e) {
        // Nothing happens for a clip that is not in inputList, so a reference the panel still
        // holds to a removed clip changes nothing.
        if (res != null && activity.inputList != null && activity.inputList.containsRes(res)) {
            VepVideoEditorActivity.ensureEditable(activity);
            res.startTime = s;
            res.endTime = e;
            // The total length is computed after the new start and end are stored, so the seek bar
            // maximum and the total time label both include the trim.
            final int maxTime = activity.inputList.computeTotalDuration();
            int seekPosition = activity.inputList.startTimeOf(res);
            // When the end handle moved, seek to just before the clip's new end
            if (edge == e) {
                // Worked example: a clip placed at 5000 ms with s 1000 and e 4000 gives 5000 - 10
                // + 3000 - 2 = 7988, twelve milliseconds before 5000 + 3000.
                seekPosition -= 10;
                seekPosition = seekPosition + (e - s) - 2;
            }
            activity.timeSeekBar.setMax(maxTime);
            activity.timeSeekBar.setProgress(seekPosition);
            // Times are milliseconds shown as minutes:seconds; 75000 gives "01:15", and minutes do
            // not wrap, so 3700000 gives "61:40".
            activity.currentTimeView.setText(String.format("%02d:%02d", new Object[] { seekPosition / 1000 / 60, seekPosition / 1000 % 60 }));
            activity.totalTimeView.setText(String.format("%02d:%02d", new Object[] { maxTime / 1000 / 60, maxTime / 1000 % 60 }));
            if (activity.imageListView != null) {
                activity.imageListView.notifyDataChanged();
            }
            if (activity.videoView != null) {
                activity.videoView.commitChanges();
                activity.videoView.seekTo(seekPosition);
            }
        }
    }
    
    @Override
    public final void setSelectedItems(final List<VeInputRes> list, final int scaleMode) {
        // A null or empty list, or no inputList, leaves everything untouched, including the
        // delayed redraw.
        if (activity.inputList != null && list != null && list.size() > 0) {
            VepVideoEditorActivity.ensureEditable(activity);
            for (final VeInputRes res : list) {
                res.fitMode = scaleMode;
                VepVideoEditorActivity.refreshPreview(activity);
            }
            if (activity.videoView != null) {
                activity.videoView.seekTo(activity.videoView.getPlayPosition());
            }
            // The thumbnail list is redrawn one second after the change by RefreshAfterScaleTask
            // rather than at once.
            activity.handler.postDelayed(new RefreshAfterScaleTask(this), 1000L);
        }
    }
    
    @Override
    public final void applyTransition(final List<VeInputRes> list, final boolean loops, final int loopCount, final int duration) {
        if (activity.inputList != null && list != null && list.size() > 0) {
            VepVideoEditorActivity.ensureEditable(activity);
            for (final VeInputRes res : list) {
                res.looping = loops;
                // With looping on, loopCount goes into transitionType, and a count of zero or less
                // is stored as 1; with looping off only the transition's duration changes, and a
                // clip without a transition is left as it is.
                if (loops) {
                    res.transitionType = loopCount;
                    if (loopCount <= 0) {
                        res.transitionType = 1;
                    }
                }
                else {
                    if (res.transition != null) res.transition.durationMs = duration;
                }
                VepVideoEditorActivity.refreshPreview(activity);
            }
            if (activity.videoView != null) {
                activity.videoView.seekTo(activity.videoView.getPlayPosition());
            }
            activity.handler.postDelayed(new RefreshAfterTransitionTask(this), 1000L);
        }
    }
    
    @Override
    public final void dismiss() {
        // The steps run in order: playback pauses, the activity re-syncs inputList, the list
        // recomputes its duration, and only then are the views and thumbnails refreshed from it.
        VepVideoEditorActivity.ensureEditable(activity);
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
        }
        activity.syncInputList();
        if (activity.inputList != null) {
            activity.inputList.updateDuration();
        }
        VepVideoEditorActivity.refreshViews(activity);
        if (activity.imageListView != null) {
            activity.imageListView.notifyDataChanged();
        }
    }
    
    @Override
    public final void reverseVideo(final VeInputRes res) {
        // Only clips with resType 0, a cacheKey and an existing file at that path are reversed; a
        // failed file check is logged and returns without starting anything.
        if (res != null && res.resType == 0 && res.cacheKey != null) {
            try {
                if (!new File(res.cacheKey).exists()) {
                    return;
                }
            }
            catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return;
            }
            final Intent intent = new Intent(activity, VepVideoReverseActivity.class);
            intent.putExtra("inputFile", res.cacheKey);
            // The extras carry the source file, an output folder named Reverse under the app
            // storage directory, the clip's trim and full length, and an insert position just
            // after the clip, or -1 without an inputList.
            intent.putExtra("outputPath", AppStorageDirs.getAppStorageDir(activity) + File.separator + "Reverse");
            intent.putExtra("mNowStartTime", (int) res.startTime);
            intent.putExtra("mNowEndTime", (int) res.endTime);
            intent.putExtra("mTotalMaxTime", (int) res.mediaDuration);
            if (activity.inputList != null) {
                intent.putExtra("mInsertPos", activity.inputList.indexOfRes(res) + 1);
            }
            else {
                intent.putExtra("mInsertPos", -1);
            }
            if (activity.videoView != null) {
                // The player is released before the reverse screen starts, and reverseStarted
                // marks that this happened.
                activity.reverseStarted = true;
                activity.videoView.release();
                System.gc();
            }
            activity.startActivityForResult(intent, 769);
        }
    }
    
    @Override
    public final void onSave() {
        VepVideoEditorActivity.hideEditPanel(activity);
    }
    
    @Override
    public final void onRefresh() {
        activity.isPanelShowing = false;
        if (activity.editView != null) {
            VepVideoEditorActivity.dismissEditView(activity);
        }
    }
    
    @Override
    public final void setBusy(final boolean loading) {
        // This is posted rather than run inline, so the dialog is shown or dismissed on the
        // handler's thread, whatever thread calls setBusy.
        activity.handler.post(new LoadingStateTask(this, loading));
    }
    
    @Override
    public final VeInputRes getSelectedItem() {
        // Returns the clip under the playhead, or null if either the player or inputList is
        // missing.
        VeInputRes res;
        if (activity.videoView != null && activity.inputList != null) {
            final int position = activity.videoView.getPlayPosition();
            res = activity.inputList.findResAtTime(position);
        }
        else {
            res = null;
        }
        return res;
    }
    
    @Override
    public final void selectItem(final VeInputRes res) {
        if (activity.videoView != null) {
            // The play button is hidden and the player seeks to the clip's start; with no player
            // nothing happens.
            activity.playButton.setVisibility(View.INVISIBLE);
            activity.videoView.seekTo(activity.inputList.startTimeOf(res));
        }
    }
    
    @Override
    public final void onRelease() {
        activity.isPanelShowing = false;
        if (activity.editView != null) {
            VepVideoEditorActivity.dismissEditView(activity);
        }
    }

    /** The fit-background panel's colour goes to the chosen clips: the background, or the border. */
    @Override
    public final void setBackground(final List<VeInputRes> list, final boolean background, final int color, final int borderColor) {
        // The preview is refreshed once, after every chosen clip has its colour.
        if (activity.inputList != null && list != null) {
            VepVideoEditorActivity.ensureEditable(activity);
            for (final VeInputRes res : list) {
                res.backgroundColor = background ? color : borderColor;
            }
            VepVideoEditorActivity.refreshPreview(activity);
        }
    }
}
