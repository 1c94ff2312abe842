/*
 * Reacts to the cut bar: range changes pause playback and apply the new range; cancel restores the
 * full video; confirm enforces a minimum length; cancel and confirm both detach and release the
 * effect panel and end the edit. An option pick sets playback speed and posts a seek, and reverse
 * starts export. Follow-up work after range changes and cancel is posted as runnables.
 */
package org.dorvatia.lib.videoeffect;

import android.view.ViewGroup;
import android.widget.Toast;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.videoeffect.view.CutBarCallback;
import org.dorvatia.lib.videoeffect.view.VeVideoShowView2;

final class PlayerListener implements CutBarCallback{

    final  VideoEffectReverseActivity activity;

    PlayerListener(VideoEffectReverseActivity videoEffectReverseActivity){
        this.activity = videoEffectReverseActivity;
    }
    @Override
    public final void onRangeChanged(int start, int offset, int duration) {
        this.activity.pausePlayback();
        if(this.activity.videoShowView != null) {
            this.activity.videoShowView.setRange(start, offset, duration);
        }
        // The activity records the offset argument, not start, as its start position, along with
        // the new duration.
        this.activity.startPosition = offset;
        this.activity.videoDuration = duration;
        this.activity.handler.post(new PlayerTimeUpdater(this));
    }

    @Override
    public final void onCancel() {
        this.activity.prepareEdit();
        this.activity.pausePlayback();
        if(this.activity.videoShowView != null) {

            // Cancel resets to the whole clip: range 0 to the full duration, start position 0.
            int cancelDuration = this.activity.videoShowView.getDuration();
            this.activity.videoShowView.setRange(0, 0, cancelDuration);
            this.activity.startPosition = 0;
            this.activity.videoDuration = cancelDuration;
        }
        if(this.activity.effectPanel != null){
            ViewGroup  parent = (ViewGroup) this.activity.effectPanel.getParent();
            // The panel is detached from its parent before being released, and only when it really
            // is that parent's child.
            if(parent != null && (parent.indexOfChild(this.activity.effectPanel) >= 0)) {
                parent.removeView(this.activity.effectPanel);
            }
            this.activity.effectPanel.release();
            this.activity.releaseEffectPanel();
        }
        this.activity.finishEdit();
        this.activity.handler.post(new DurationInitRunnable(this));
    }

    @Override
    public final void onReverse() {
        this.activity.startExport();
    }

    @Override
    public final void onOptionSelected(int position) {
        this.activity.pausePlayback();
        // Option 5 slows playback to 0.5625; every other option plays at 1.0.
        if(position == 5) {
            this.activity.setPlaybackSpeed(0.5625f);
        } else {
            this.activity.setPlaybackSpeed(1.0f);
        }

        if(this.activity.videoShowView != null) {
            this.activity.handler.post(new SeekToPositionRunnable(this, position));
        }

    }

    @Override
    public final void onConfirm() {
        this.activity.prepareEdit();
        VeVideoShowView2  videoShowView = this.activity.videoShowView;
        // The minimum-span check applies only to videos longer than 2000; e.g. start 1000 and end
        // 2500 span 1500, so a toast shows and confirm returns before the panel is removed.
        if(this.activity.videoShowView.getDuration() > 2000){
            int startPos = this.activity.videoShowView.getStartTime();
            int endPos = this.activity.videoShowView.getEndTime();
            if(endPos - startPos < 2000){
                String template = this.activity.getResources().getString(R.string.video_min_length);
                String msg =  String.format(template, 2);
                Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(this.activity.effectPanel != null){
            ViewGroup parent = (ViewGroup) this.activity.effectPanel.getParent();
            if(parent != null && (parent.indexOfChild(this.activity.effectPanel) >= 0)) {
                parent.removeView(this.activity.effectPanel);
            }
            this.activity.effectPanel.release();
            this.activity.releaseEffectPanel();
        }
        this.activity.finishEdit();
    }
}
