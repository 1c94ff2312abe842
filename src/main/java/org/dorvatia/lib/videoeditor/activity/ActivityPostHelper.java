package org.dorvatia.lib.videoeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.FilterFactory;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.magic.ParticleFilter;
import org.dorvatia.lib.filter.gpu.magic.ParticleTrackManager;
import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import org.dorvatia.lib.filter.gpu.video.VideoFilterGroup;
import org.dorvatia.lib.mediautils.VideoInfo;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The template editor's preview player and the export's compositor. VeVideoImageShowView drives
 * it as the preview (clip by clip through an IjkMediaPlayer, music through a MediaPlayer, the
 * timeline position, trim, speed, volume, background and effects); it hosts the preview's
 * progress panel and loads the clips' thumbnails through the clip list. VideoExporter drives it
 * as the compositor: for the clip at hand it builds the GPU pipeline (the clip's filter, the
 * special effects, the particle tracks), switches effects and particles with the time, and hands
 * the clip's size, rotation, fit, background and image to the renderer through the callback.
 *
 * The preview draws the same pipeline: each clip opened or seeked, and each applyFilter, hands the
 * view the clip's pipeline through onFilterChanged.
 */
public class ActivityPostHelper extends GpuFilter {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Handler mainHandler = handler;
    PlayerCallback callback;
    UpdateListener updateListener;

    // The clip list and the playback position in it.
    VeResourceList resourceList;
    int curIndex;
    int segmentIndex;
    int playMode = PlayMode.NORMAL;
    boolean started;
    boolean startPending;
    boolean active;
    boolean ready;
    boolean released;
    int clipStart;
    int clipEnd;
    int pendingSeekMs;
    boolean seekPending;
    int seekPosition = -100;
    long lastUpdateTime;

    // The clip player.
    IMediaPlayer videoPlayer;
    boolean videoPrepared;
    boolean videoPlaying;
    boolean replayClip;
    boolean playerError;
    final Runnable progressRunnable = new ProgressUpdater(this);
    final ProgressUpdater seekUpdater = (ProgressUpdater) progressRunnable;
    final Runnable transitionRunnable = new TransitionCheckTask(this);
    /** The progress panel over the preview, if the host gives one. */
    public View panel;

    // The music.
    MediaPlayer musicPlayer;
    String musicPath;
    float musicVolume = 1.0f;
    int musicDuration = -1;
    int musicStart;

    // Thumbnails, loaded through the clip list's bitmap cache.
    VeResourceList thumbnailLoader;
    final Object thumbnailLock = new Object();
    boolean cacheDisabled;

    // Recording: the worker thread's handler.
    MessageHandler workHandler;
    boolean prepared;
    boolean running;

    // What is rendered.
    int volume = 100;
    float speed = 1.0f;
    int textureWidth;
    int textureHeight;
    int previewWidth;
    int previewHeight;
    int scaleMode = 3;
    int blurRadius = 16;
    boolean blurEnabled = true;
    int backgroundColor = Color.BLACK;
    int fitMode = 1;
    int transitionMs = 20;
    boolean fitRotated;
    int baseTime;
    int resIndex;
    VeInputRes currentRes;
    SpecialEffectStore effects;
    ParticleTrackManager magicEffect;
    ArrayList<VeParticleTrack> particleTracks = new ArrayList<>();
    private final List<ParticleFilter> particleFilters = new ArrayList<ParticleFilter>();
    final List<String> subtitles = new ArrayList<>();

    public ActivityPostHelper(Context context) {
        this.context = context;
    }

    /** The export's compositor: no preview player, only the per-clip state. */
    public ActivityPostHelper(Context context, byte unused) {
        this(context);
        active = true;
    }

    public final void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public final void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public final void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /** Starts the worker thread that stops the player and steps recording (MessageHandler). */
    public final void init() {
        HandlerThread thread = new HandlerThread("ve_preview");
        thread.start();
        workHandler = new MessageHandler(this, thread.getLooper());
        active = true;
        released = false;
    }

    // ===== the clip list =====

    public final void setResList(VeResourceList list) {
        resourceList = list;
        thumbnailLoader = list;
        ready = list != null;
        curIndex = 0;
        segmentIndex = 0;
        if (callback != null) {
            callback.onDurationChanged(getPlayPosition());
        }
    }

    public final void setResManager(VeResourceList list) {
        resourceList = list;
        thumbnailLoader = list;
    }

    public final VeResourceList getResList() {
        return resourceList;
    }

    public final void addClip(VeInputRes res) {
        if (resourceList != null) {
            resourceList.addRes(res);
            resourceList.updateDuration();
        }
    }

    public final int getCurrentIndex() {
        return curIndex;
    }

    public final int getTotalDuration() {
        return resourceList != null ? resourceList.computeTotalDuration() : 0;
    }

    /** The probed size and rotation of the current clip when it is a video. */
    public final VideoInfo getVideoInfo() {
        VeInputRes res = resourceList != null ? resourceList.getResClamped(curIndex) : null;
        return res != null && res.resType == 0 && res.cacheKey != null ? VideoInfo.fromPath(res.cacheKey) : null;
    }

    /** The position on the whole timeline: the clip's start plus the player's place in it. */
    public final int getPlayPosition() {
        VeInputRes res = resourceList != null ? resourceList.getRes(curIndex) : null;
        if (res == null) {
            return 0;
        }
        int inClip = 0;
        if (videoPlayer != null && videoPrepared) {
            try {
                inClip = (int) videoPlayer.getCurrentPosition() - clipStart;
            } catch (Exception ignored) {
            }
        }
        return resourceList.startTimeOf(res) + Math.max(0, inClip);
    }

    public final int getCurrentPosition() {
        return getPlayPosition();
    }

    // ===== playback =====

    public final boolean isPlaying() {
        try {
            return started && videoPlayer != null && videoPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /** Plays the whole list from the given clip (the first for null). */
    public final void playClip(VeInputRes res) {
        playMode = PlayMode.FULL;
        started = true;
        openClip(resourceList != null && res != null ? Math.max(0, resourceList.indexOfRes(res)) : 0, -1);
        if (!startPending) {
            startPending = true;
            handler.post(new StartPlaybackTask(this));
        }
    }

    /** Plays one clip in a loop, as the clip edit panels preview it. */
    public final void startClip(VeInputRes res) {
        playMode = PlayMode.SINGLE;
        started = true;
        replayClip = true;
        openClip(resourceList != null && res != null ? Math.max(0, resourceList.indexOfRes(res)) : 0, -1);
    }

    public final void pause() {
        if (videoPlayer != null && videoPrepared) {
            try {
                videoPlayer.pause();
            } catch (Exception ignored) {
            }
        }
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        videoPlaying = false;
        if (callback != null) {
            callback.onPlayingChanged(false);
        }
    }

    /** Pauses the preview: the view's resumePlayer, which its callers use while it plays, before an edit. */
    public final void reset() {
        pause();
    }

    /** Plays on from where the preview was paused, else from the current clip: the view's stopPlayer, used while it does not play. */
    public final void stop() {
        if (videoPlayer != null && videoPrepared && started) {
            resumePlayback(this);
        } else {
            playClip(resourceList != null ? resourceList.getRes(curIndex) : null);
        }
    }

    /** Stops the preview and goes back to the first clip at once, so that the caller's next seek opens its clip. */
    public final void resetPlayer() {
        resetPlayback(this);
    }

    /** Stops and resets the preview, then plays it from the start after 200 ms. */
    public final void restartPlayback() {
        handler.post(new DelayedResetTask(this));
    }

    public final void refreshPlayer() {
        refreshControls();
    }

    final void stopPlayback() {
        started = false;
        videoPlaying = false;
        stopProgress();
        handler.removeCallbacks(transitionRunnable);
        if (videoPlayer != null) {
            try {
                videoPlayer.pause();
            } catch (Exception ignored) {
            }
        }
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        if (callback != null) {
            callback.onPlayingChanged(false);
        }
    }

    /** Forgets the clip being played, back to the first one. */
    final void resetState() {
        curIndex = 0;
        segmentIndex = 0;
        playMode = PlayMode.NORMAL;
        replayClip = false;
        releaseVideoPlayer();
    }

    /** Plays the list again from the given timeline position. */
    final void restartAt(int position) {
        VeInputRes res = resourceList != null ? resourceList.findResAtTime(position) : null;
        playMode = PlayMode.FULL;
        started = true;
        openClip(res != null ? resourceList.indexOfRes(res) : 0, -1);
    }

    final void refreshControls() {
        if (callback != null) {
            callback.onPlayingChanged(isPlaying());
            callback.onPositionChanged(getPlayPosition());
        }
    }

    final void runPending() {
        if (resourceList != null) {
            resourceList.runPending();
        }
    }

    /** Opens clip index in the clip player; an image clip has no player and is timed instead. */
    final void openClip(int index, int seekMs) {
        releaseVideoPlayer();
        if (resourceList == null || index < 0 || index >= resourceList.getResCount()) {
            return;
        }
        curIndex = index;
        segmentIndex = index;
        VeInputRes res = resourceList.getRes(index);
        currentRes = res;
        clipStart = (int) res.startTime;
        clipEnd = res.endTime > 0 ? (int) res.endTime : (int) res.mediaDuration;
        if (callback != null) {
            callback.onStateChanged(res.rotation3, res.flipHorizontal, res.flipVertical);
            callback.onIndexChanged(res.backgroundColor);
            callback.onFilterChanged(getFilterGroup());
        }
        if (res.resType != 0 || res.cacheKey == null) {
            return;
        }
        try {
            videoPlayer = new IjkMediaPlayer();
            videoPlayer.setOnPreparedListener(new PlayerPreparedListener(this, seekMs));
            videoPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            videoPlayer.setOnErrorListener(new PlayerErrorListener(this));
            videoPlayer.setDataSource(res.cacheKey);
            float v = volume / 100.0f;
            videoPlayer.setVolume(v, v);
            videoPlayer.prepareAsync();
        } catch (Exception e) {
            playerError = true;
            releaseVideoPlayer();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private void releaseVideoPlayer() {
        videoPrepared = false;
        if (videoPlayer != null) {
            try {
                videoPlayer.release();
            } catch (Exception ignored) {
            }
            videoPlayer = null;
        }
    }

    /** Starts the prepared clip at position, and the progress loop. */
    final void startAt(int position) {
        if (videoPlayer == null) {
            return;
        }
        videoPlayer.seekTo(position);
        videoPlayer.start();
        onVideoStarted();
    }

    final void preparePlayback() {
        stopProgress();
        lastUpdateTime = 0;
        if (musicPath != null) {
            handler.post(new MediaPrepareTask(this, musicPath, musicStart));
        }
    }

    final void onVideoStarted() {
        videoPlaying = true;
        if (musicPlayer != null) {
            musicPlayer.start();
        }
        if (callback != null) {
            callback.onPlayingChanged(true);
        }
        postProgressUpdate();
    }

    /** The playhead goes to the view's onDurationChanged (its posMsec) on each step of the progress loop. */
    final void postProgressUpdate() {
        if (callback != null) {
            callback.onDurationChanged(getPlayPosition());
        }
        handler.postDelayed(progressRunnable, 30);
    }

    final void stopProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    /** The clip has reached its end point: on to the next clip once the transition check runs. */
    final void finishClip() {
        stopProgress();
        handler.post(transitionRunnable);
    }

    final void onPlaybackStopped() {
        stopProgress();
        if (callback != null) {
            callback.onPlayingChanged(false);
        }
    }

    /** The transition to the next clip; the preview shows it as the cut to that clip. */
    final void startTransition() {
        playTransition();
    }

    final void playTransition() {
        playNext(System.currentTimeMillis());
    }

    /** Moves on to the next clip, or stops after the last one. */
    final void playNext(long now) {
        selectSegment(this, curIndex + 1);
    }

    /** A position at the timeline's end goes to the end of the last clip. */
    public final void seekTo(int position) {
        VeInputRes res = resourceList != null ? resourceList.findResAtTime(Math.min(position, getTotalDuration() - 1)) : null;
        if (res == null) {
            return;
        }
        int index = resourceList.indexOfRes(res);
        int inClip = (int) res.startTime + position - resourceList.startTimeOf(res);
        if (index != curIndex || videoPlayer == null) {
            openClip(index, inClip);
        } else {
            applyFilter();
            if (videoPrepared) {
                videoPlayer.seekTo(inClip);
            }
        }
        if (callback != null) {
            callback.onPositionChanged(position);
        }
    }

    static void selectSegment(ActivityPostHelper host, int index) {
        if (host.resourceList == null || index >= host.resourceList.getResCount()) {
            host.stopPlayback();
            host.curIndex = 0;
            host.segmentIndex = 0;
            return;
        }
        host.openClip(index, -1);
    }

    static void refreshTimer(ActivityPostHelper host, long now) {
        host.playNext(now);
    }

    static void updateSeekPosition(ActivityPostHelper host, long now) {
        host.lastUpdateTime = now;
        if (host.callback != null) {
            host.callback.onPositionChanged(host.getPlayPosition());
        }
    }

    static void prepareSeek(ActivityPostHelper host) {
        host.seekPending = false;
        host.pause();
    }

    static void resetPlayback(ActivityPostHelper host) {
        host.stopPlayback();
        host.resetState();
    }

    static void resumePlayback(ActivityPostHelper host) {
        if (host.videoPlayer != null && host.videoPrepared) {
            host.started = true;
            host.videoPlayer.start();
            host.onVideoStarted();
        }
    }

    /** The worker's "play" message: the clip index and the mode. */
    static void access$1800(ActivityPostHelper host, int index, int mode) {
        host.playMode = mode;
        host.openClip(index, -1);
    }

    /** The worker's recording step: the position goes on to the listeners. */
    static void access$3700(ActivityPostHelper host) {
        updateSeekPosition(host, System.currentTimeMillis());
    }

    /** The worker's recording end. */
    static void access$3800(ActivityPostHelper host) {
        host.running = false;
        host.stopPlayback();
    }

    public final float getPlaybackSpeed() {
        return speed;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
        float v = volume / 100.0f;
        if (videoPlayer != null) {
            videoPlayer.setVolume(v, v);
        }
    }

    /** The music: a null path removes it. */
    public final void setMusic(String path, int start, float volume) {
        musicPath = path;
        musicStart = start;
        musicVolume = volume;
        musicDuration = -1;
        handler.post(new MediaPrepareTask(this, path, start));
    }

    /**
     * The clips' and the music's volume in percent: the view's setTrimRange, as the music bar's
     * volume slider calls it (100, 100 without music).
     */
    public final void setTrimRange(int videoVolume, int musicVolumePercent) {
        setVolume(videoVolume);
        musicVolume = musicVolumePercent / 100.0f;
        if (musicPlayer != null) {
            musicPlayer.setVolume(musicVolume, musicVolume);
        }
    }

    /** Takes the clip list's edits into the timeline. */
    public final void commit() {
        if (resourceList != null) {
            resourceList.updateDuration();
            if (callback != null) {
                callback.onDurationChanged(getPlayPosition());
            }
        }
    }

    // ===== what is rendered =====

    /** Hands the preview the current clip's pipeline, as the export draws it. */
    public final void applyFilter() {
        if (callback != null) {
            callback.onFilterChanged(getFilterGroup());
        }
    }

    public final void setFilterEffect(SpecialEffectStore store) {
        effects = store;
    }

    public final void setEffects(SpecialEffectStore store) {
        effects = store;
    }

    public final void setMagicEffect(ParticleTrackManager manager) {
        magicEffect = manager;
    }

    /** A touch track of the magic editor: drawn by the preview and kept by the magic manager for undo / redo. */
    public final void setParticleTrack(VeParticleTrack track) {
        particleTracks.add(track);
        if (magicEffect != null) {
            magicEffect.addParticleTrack(track);
        }
    }

    public final void setParticleTracks(ArrayList<VeParticleTrack> tracks) {
        particleTracks = tracks != null ? tracks : new ArrayList<VeParticleTrack>();
    }

    public final void addSubtitle(String path, int x, int y) {
        subtitles.add(path);
    }

    public final void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public final void setBackground(int color, boolean apply) {
        backgroundColor = color;
        blurEnabled = false;
        if (apply) {
            apply();
        }
    }

    public final void setBlurState(boolean enabled, int radius, int color) {
        blurEnabled = enabled;
        blurRadius = radius;
        backgroundColor = color;
    }

    public final void setBlur(int radius, boolean enabled) {
        blurRadius = radius;
        blurEnabled = enabled;
    }

    public final void setTextureSize(int width, int height) {
        textureWidth = width;
        textureHeight = height;
    }

    public final void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public final void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public final void setScaleMode(int mode) {
        scaleMode = mode;
    }

    /** Hands the new sizes and background to the preview. */
    public final void apply() {
        if (callback != null) {
            callback.onSizeChanged(outputWidth, outputHeight);
            callback.onProgress(scaleMode);
            callback.onIndexChanged(backgroundColor);
        }
    }

    /** What the export needs from the preview: the clips, output size, music, volume, effects. */
    public final void fillConvertParam(VepVideoConvertParam param) {
        if (resourceList != null) {
            param.inputResList = new ArrayList<>(resourceList.getResList());
        }
        param.width = outputWidth > 0 ? outputWidth : param.width;
        param.height = outputHeight > 0 ? outputHeight : param.height;
        param.musicPath = musicPath;
        param.musicStart = musicStart;
        param.volume = volume;
        param.speed = speed;
        param.particleTracks = new ArrayList<>(particleTracks);
        if (effects != null) {
            param.effectList = new ArrayList<>();
            for (int i = 0; i < effects.size(); i++) {
                param.effectList.add(effects.get(i));
            }
        }
    }

    // ===== recording (the preview is played through while the worker steps) =====

    public final void startRecord() {
        running = true;
        prepared = true;
        playClip(null);
    }

    public final void pauseRecord() {
        running = false;
        pause();
    }

    public final void stopRecord() {
        if (workHandler != null) {
            workHandler.sendEmptyMessage(258);
        }
    }

    public final void finishRecord() {
        stopRecord();
    }

    /** Undo of the magic editor: stops playback and takes the last touch track off the preview. */
    public final void prepareExport() {
        prepared = true;
        stopPlayback();
        if (magicEffect != null && magicEffect.getTrackCount() > 0) {
            particleTracks.remove(magicEffect.getParticleTrack(magicEffect.getTrackCount() - 1));
            magicEffect.recycleTrack();
        }
    }

    /** Redo of the magic editor: puts the last undone touch track back. */
    public final void cancelExport() {
        prepared = false;
        running = false;
        if (magicEffect != null && magicEffect.getRecycledCount() > 0) {
            magicEffect.restoreTrack();
            particleTracks.add(magicEffect.getParticleTrack(magicEffect.getTrackCount() - 1));
        }
    }

    // ===== the export's compositor =====

    /** Start of the current clip in the export, in seconds. */
    public final void setBaseTime(int seconds) {
        baseTime = seconds;
    }

    /** Fit mode of the clip: below 3 fills the frame, from 3 on the clip is letterboxed. */
    public final void setFitMode(int mode) {
        fitMode = mode;
        if (callback != null) {
            callback.onProgress(mode);
        }
    }

    public final void setTransition(int ms, boolean rotated) {
        transitionMs = ms;
        fitRotated = rotated;
    }

    public final void setBgColor(int color) {
        backgroundColor = color;
        if (callback != null) {
            callback.onIndexChanged(color);
        }
    }

    public final void setResIndex(int index) {
        resIndex = index;
        currentRes = resourceList == null ? null : resourceList.getRes(index);
    }

    /** A video clip: its frame size and orientation go to the renderer. */
    public final void setCurrentRes(VeInputRes res) {
        currentRes = res;
        if (callback != null && res != null) {
            callback.onSizeChanged(res.cropX, res.cropY);
            callback.onStateChanged(res.rotation3, res.flipHorizontal, res.flipVertical);
        }
    }

    /** An image clip: its picture goes to the renderer; false when it cannot be loaded. */
    public final boolean prepareImage() {
        VeInputRes res = resourceList == null ? null : resourceList.getRes(resIndex);
        if (res == null) {
            return false;
        }
        currentRes = res;
        Bitmap bitmap = resourceList.loadBitmapSync(context, res);
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (callback != null) {
            callback.onFrameCaptured(bitmap);
        }
        return true;
    }

    /** The outgoing clip's last frame stays on screen through its transition time. */
    public final boolean prepareTransition() {
        return currentRes != null;
    }

    /**
     * The pipeline for the current clip: its filter (the one the filter panel set, else the parcelled
     * type), the special effects, one filter per particle track.
     */
    public final FilterGroup getFilterGroup() {
        List<GpuFilter> filters = new ArrayList<GpuFilter>();
        if (currentRes != null && currentRes.filter != null) {
            filters.add(FilterFactory.createFilter(context, currentRes.filter.getFilterType()));
        } else if (currentRes != null && currentRes.filterType != null) {
            filters.add(FilterFactory.createFilter(context, currentRes.filterType));
        } else {
            filters.add(new GpuFilter());
        }
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                SpecialEffectRes effect = effects.get(i);
                if (effect != null && effect.getFilter() != null) {
                    filters.add(effect.getFilter());
                }
            }
        }
        particleFilters.clear();
        if (particleTracks != null) {
            for (VeParticleTrack track : particleTracks) {
                ParticleFilter particles = new ParticleFilter(context, track);
                particleFilters.add(particles);
                filters.add(particles);
            }
        }
        return new VideoFilterGroup(filters);
    }

    /** Frame progress within the clip (0 to 1) and the export time in seconds. */
    public final void setProgress(float progress, int seconds) {
        if (callback != null) {
            callback.onPositionChanged(seconds * 1000);
        }
    }
    public final void updateParticles(int timeMs) {
        for (ParticleFilter particles : particleFilters) {
            particles.setAlphaHandle(timeMs);
        }
    }

    /** Each special effect is on only within its start and end (seconds). */
    public final void updateSpecialEffects(int timeMs) {
        if (effects == null) {
            return;
        }
        float seconds = timeMs / 1000f;
        for (int i = 0; i < effects.size(); i++) {
            SpecialEffectRes effect = effects.get(i);
            if (effect != null && effect.getFilter() != null) {
                effect.getFilter().setEnabled(effect.getStart() <= seconds && seconds <= effect.getEnd());
            }
        }
    }

    public final void release() {
        active = false;
        released = true;
        stopPlayback();
        releaseVideoPlayer();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (workHandler != null) {
            workHandler.getLooper().quitSafely();
            workHandler = null;
        }
        particleFilters.clear();
        currentRes = null;
        callback = null;
    }

    /** A clip's thumbnail from the clip list; a missing one is loaded in the background. */
    public final Bitmap loadThumbnail(VeInputRes res) {
        handler.post(new ThumbnailLoadRunnable(this, res));
        return thumbnailLoader != null ? thumbnailLoader.getThumb(res) : null;
    }
}
