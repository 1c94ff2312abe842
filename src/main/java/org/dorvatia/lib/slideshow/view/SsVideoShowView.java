/*
 * Plays a video clip between a start and an end time on a TextureView inside an inflated layout,
 * with a progress bar and a start button. The MediaPlayer gets its Surface in
 * onSurfaceTextureAvailable, which also prepares it the first time, and OnVideoPreparedListener
 * then calls play. play posts completionTask for the time left until the end time and starts
 * ProgressPollTask, which reposts itself every 100 ms; pause and completion remove both. These
 * Runnables share one Handler bound to the thread that built the view, and they read and write
 * this view's package-private fields.
 */
package org.dorvatia.lib.slideshow.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.dorvatia.lib.mediautils.VideoInfo;
import org.dorvatia.lib.slideshow.R;

/**
 * Description: 视频播放
 */
public class SsVideoShowView extends RelativeLayout implements TextureView.SurfaceTextureListener {
    // video player infomation
    private MediaPlayer mediaPlayer;
    /**
     * Bundle keys for the clip timings; getStartTime falls back to 0 and getEndTime falls back to
     * the media duration when a key is absent.
     */
    private static String maxTimeKey = "video_max_time";
    private static String startTimeKey = "video_start_time";
    private static String endTimeKey = "video_end_time";
    private static String audioStartTimeKey = "audio_start_time";
    private Bundle timings = new Bundle();
    private float playbackSpeed = 0.0f;
    private float volumeLeft = 1.0f;
    private float volumeRight = 1.0f;
    private float pitch = 1.0f;


    // video player UI
    private TextureView textureView;
    /**
     * Package-private so the helper Runnables and listeners in this package can update the UI and
     * the playback state.
     */
    ProgressBar progressBar;
    ImageView startButton;
    private Context context;
    VideoShowListener listener;

    // video player context info
    boolean prepared = false;
    /**
     * Read by OnVideoPreparedListener after preparation.
     */
    boolean paused = false;
    boolean completed = false;
    /**
     * Created with no Looper argument, so the posted tasks run on the thread that constructed the
     * view.
     */
    Handler handler = new Handler();
    private VideoInfo mediaDefaults = null;
    private Surface videoSurface = null;

    public SsVideoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SsVideoShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout as a child of this RelativeLayout.
        mInflater.inflate(R.layout.ve_view_video_show, this, true);

        // bind ui comonents
        textureView = (TextureView) this.findViewById(R.id.video_texture);
        // Surface callbacks drive setup: the player is given its Surface and prepared only once
        // the texture is available.
        textureView.setSurfaceTextureListener(this);
        progressBar = (ProgressBar) this.findViewById(R.id.video_progress);
        startButton = (ImageView) this.findViewById(R.id.btn_start);

        final SurfaceTexture surface = textureView.getSurfaceTexture();
    }

    public final void play() {
        int currentPosition = getCurrentPosition();

        // A position outside [startPosition, endPosition) restarts from startPosition with the
        // progress bar at 0.
        if (currentPosition < startPosition
                || currentPosition >= endPosition) {
            seek(startPosition);
            progressBar.setProgress(0);
        }
        if (completed) {
            completed = false;
            progressBar.setProgress(0);
        }
        startButton.setVisibility(View.INVISIBLE);

        // Existing callbacks are removed before posting, so only one completion and one poll are
        // pending at a time.
        handler.removeCallbacks(completionTask);
        // Delay is the time left in the clip, e.g. end 7000 and position 2000 fires after 5000 ms.
        handler.postDelayed(completionTask, getEndTime() - getCurrentPosition());
        handler.removeCallbacks(progressPoller);
        mediaPlayer.start();
        mediaPlayer.setLooping(false);
        startProgressPolling();
    }

    public final void pause() {
        try {
            // When nothing is playing, pause leaves the button, the callbacks and the player
            // untouched.
            if (mediaPlayer.isPlaying()) {
                startButton.setVisibility(View.VISIBLE);
                handler.removeCallbacks(completionTask);
                try {
                    stopProgressPolling();
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (Exception ex) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                }
            }
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Leaves the player paused at the new position; playback resumes only through play.
     */
    public final void seek(int pos) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(pos);
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

    public final boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Returns 0 when there is no player or when the query throws.
     */
    public final int getCurrentPosition() {
        int ret = 0;
        if (mediaPlayer != null) {
            try {
                ret = mediaPlayer.getCurrentPosition();
            } catch (Exception ex) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            }
        }
        return ret;
    }

    public final int getStartTime() {
        return timings.getInt(startTimeKey, 0);
    }

    public final int getEndTime() {
        return timings.getInt(endTimeKey, mediaDefaults.getDuration());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // The new Surface is handed to the player before the old one is released.
            Surface s = new Surface(surface);
            mediaPlayer.setSurface(s);
            if (videoSurface != null) {
                videoSurface.release();
            }
            videoSurface = s;
            try {
                // A failure here is caught so the seek below still runs.
                // Skipped once OnVideoPreparedListener has set prepared, so a later surface does not
                // start playback again.
                if (!prepared) {
                    mediaPlayer.setOnPreparedListener(new OnVideoPreparedListener(this));
                    mediaPlayer.prepare();
                }
            } catch (Exception ex) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            }

            mediaPlayer.seekTo(getCurrentPosition());
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Pausing also shows the start button and cancels the pending completion and polling.
        if (mediaPlayer != null) {
            pause();
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surface.getTimestamp() > 0) {
        } else {
        }
    }

    /**
     * Clip bounds in milliseconds, the same unit as MediaPlayer positions, used by play and
     * ProgressPollTask.
     */
    int startPosition = 0;
    int endPosition = 0;
    /**
     * Runs when playback reaches the end time.
     */
    Runnable completionTask = new ProgressCompletionTask(this);

    /**
     * This Runnable will move our progress bar
     */
    private Runnable progressPoller = new ProgressPollTask(this);

    /**
     * This method starts the polling for progress bar
     */
    final void startProgressPolling() {
        // Posts a single poll after 100 ms; ProgressPollTask keeps the cycle going by calling this
        // again.
        handler.postDelayed(progressPoller, 100);
    }

    /**
     * This method stops the polling
     */
    final void stopProgressPolling() {
        handler.removeCallbacks(progressPoller);
    }
}
