package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

/**
 * Pauses the video view on a click while it is playing and calls stopPlayer otherwise.
 */
final class PlayPauseClickListener implements View.OnClickListener{
    final VepVideoEditorActivity activity;
    PlayPauseClickListener(VepVideoEditorActivity act){
    	activity = act;
    }
    @Override
    public final void onClick(final View v) {
        // videoView is used without a null check, so this listener may only be attached once the
        // view exists.
        if(activity.videoView.isPlaying()){
        	activity.videoView.pausePlayer();
        }else{
        	activity.videoView.stopPlayer();
        }
    }
}
