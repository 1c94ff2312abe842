/*
 * Plays one segment of an audio source over and over through a MediaPlayer. prepare() releases any
 * old player, builds a new one from the source and records the segment end, and seekTo() then sets
 * the segment start. scheduleLoop() seeks to the start and posts loopTask to run just before the
 * end. When the seek finishes, onSeekComplete() starts playback, and loopTask calls scheduleLoop()
 * again, so the segment repeats. pause(), stop() and release() remove any pending loopTask so that
 * no loop starts after them.
 */
package org.dorvatia.musiclibrary.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class AudioController implements MediaPlayer.OnSeekCompleteListener {

	/**
	 * Kept as given, even when a file scheme is added to the player's copy.
	 */
	private String dataSource;
	private float volume = 1.0f;
	private boolean looping = true;
	/**
	 * Segment start in milliseconds; each loop seeks back here.
	 */
	private int position = 0;
	/**
	 * Segment end in milliseconds; -1 in prepare() means the player's own duration is used.
	 */
	private int duration = -1;

	private MediaPlayer player = new MediaPlayer();
	private static final String TAG = "AudioController";

	public AudioController() {
		// Handler() binds to the Looper of the constructing thread, so loopTask runs on that
		// thread.
		handler = new Handler();
	}

	public void prepare(Context context, String dataSource, int duration) {
		this.dataSource = dataSource;
		position = 0;
		this.duration = duration;

		try {
			// The previous player is released first, so switching sources does not leak it.
			if (player != null) {
				player.release();
			}
			Uri uri = Uri.parse(dataSource);
			// 是否包含资源前缀，不包含加上file://
			if (uri.getScheme() == null) {
				uri = new Uri.Builder().scheme("file").path(dataSource).build();
			}
			player = MediaPlayer.create(context, uri);
			// MediaPlayer.create returns null when it fails, and prepared records that result.
			prepared = player != null;
			player.setVolume(volume, volume);
			if (this.duration == -1) {
				this.duration = player.getDuration();
			}

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void release() {
		dataSource = null;
		volume = 1.0f;
		handler.removeCallbacks(loopTask);
		try {
			player.release();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			// Set in finally, so the field is null even when release() throws; later calls then
			// throw inside their own try blocks.
			player = null;
		}
	}

	private Handler handler;

	private long startTime;

	/**
	 * Cap in milliseconds on the total loop time, counted from startTime; -1 turns the cap off.
	 */
	private long tailLoopTime = -1;

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Playback starts only once the seek has landed, so every loop begins exactly at position.
		mp.start();
	}

	public void scheduleLoop() {
		try {
			player.seekTo(position);
			player.setOnSeekCompleteListener(this);
			if (looping) {
				if (startTime == -1) {
					startTime = System.currentTimeMillis();
				}
				// re-run shortly before the segment (or the remaining total loop time) ends
				if (tailLoopTime != -1 && tailLoopTime - (System.currentTimeMillis() - startTime) < duration - position) {
					new StringBuilder().append("last inner loop : ").append(String.valueOf((System.currentTimeMillis() - startTime) / 1000)).toString();
					handler.postDelayed(loopTask, tailLoopTime - (System.currentTimeMillis() - startTime) - 10);
					startTime = -1;
				} else {
					// Fires 10 ms before the segment end; for position 2000 and duration 10000 the
					// delay is 7990 ms.
					handler.postDelayed(loopTask, duration - position - 10);
					new StringBuilder().append("inner loop : ").append(String.valueOf((System.currentTimeMillis() - startTime) / 1000)).toString();
					Log.i(TAG, "inner loop : " + position + "  " + duration);
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	private Runnable loopTask = new LoopRunnable(this);

	private boolean prepared = false;

	public void stop() {
		prepared = false;
		try {
			player.stop();
			handler.removeCallbacks(loopTask);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void pause() {
		try {
			player.pause();
			handler.removeCallbacks(loopTask);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public boolean isPlaying() {
		try {
			return player.isPlaying();
		} catch (Exception e) {
			return false;
		}
	}

	public void seekTo(int position, int duration) {
		this.duration = duration;
		this.position = position;
		// Removing the pending task first keeps a second loop from being queued.
		handler.removeCallbacks(loopTask);
		scheduleLoop();
	}
}
