package org.dorvatia.lib.videoeffect.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;

/**
 * Plays a video clip between a start and an end position, looping, with an optional music track
 * beside it. The video plays through one MediaPlayer on a TextureView, the music through a second
 * one. Positions are milliseconds; volumes are 0 to 1.
 */
public class VeVideoShowView2 extends FrameLayout implements TextureView.SurfaceTextureListener {
    final Context context;
    final Handler handler = new Handler();
    MediaPlayer videoPlayer;
    MediaPlayer audioPlayer;
    PlaybackCallback playbackCallback;
    View playerView;
    View gifStickerView;
    boolean released;
    boolean notifyPrepared;
    boolean seeking;
    final List<Integer> pendingSeeks = new ArrayList<Integer>();
    int startPosition;
    int endPosition;
    float videoVolume = 1f;
    float audioVolume = 1f;
    final Runnable progressRunnable = new PlaybackProgressRunnable(this);
    private Surface surface;
    private String videoPath;
    private int duration;
    private int videoWidth;
    private int videoHeight;
    private int rotation;
    private int fitOption = 1;
    private float speed = 1f;
    private String audioPath;
    private int audioStart;
    private int audioEnd = -1;
    private boolean playWhenReady;

    public VeVideoShowView2(Context context) {
        this(context, null);
    }

    public VeVideoShowView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        playerView = textureView;
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public final void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    /** Sizes the picture to the largest box of the video's shape within width x height. */
    public final void setSize(int width, int height) {
        int w = width;
        int h = height;
        int vw = rotation % 180 == 0 ? videoWidth : videoHeight;
        int vh = rotation % 180 == 0 ? videoHeight : videoWidth;
        if (vw > 0 && vh > 0) {
            if (width * vh > height * vw) {
                w = height * vw / vh;
            } else {
                h = width * vh / vw;
            }
        }
        LayoutParams params = (LayoutParams) playerView.getLayoutParams();
        params.width = w;
        params.height = h;
        playerView.setLayoutParams(params);
    }

    /** Reads the clip's length and size; the play range becomes the whole clip. */
    public final void setVideoPath(String path, boolean play) {
        videoPath = path;
        released = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        if (!play || endPosition <= startPosition || endPosition > duration) {
            startPosition = 0;
            endPosition = duration;
        }
        playWhenReady = play;
        setupPlayer();
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Opens the video player on the picture's surface; it starts once prepared when asked to. */
    final void setupPlayer() {
        if (videoPath == null || surface == null) {
            return;
        }
        releaseVideoPlayer();
        try {
            videoPlayer = new MediaPlayer();
            videoPlayer.setDataSource(videoPath);
            videoPlayer.setSurface(surface);
            videoPlayer.setOnPreparedListener(new PreparedListener(this));
            videoPlayer.setOnCompletionListener(new LoopCompletionListener(this));
            videoPlayer.setOnErrorListener(new PlayerErrorListener(this));
            videoPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
            notifyPrepared = true;
            videoPlayer.prepareAsync();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            releaseVideoPlayer();
        }
    }

    /** Prepared: the volume is applied; playback starts only when it was asked for. */
    final void onVideoPrepared() {
        applyVolume();
        if (speed != 1f) {
            applySpeed();
        }
        if (!playWhenReady && videoPlayer != null) {
            videoPlayer.seekTo(startPosition);
        }
    }

    /** Playback speed, 1 for normal; also handed to the export. */
    public final void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (videoPlayer != null && android.os.Build.VERSION.SDK_INT >= 23) {
            try {
                boolean playing = videoPlayer.isPlaying();
                videoPlayer.setPlaybackParams(videoPlayer.getPlaybackParams().setSpeed(speed));
                if (!playing) {
                    videoPlayer.pause();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    final void applyVolume() {
        if (videoPlayer != null) {
            videoPlayer.setVolume(videoVolume, videoVolume);
        }
        if (audioPlayer != null) {
            audioPlayer.setVolume(audioVolume, audioVolume);
        }
    }

    final void startPlayback() {
        if (videoPlayer != null && playWhenReady) {
            videoPlayer.start();
            handler.post(new AudioPlayRunnable(this, audioPath, audioStart));
            scheduleProgressUpdate();
            if (playbackCallback != null) {
                playbackCallback.onPlaybackStarted();
            }
        }
    }

    /** Plays again from the start of the range. */
    final void restartPlayback() {
        if (videoPlayer == null || released) {
            return;
        }
        seekTo(0);
        startPlayback();
    }

    final void scheduleProgressUpdate() {
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 50L);
    }

    final void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    /** Keeps the music playing beside the video. */
    final void syncAudio() {
        if (audioPath != null && (audioPlayer == null || !audioPlayer.isPlaying())) {
            handler.post(new AudioPlayRunnable(this, audioPath, audioStart));
        }
    }

    /** Moves the animated stickers, if any, to the frame of the given position. */
    final void animateStickers(int position) {
        if (gifStickerView != null) {
            handler.post(new StickerIndexTask(this, position));
        }
    }

    public final void play() {
        playWhenReady = true;
        if (videoPlayer == null) {
            setupPlayer();
        } else if (!videoPlayer.isPlaying()) {
            startPlayback();
        }
    }

    public final void pause() {
        playWhenReady = false;
        stopProgressUpdates();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    public final void stopPlayback() {
        pause();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    public final boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /** Seeks within the range: 0 is its start. Seeks asked for while one runs are queued. */
    public final void seekTo(int position) {
        if (videoPlayer == null) {
            return;
        }
        if (seeking) {
            pendingSeeks.add(position);
            return;
        }
        seeking = true;
        videoPlayer.seekTo(startPosition + position);
        if (playbackCallback != null) {
            playbackCallback.seekTo(position);
        }
    }

    /** Takes the display option chosen on the cut bar (1 to 5) and replays the range. */
    public final void seekToPosition(int option) {
        fitOption = option;
        seekTo(0);
    }

    /** The range moved: start and end become the new ends, and the picture shows position. */
    public final void setRange(int position, int start, int end) {
        setPlayRange(start, end);
        if (videoPlayer != null) {
            seeking = true;
            videoPlayer.seekTo(position);
        }
    }

    public final void setPlayRange(int start, int end) {
        startPosition = Math.max(0, start);
        endPosition = end <= 0 || end > duration ? duration : end;
    }

    public final void setAudioSource(String path, int start, int end) {
        clearAudioSource();
        audioPath = path;
        audioStart = start;
        audioEnd = end;
    }

    public final void clearAudioSource() {
        audioPath = null;
        if (audioPlayer != null) {
            try {
                audioPlayer.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            audioPlayer = null;
        }
    }

    /** Opens the music track so that it starts with the video. */
    public final void prepare() {
        if (audioPath != null && audioPlayer == null) {
            audioPlayer = MediaPlayer.create(context, Uri.parse(audioPath));
            if (audioPlayer != null) {
                audioPlayer.setOnErrorListener(new ReleaseOnErrorListener(this));
                audioPlayer.setVolume(audioVolume, audioVolume);
            }
        }
    }

    /** Volumes in percent, the video's first. */
    public final void setVolume(int videoPercent, int musicPercent) {
        videoVolume = videoPercent / 100f;
        audioVolume = musicPercent / 100f;
        applyVolume();
    }

    public final void setVideoVolume(float volume) {
        videoVolume = volume;
        applyVolume();
    }

    public final void setMusicVolume(float volume) {
        audioVolume = volume;
        applyVolume();
    }

    public final float getVideoVolume() {
        return videoVolume;
    }

    public final float getMusicVolume() {
        return audioVolume;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getStartTime() {
        return startPosition;
    }

    public final int getEndTime() {
        return endPosition;
    }

    public final int getPlayDuration() {
        return endPosition - startPosition;
    }

    public final int getCurrentPosition() {
        return videoPlayer == null ? startPosition : videoPlayer.getCurrentPosition();
    }

    public final int getVideoWidth() {
        return videoWidth;
    }

    public final int getVideoHeight() {
        return videoHeight;
    }

    /** The clip, its range, rotation, display option and sound as an export request. */
    public final VepVideoConvertParam buildConvertParam() {
        VepVideoConvertParam param = new VepVideoConvertParam();
        param.inputPath = videoPath;
        param.startTime = startPosition;
        param.endTime = endPosition;
        param.width = videoWidth;
        param.height = videoHeight;
        param.rotation = rotation;
        param.speed = speed;
        param.previewMode = fitOption;
        param.musicPath = audioPath;
        param.musicStart = audioStart;
        param.keepAudio = videoVolume > 0f;
        param.volume = Math.round(videoVolume * 100);
        return param;
    }

    private void releaseVideoPlayer() {
        stopProgressUpdates();
        if (videoPlayer != null) {
            try {
                videoPlayer.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            videoPlayer = null;
        }
    }

    public final void release() {
        released = true;
        releaseVideoPlayer();
        clearAudioSource();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        setupPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        releaseVideoPlayer();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
