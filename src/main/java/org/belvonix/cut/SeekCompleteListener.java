/*
 * On each finished seek, this clears the view's seeking flag and, if the view has a handler, posts
 * a PendingSeekRunnable built from this listener to it.
 */
package org.belvonix.cut;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final PreparedListener listener;

	SeekCompleteListener(PreparedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer) {
		listener.view.seeking = false;
		if (listener.view.handler != null) {
			listener.view.handler.post(new PendingSeekRunnable(this));
		}
	}
}
