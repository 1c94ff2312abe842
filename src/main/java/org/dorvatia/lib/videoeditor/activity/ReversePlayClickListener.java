/*
 * Toggles reverse-preview playback on a click. A playing video is paused and the play button
 * shown. Otherwise, playback resumes inside the trimmed range from startTime to endTime,
 * restarting from startTime when the current position is outside that range or close to its end.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class ReversePlayClickListener implements View.OnClickListener{
   final VepVideoReverseActivity activity;
   
   ReversePlayClickListener(VepVideoReverseActivity activity){
	   this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
	   if (activity.videoView != null) {
		   try {
			   if (activity.videoView.isPlaying()) {
				   activity.pauseAndShowPlay();
			   } else {
				   int pos = activity.videoView.getCurrentPosition();
				   // With startTime 2000 and endTime 8000, a position of 7950 is less than 100
				   // from the end, so playback restarts at 2000. So does a position of 1500 or
				   // 8000.
				   if (pos < activity.startTime || pos >= activity.endTime
						   || activity.endTime - pos < 100) {
					   activity.videoView.seekTo(activity.startTime);
				   }
				   VepVideoReverseActivity.resumePlayback(activity);
			   }
		   } catch (Exception e) {
			   // Any failure while toggling is printed, and the play button is hidden.
			   ThrowableExtension.printStackTrace(e);
			   activity.playButton.setVisibility(View.INVISIBLE);
		   }
	   }
   }
}
