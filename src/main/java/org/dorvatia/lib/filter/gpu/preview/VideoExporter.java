/*
 * Renders a list of video and image resources, with themes, transitions, stickers, GIFs and
 * particle effects, into an H.264 MP4 and encodes a premixed audio track into the same file.
 * Control moves through messages posted to the handler and through renderer callbacks: beginEncode
 * resets the timeline, handleNextRes advances to the next resource and either opens a clip for
 * decoding or loops over image frames, handleTransition draws the blend into the next resource,
 * and onStep stamps and drains each rendered frame. The GPU renderer draws into the encoder's
 * input surface, drainVideoEncoder adds the tracks and starts the muxer, and the audio side writes
 * AAC samples only up to the newest video timestamp kept in lastAudioUs. The timeline fields
 * elapsedMs and segmentMs hold microseconds, and running, released and muxerLock coordinate the
 * audio mix thread with the rest.
 */
package org.dorvatia.lib.filter.gpu.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.audioutils.compose.AudioProgressNotifier;
import org.dorvatia.lib.audioutils.compose.FileNameEncoder;
import org.dorvatia.lib.audioutils.jninative.VepAudioComposeItem;
import org.dorvatia.lib.audioutils.jninative.VepAudioConvertParam;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.blur.GifRenderer;
import org.dorvatia.lib.filter.gpu.blur.ImageListOverlayFilter;
import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import org.dorvatia.lib.filter.gpu.render.OffscreenBuffer;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import org.dorvatia.lib.filter.gpu.video.FrameListener;
import org.dorvatia.lib.filter.gpu.video.GPUVideoRenderer;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.VeVideoGif;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.save.VideoImage;
import org.dorvatia.lib.videoeditor.activity.ActivityPostHelper;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectItem;
import org.dorvatia.lib.videoeditor.json.VeThemeJson;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.theme.JsonLoader;
import org.dorvatia.lib.videoeditor.theme.VeThemeLoader;

/**
 * The overridden onSurfaceReady, onFrameReady and onStep are the renderer's way back into this
 * exporter, which registers itself with renderer.setFrameListener(this) in prepareEncoder.
 */
public class VideoExporter extends ExportBase implements FrameListener {

    // ===== 控制状态 =====
    Context context;
    /**
     * Set to true only by release(); the per-resource steps, the audio feed loops and the encoder
     * drain check it so they stop before codecs are torn down. Volatile so a change made on one
     * thread is seen by loops running on another.
     */
    public volatile boolean released = false;
    /**
     * Becomes true once prepareEncoder has built the encoder, muxer and renderer;
     * drainVideoEncoder returns false without touching the codec while it is false.
     */
    boolean ready = false;

    // ===== 视频源数据 =====
    private String sourcePath = null;
    String outputPath = null;
    int startMs = 0;
    /**
     * Trim end in milliseconds for the current clip; openSource replaces a resource end of -1 with
     * the file's duration, and feedDecoder ends input at the first sample at or past it.
     */
    int endMs = -1;
    int durationMs = 0;
    /**
     * Length of the kept part of the clip (endMs - startMs); onFrameReady divides the decoded time
     * span by it to get clip progress, and openSource rejects a clip where it is zero or negative.
     */
    int clipDurationMs = 0;
    /**
     * False only when the clip runs from 0 to the file's full duration.
     */
    boolean trimmed = false;

    // ===== 视频解码 =====
    MediaExtractor videoExtractor = null;
    MediaCodec videoDecoder = null;
    MediaFormat videoFormat = null;
    MediaMetadataRetriever retriever;

    // ===== 视频编码 =====
    MediaCodec videoEncoder = null;
    private MediaFormat encodeFormat = null;

    // ===== 音频编码 =====
    MediaCodec audioEncoder = null;
    MediaFormat audioFormat = null;

    // ===== 混合器 =====
    MediaMuxer muxer = null;
    /**
     * Set once drainVideoEncoder has added the tracks and started the muxer; sample writes and the
     * audio-track setup in drainAudioEncoder depend on it, and releaseAll clears it.
     */
    boolean muxerStarted = false;
    /**
     * Muxer track indexes, -1 until addTrack; feedMixedAudio and mixAudio do nothing while
     * audioTrack is -1.
     */
    private int videoTrack = -1;
    int audioTrack = -1;

    // ===== Surface/GL =====
    SurfaceTexture surfaceTexture = null;
    private InputSurface inputSurface = null;
    private Surface decoderSurface = null;
    private SurfaceTexture decoderSurfaceTexture = null;

    // ===== 缓冲区 =====
    private MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Held around muxer.addTrack calls; notifyAll on it after the audio track is added wakes any
     * thread waiting on this lock.
     */
    final Object muxerLock = new Object();

    // ===== 同步控制 =====
    volatile boolean running = false;
    volatile boolean frameReady = false;
    long startNanos = 0;
    /**
     * Presentation time in microseconds of the frame the current clip's timeline is measured from,
     * -1 when none yet. decodeFrames moves it forward while skipping warm-up frames, and onStep
     * takes segmentMs = lastPtsUs - firstPtsUs.
     */
    long firstPtsUs = -1;
    /**
     * Presentation time of the newest decoded frame, in microseconds.
     */
    long lastPtsUs = 0;

    // ===== 渲染 =====
    GPUVideoRenderer renderer = null;
    List<GpuFilter> gpuFrames = null;
    FilterGroup pipeline = null;
    OffscreenBuffer offscreen = null;
    ImageListOverlayFilter imageRenderer = null;

    // ===== 输入 =====
    ArrayList<SpecialEffectRes> specialEffects = null;
    ArrayList<VideoImage> images = null;
    List<VideoImage> visibleImages = null;

    // ===== 音频参数 =====
    boolean hasBgAudio = false;
    int audioSourceCount = 0;
    String bgMusicPath = null;
    int bgMusicStartMs = 0;
    int bgMusicEndMs = 0;
    int bgMusicClipMs = 0;
    int bgMusicTotalMs = 0;
    float bgMusicVolume = 1.0f;
    int transitionFlag = 0;

    boolean fitRotated;
    /**
     * Transition length from res.getTransitionType(); the image and transition loops subtract it,
     * as milliseconds, from res.getMediaIdLong() to split a resource's time.
     */
    int transitionMs = 20;
    private boolean paused;
    boolean bgMusicRepeat = false;
    /**
     * Fit mode of the current resource: 2 gives center-crop scaling in prepareEncoder, 3 to 6 give
     * center-inside with bgColor behind, and 3 to 7 make openSource compute cropRect.
     */
    int fitMode = 1;

    // ===== 输出参数 =====
    int bgColor = 0xFF000000;
    int orientation = 0;
    ArrayList<VeInputRes> resList = null;
    VeResourceList resManager = null;
    VepVideoConvertParam param = null;
    String themeDir = null;
    int themeType = 0;
    VeThemeLoader themeEditor = null;
    int srcWidth = 0;
    int srcHeight = 0;
    int rotation = 0;
    private List<VeVideoGif> gifs;
    private GifRenderer gifRenderer;
    int outWidth = 0;
    int outHeight = 0;

    // ===== 帧处理 =====
    int stallCount = 0;
    boolean decodeDone = false;
    boolean videoEos = false;
    /**
     * Read by reportProgress as the share of overall progress given to the video phase
     * (videoVolume) and the audio phase (mixVolume); prepareEncoder sets 1 and 0, or 0.7 and 0.3
     * when the export has audio.
     */
    float videoVolume = 1;
    float mixVolume = 0;
    float fadeInVolume = 0.4f;
    float fadeOutVolume = 0.6f;
    /**
     * Counts decoded frames at or after startMs: below minFrames a frame only moves firstPtsUs, at
     * minFrames it is drawn and anchors the timeline. -1 marks a resource not yet decoding; the
     * image and transition paths set it to minFrames + 1 so onFrameReady renders.
     */
    int frameIndex = 0;
    /**
     * Normalized crop box computed by openSource for fit modes 3 to 7: index 1 is the top margin
     * and index 3 one minus it, index 0 the left margin and index 2 the right edge; {0,0,1,1} is
     * the whole frame.
     */
    float[] cropRect = {0, 0, 1, 1};
    int minFrames = 2;
    boolean stopping = false;

    // ===== 帧计数 =====
    int idleCount = 0;
    long audioPtsUs = 0;
    int audioFrames = 0;
    /**
     * Presentation time of the newest video sample written to the muxer, -1 before the first. The
     * audio drain writes only samples up to it and feedMixedAudio stops reading the WAV once its
     * timestamps pass it, so the audio track ends with the video.
     */
    long lastAudioUs = -1;
    boolean audioDone = false;
    /**
     * Static, so it is shared by every VideoExporter in the process; handleNextRes clears it
     * before opening each clip's decoder and startDecoder sets it when it calls start().
     */
    static boolean decoderStarted = false;
    int audioIdle = 0;
    /**
     * Timestamp of the last audio sample written; drainAudioEncoder drops samples at or before it,
     * and startAudioMix resets it to -1.
     */
    long lastAudioWrittenUs = -1;
    boolean audioEos = false;
    /**
     * When true, onStep has the input surface draw a frame before draining; cleared at each
     * resource change and set once a clip frame or an image or transition pass is ready.
     */
    boolean frameDrawn = false;

    // ===== 特效 =====
    ArrayList<VeParticleTrack> particleTracks = null;

    // ===== 处理句柄 =====
    Handler handler = new ExportHandler(this);
    /**
     * Index of the resource being exported; beginEncode sets -1 so the first handleNextRes step
     * moves to 0.
     */
    int resIndex = 0;
    /**
     * Time into the current resource and time of the finished resources, both in microseconds: the
     * image loops add frameMs * 1000 per frame, decoding takes a pts difference, and (elapsedMs +
     * segmentMs) / 1000 is the position in milliseconds.
     */
    long segmentMs = 0;
    long elapsedMs = 0;
    ActivityPostHelper composer = null;

    // ===== 状态标志 =====
    int phase = 0;
    /**
     * While set, onStep reposts AudioDrainTask up to 10 times instead of asking for the next
     * frame, and drainVideoEncoder discards encoder output and flushes. beginEncode clears it.
     */
    boolean skipping = false;
    boolean flagX = false;
    int counter = 0;
    float aspect = 1;
    boolean audioMixStarted = false;
    boolean frameOffset = false;
    Thread audioMixThread;
    int audioFrameCount = 0;
    int audioIdleBatch = 0;
    /**
     * feedMixedAudio reads the mixed WAV only when this is 2; for other values it falls back to
     * mixAudio.
     */
    volatile int state = -1;
    /**
     * Path of the WAV produced by composeAudio; feedMixedAudio and startAudioEncoder read it back,
     * skipping its 44-byte header.
     */
    String mixedAudioPath = null;
    boolean audioMixing = false;
    Object lock = new Object();
    AudioProgressNotifier audioComposer = null;
    long seekAnchor = -1;
    /**
     * Time of the last accepted progress report; reportProgress drops calls within 300 ms of it.
     */
    long lastProgressMs = 0;
    /**
     * Progress fraction at which the type 1 phase began; -1 initially, and set to 0 by
     * reportProgress as a not-yet-recorded mark until frameReady.
     */
    float progressPct = -1;
    FileInputStream pcmStream;
    FrameController progressCallback;

    // ===== 构造函数 =====
    public VideoExporter(Context ctx, VepVideoConvertParam cfg) {
        // Copies the export settings out of cfg and wires up the resource list, background music
        // and theme. With a null cfg it returns at once, leaving resManager null so start() takes
        // its early-failure path.
        context = ctx;
        param = cfg;
        if (param == null) return;

        released = false;
        resList = param.inputResList;
        resManager = new VeResourceList();
        resManager.setResList(resList);
        sourcePath = null;
        // The muxer later writes the exported MP4 to this path, taken from param.inputPath.
        outputPath = param.inputPath;
        startMs = 0;
        endMs = -1;
        specialEffects = param.effectList;
        particleTracks = param.particleTracks;
        ready = false;
        images = param.videoImages;
        gifs = param.gifList;
        outWidth = param.width;
        outHeight = param.height;
        bgMusicPath = param.musicPath;

        // The song the editor chose (musicPath) plays from musicStart for the length of the clips;
        // an end of -1 means the track's total length.
        if (bgMusicPath != null) {
            // A music path whose file is missing is dropped, which turns hasBgAudio off; the music
            // fields below are still filled in from param.
            try {
                if (!(new File(bgMusicPath).exists())) {
                    bgMusicPath = null;
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
            if (bgMusicPath != null) {
                hasBgAudio = true;
            } else {
                hasBgAudio = false;
            }
            bgMusicStartMs = param.musicStart;
            // Example: musicStart 5000 and resources totalling 30000 ms give bgMusicEndMs 35000
            // and, below, bgMusicClipMs 30000.
            bgMusicEndMs = bgMusicStartMs + resManager.computeTotalDuration();
            transitionFlag = param.imageDuration;
            bgMusicTotalMs = param.audioMode;
            transitionFlag = param.imageDuration;
            bgMusicVolume = param.speed;
            // Repeat is on only when param.rotation is 1.
            bgMusicRepeat = (param.rotation == 1);
            if (bgMusicEndMs == -1) {
                bgMusicEndMs = bgMusicTotalMs;
            }
            bgMusicClipMs = bgMusicEndMs - bgMusicStartMs;
            int totalResDur = resManager.computeTotalDuration();
            // The music clip is capped to the total resource length when that length is over 1 ms,
            // keeping bgMusicEndMs = bgMusicStartMs + total.
            if (totalResDur > 1 && bgMusicClipMs > totalResDur) {
                bgMusicEndMs = bgMusicStartMs + totalResDur;
                bgMusicClipMs = bgMusicEndMs - bgMusicStartMs;
            }
        }

        // The template editor hands the applied theme's folder and source in fontPath and sourceType.
        themeDir = param.fontPath;
        // themeType 0 is passed on as true to both JsonLoader.parseJson and loadTheme.
        themeType = param.sourceType;
        if (!TextUtils.isEmpty(themeDir)) {
            VeThemeJson themeDesc = JsonLoader.parseJson(context, themeDir + File.separator + "config.json",
                    themeType == 0, VeThemeJson.class);
            // The theme is applied only when config.json parses and the loader's formatVersion is
            // at least the supportVersion the theme asks for; otherwise themeEditor stays null and
            // resManager gets no effect.
            if (themeDesc != null && VeThemeLoader.formatVersion >= themeDesc.supportVersion) {
                themeEditor = new VeThemeLoader();
                themeEditor.loadTheme(context, themeDesc, themeDir, themeType == 0 ? true : false);
                if (themeEditor.themeJson != null && themeEditor.themeJson.effectList != null) {
                    if (resList != null) {
                        List<VeThemeEffectItem> effects = themeEditor.themeJson.effectList;
                        // Tags each resource, and its transition, with the theme effect item whose
                        // id equals its sortIndex or sortOrder; negative values are skipped and
                        // the first matching id wins.
                        for (VeInputRes res : resList) {
                            if (res.sortIndex >= 0) {
                                for (VeThemeEffectItem item : effects) {
                                    if (res.sortIndex == item.id) {
                                        res.tag = item;
                                        break;
                                    }
                                }
                            }
                            SsTransRes trans = res.getTransition();
                            if (trans != null && trans.sortOrder >= 0) {
                                for (VeThemeEffectItem item : effects) {
                                    if (trans.sortOrder == item.id) {
                                        trans.tag = item;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whenever the version check passes, even when the theme has no effect list.
                resManager.setEffect(themeEditor);
            }
        }
    }

    public final void setOrientation(int value) {
        orientation = value;
    }

    // ===== 切换到下一个资源 =====

    final void handleNextRes() {
        // Moves to the next resource: it tears down the previous clip's decoder and extractor,
        // adds the finished segment to elapsedMs, then either opens a video clip for decoding or
        // renders an image resource in a frame loop. The outcome is reported through handler
        // messages (273 to 277) or, when no decoder can be made, by pausing progressCallback; it
        // returns early when the composer is missing or release() has run.
        if (composer == null) {
            return;
        }
        videoEos = false;
        frameDrawn = false;
        if (released) {
            Log.e("VideoUtils", "handlerNextRes but called release");
            return;
        }
        // Example: after a 4,000,000 µs clip, elapsedMs grows by 4,000,000 and segmentMs restarts
        // at 0; with resIndex at -1 from beginEncode the first call lands on resource 0.
        resIndex++;
        elapsedMs += segmentMs;
        segmentMs = 0;
        videoFormat = null;
        if (videoDecoder != null) {
            try {
                videoDecoder.stop();
                Log.e("VideoUtils", "releaseCurVideoDecoder mVideoDecoder");
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            try {
                videoDecoder.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            videoDecoder = null;
        }
        if (videoExtractor != null) {
            try {
                videoExtractor.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            videoExtractor = null;
        }
        // elapsedMs / 1000 converts the microsecond total to milliseconds before the +2 offset is
        // added.
        composer.setBaseTime((int) (elapsedMs / 1000) + 2);
        composer.setResIndex(resIndex);

        // 所有资源已处理完
        if (resIndex >= resManager.getResCount()) {
            if (handler != null) {
                handler.sendEmptyMessage(276);
            }
            return;
        }

        VeInputRes res = resManager.getRes(resIndex);
        if (res == null) {
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
            return;
        }

        fitMode = res.fitMode;
        transitionMs = res.getTransitionType();
        // fitRotated is set only for fit modes above 2 that ask for a blurred background, and goes
        // to the composer together with the transition length.
        if (res.fitMode > 2 && res.blurBackground) {
            fitRotated = true;
        } else {
            fitRotated = false;
        }
        bgColor = res.backgroundColor;
        composer.setFitMode(fitMode);
        composer.setTransition(transitionMs, fitRotated);
        composer.setBgColor(bgColor);

        // resType 0 is a video file whose path is res.cacheKey; other types take the image branch
        // below.
        if (res.resType == 0) {
            // 视频资源
            if ((res.cacheKey == null) || TextUtils.isEmpty(res.cacheKey)) {
                if (handler != null) {
                    handler.sendEmptyMessage(273);
                }
                return;
            }
            if (released) {
                Log.e("VideoUtils", "handlerVideoRes has called release");
                return;
            }
            // The decoder is created only once the renderer has handed over its SurfaceTexture
            // through onSurfaceReady; decoderStarted is cleared first so startDecoder will start
            // the new codec.
            if (openSource(res)) {
                decoderStarted = false;
                boolean decoderOk;
                if ((surfaceTexture != null) && (videoDecoder == null)) {
                    decoderOk = openDecoder(videoFormat, surfaceTexture);
                    if (!decoderOk) {
                        videoDecoder = null;
                        ready = false;
                    }
                } else {
                    decoderOk = false;
                }
                // Without a decoder no message is posted; the export is paused through
                // progressCallback instead.
                if (!decoderOk) {
                    if (progressCallback != null) {
                        progressCallback.pause();
                    }
                    return;
                }
                if ((videoExtractor != null) && (videoEncoder != null) && (videoDecoder != null)) {
                    // frameIndex -1 and phase 1 keep onFrameReady and onStep from treating the
                    // clip as decoding until the seek succeeds; after it, firstPtsUs -1,
                    // frameIndex 0 and phase 0 restart the timing for this clip.
                    frameIndex = -1;
                    phase = 1;
                    videoEos = false;
                    decodeDone = false;
                    if (seekToStart()) {
                        firstPtsUs = -1;
                        frameIndex = 0;
                        phase = 0;
                        frameOffset = false;
                        if (running) {
                            if (composer != null) {
                                composer.setCurrentRes(res);
                                // The composer supplies the filter group for this resource, so the
                                // image and GIF overlays are appended to it and set to the current
                                // time before the renderer switches to it.
                                pipeline = composer.getFilterGroup();
                                setupEffects();
                                updateOverlays((int) ((elapsedMs + segmentMs) / 1000));
                                renderer.setFilter(pipeline);
                            }
                            if (renderer != null) {
                                // Channels are scaled from 0..255 to 0..1; for 0xFF336699 this
                                // gives red 0.2, green 0.4, blue 0.6 and alpha 1.0.
                                int color = res.backgroundColor;
                                renderer.setBackgroundColor(Color.red(color) * 1.0f / 255.0f,
                                        Color.green(color) * 1.0f / 255.0f,
                                        Color.blue(color) * 1.0f / 255.0f,
                                        Color.alpha(color) * 1.0f / 255.0f);
                            }
                            if (handler != null) {
                                handler.sendEmptyMessage(275);
                            }
                            return;
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(277);
                        }
                        return;
                    }
                }
            }
            // When a clip cannot be opened or seeked, a project with at most one resource posts
            // 277, and a longer one posts 273.
            if ((param != null) && (resList != null) && (resList.size() <= 1)) {
                if (handler != null) {
                    handler.sendEmptyMessage(277);
                }
            } else if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        } else if (res.resType > 0 || res.resType <= 4) {
            // 图片资源：按帧率逐帧渲染
            frameIndex = -1;
            // Image resources are drawn by the composer and advanced frame by frame at
            // param.frameRate; if it cannot prepare the image, 277 is posted.
            if (composer.prepareImage()) {
                pipeline = composer.getFilterGroup();
                setupEffects();
                updateOverlays((int) ((elapsedMs + segmentMs) / 1000));
                composer.setProgress(0.0f, (int) ((elapsedMs + segmentMs) / 1000));
                renderer.setFilter(pipeline);
                swapBuffers();
                idleCount = 0;
                // Only the first resource sets firstPtsUs to 0 here.
                if (resIndex == 0) {
                    firstPtsUs = 0;
                }
                frameIndex = -1;
                frameDrawn = true;
                // frameIndex jumps past minFrames so onFrameReady treats the image as drawable at
                // once.
                frameIndex = minFrames + 1;
                phase = 1;
                segmentMs = 0;

                // 等待混合器启动
                int waitCount = 0;
                // Before the muxer starts, up to 10 extra swaps and renders feed the encoder;
                // muxerStarted turns true when drainVideoEncoder sees the output format and starts
                // the muxer.
                while (!muxerStarted && waitCount < 10) {
                    waitCount++;
                    swapBuffers();
                    renderer.renderTwoPass();
                }

                // Example: getMediaIdLong 3000 and transition 500 give showMs 2500; at 30 fps
                // frameMs is 33 (integer division), segmentMs gains 33,000 µs a frame, and after
                // 76 frames 2508 ms passes 2500 and the loop ends, leaving the transition to run
                // from there.
                int showMs = res.getMediaIdLong() - res.getTransitionType();
                int frameMs = 1000 / param.frameRate;
                float progress = 0;
                // progress is the image's share of showMs, clamped to 0..1 before the composer
                // sees it; the loop ends when progress exceeds 1, running turns false or the time
                // passes showMs.
                while (running && progress <= 1) {
                    progress = (int) (segmentMs / 1000) * 1.0f / showMs;
                    float clamped;
                    if (progress < 0) {
                        clamped = 0;
                    } else {
                        clamped = progress;
                    }
                    if (clamped > 1) {
                        clamped = 1;
                    }
                    composer.setProgress(clamped, (int) ((elapsedMs + segmentMs) / 1000));
                    idleCount = 0;
                    renderer.renderTwoPass();
                    segmentMs += (long) (frameMs * 1000);
                    if (segmentMs / 1000 > showMs) {
                        break;
                    }
                }
                // A finished loop posts 274 while running, and 277 once stop() has cleared
                // running.
                if (running) {
                    if (handler != null) {
                        handler.sendEmptyMessage(274);
                    }
                    return;
                }
                if (handler != null) {
                    handler.sendEmptyMessage(277);
                }
                return;
            }
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
        } else if (handler != null) {
            handler.sendEmptyMessage(273);
        }
    }

    // ===== 转场渲染 =====

    final void handleTransition() {
        // Draws the transition out of the current resource over the last getTransitionType()
        // milliseconds of its getMediaIdLong() length, continuing segmentMs from where the
        // resource stopped. The last resource, a zero length and the trans_none transition skip
        // the drawing; apart from a stop (277) or a missing composer, the step ends by posting
        // 273.
        if (composer == null) {
            return;
        }
        frameDrawn = false;
        videoEos = false;
        VeInputRes res = resManager.getRes(resIndex);
        if (res != null && resIndex != resManager.getResCount() - 1) {
            SsTransRes trans = res.getTransition();
            if (trans != null && res.getTransitionType() > 0 && trans.nameResId != R.string.trans_none) {
                frameIndex = 0;
                if (!composer.prepareTransition()) {
                    if (handler != null) {
                        handler.sendEmptyMessage(273);
                    }
                    return;
                }
                pipeline = composer.getFilterGroup();
                setupEffects();
                updateOverlays((int) ((elapsedMs + segmentMs) / 1000));
                renderer.setFilter(pipeline);
                swapBuffers();
                frameIndex = minFrames + 1;
                phase = 1;
                frameDrawn = true;
                float progress = 0;
                int transMs = res.getTransitionType();
                // Example: length 3000 and transition 500 give transStartMs 2500; an image loop
                // that ended at segmentMs 2,508,000 µs starts here at progress (2508 - 2500) / 500
                // = 0.016, and the loop ends once segmentMs passes 3000 ms.
                int transStartMs = res.getMediaIdLong() - transMs;
                int frameMs = 1000 / param.frameRate;
                while (running && progress <= 1) {
                    progress = ((int) (segmentMs / 1000) - transStartMs) * 1.0f / transMs;
                    float clamped;
                    if (progress < 0) {
                        clamped = 0;
                    } else {
                        clamped = progress;
                    }
                    if (clamped > 1) {
                        clamped = 1;
                    }
                    composer.setProgress(clamped, (int) ((elapsedMs + segmentMs) / 1000));
                    idleCount = 0;
                    renderer.renderTwoPass();
                    segmentMs += (long) (frameMs * 1000);
                    if (segmentMs / 1000 > res.getMediaIdLong()) {
                        break;
                    }
                }
                if (!running) {
                    if (handler != null) {
                        handler.sendEmptyMessage(277);
                    }
                    return;
                }
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(273);
        }
    }

    // ===== 音频混合线程 =====

    final void startAudioMix() {
        // Starts the audio mix thread at most once per export (start() clears audioMixStarted),
        // after resetting the audio end marker and the last-written timestamp. Without an audio
        // format it posts 280 instead; it does nothing while not running.
        if (running) {
            if (audioFormat != null) {
                audioEos = false;
                lastAudioWrittenUs = -1;
                if (!audioMixStarted) {
                    audioMixStarted = true;
                    audioMixThread = new Thread(new AudioMixRunnable(this));
                    audioMixThread.start();
                }
            } else if (handler != null) {
                handler.sendEmptyMessage(280);
            }
        }
    }

    /**
     * Creates an AAC-LC encoder (44.1 kHz, stereo, 128 kbit/s) in callback mode and opens the
     * mixed WAV as its input. The single-element arrays are mutable holders handed to
     * AudioEncoderCallback so input end, end-of-stream, read size, timestamp and output count
     * persist across callbacks. A failure posts 277 and closes the WAV.
     */
    final void startAudioEncoder() {
        audioFormat = new MediaFormat();
        audioFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 65536);
        audioFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        try {
            boolean[] inputEnded = {false};
            long[] ptsUs = {0L};
            audioEos = false;
            int[] readSize = {0};
            boolean[] eosQueued = {false};
            boolean[] outputEnded = {false};
            int[] writtenCount = {0};
            // Opened only when composeAudio produced a WAV and the muxer already has an audio
            // track.
            if (!TextUtils.isEmpty(mixedAudioPath) && (audioTrack != -1)) {
                pcmStream = new FileInputStream(mixedAudioPath);
                // 跳过 WAV 文件头
                byte[] header = new byte[44];
                // A read returning -1 means the file ended before any sample data, so input is
                // marked finished before the encoder starts.
                readSize[0] = pcmStream.read(header);
                if (readSize[0] == -1) {
                    inputEnded[0] = true;
                }
            }
            audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            // The callback has to be set before configure for MediaCodec to run this encoder
            // asynchronously.
            audioEncoder.setCallback(new AudioEncoderCallback(this, outputEnded, inputEnded, eosQueued, readSize,
                    ptsUs, writtenCount));
            audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
            if (pcmStream != null) {
                try {
                    pcmStream.close();
                } catch (IOException e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
                pcmStream = null;
            }
        }
    }

    /**
     * Feeds the mixed WAV synchronously into the audio encoder and drains it into the muxer,
     * stopping once the audio passes the last written video timestamp. When state is not 2 it
     * encodes silence through mixAudio instead; success, or a missing WAV or audio track, posts
     * 288, and a read failure or stop posts 277.
     */
    final void feedMixedAudio() {
        if (state != 2) {
            mixAudio();
            return;
        }
        if (!running) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
            return;
        }
        if (!TextUtils.isEmpty(mixedAudioPath) && (audioFormat != null) && (audioEncoder != null)
                && (audioTrack != -1)) {
            FileInputStream stream = null;
            boolean failed;
            try {
                audioEos = false;
                stream = new FileInputStream(mixedAudioPath);
                ByteBuffer[] inputs = audioEncoder.getInputBuffers();
                boolean inputDone = false;
                long ptsUs = 0;
                new MediaCodec.BufferInfo();
                byte[] data = new byte[4096];
                int totalBytes = 0;
                // 跳过 WAV 文件头
                int read = stream.read(new byte[44]);
                int size = read;
                boolean reachedEnd = false;
                int idle = 0;
                boolean eof = read == -1;
                while (!inputDone && !released && running) {
                    Log.e("VideoUtils", "hasCalledRelease:" + released);
                    int inIdx = -1;
                    try {
                        inIdx = audioEncoder.dequeueInputBuffer(10000);
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                    if (inIdx >= 0) {
                        ByteBuffer inputBuf = inputs[inIdx];
                        inputBuf.clear();
                        // The scratch array is resized to the free space of the encoder buffer, so
                        // one read fills at most one input buffer.
                        int remaining = inputBuf.remaining();
                        if (remaining != data.length) {
                            data = new byte[remaining];
                        }
                        if (!eof && !reachedEnd) {
                            size = stream.read(data);
                            if (size == -1) {
                                eof = true;
                            }
                        }
                        if (!eof && !reachedEnd) {
                            inputBuf.put(data, 0, size);
                            totalBytes += size;
                            try {
                                // The buffer is stamped with the time of the bytes queued before
                                // it; ptsUs is advanced only afterwards.
                                audioEncoder.queueInputBuffer(inIdx, 0, size, ptsUs, 0);
                            } catch (Exception e) {
                            }
                            // 16 位双声道 44100Hz 的时间戳
                            ptsUs = (long) (1E06 * (totalBytes / 2.0 / 2.0) / 44100.0);
                            // Example: after 176,400 bytes, 176400 / 2 / 2 = 44,100 frames, i.e.
                            // 1,000,000 µs. Once that passes lastAudioUs, no more data is read and
                            // the next free buffer carries end-of-stream.
                            if (ptsUs > lastAudioUs) {
                                reachedEnd = true;
                            }
                        } else {
                            try {
                                audioEncoder.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            } catch (Exception e) {
                            }
                            reachedEnd = true;
                            inputDone = true;
                        }
                        // Draining after each queued buffer, and after every third empty dequeue
                        // below, keeps output moving so input buffers come free again.
                        drainAudioEncoder(false);
                        idle = 0;
                        continue;
                    }
                    if (released) {
                        break;
                    }
                    idle++;
                    if (idle % 3 == 0) {
                        drainAudioEncoder(false);
                    }
                }
                // The blocking drain runs only when end-of-stream was queued; a loop ended by
                // release() or stop() skips it.
                if (inputDone) {
                    drainAudioEncoder(true);
                }
                failed = !running;
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
                failed = true;
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                failed = true;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            if (failed) {
                if (handler != null) {
                    handler.sendEmptyMessage(277);
                }
                return;
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(288);
        }
    }

    // ===== 输出尺寸 =====

    final void fitOutputSize() {
        // Snaps the output to a standard long side picked from the current size, then derives the
        // other side from aspect. Example: 1080x1920 with aspect 0.5625 has long side 1920, picks
        // 1280; height 1280 / 0.5625 = 2275 exceeds it, so the sides become 720 x 1280. A long
        // side above 1920 keeps 1920.
        int width = 1920;
        int maxSide;
        if (outWidth > outHeight) {
            maxSide = outWidth;
        } else {
            maxSide = outHeight;
        }
        if (maxSide <= 1920) {
            if (maxSide > 1280) {
                width = 1280;
            } else if (maxSide > 720) {
                width = 720;
            } else if (maxSide > 640) {
                width = 640;
            } else {
                width = 0;
            }
        }
        int height = (int) (width * 1.0f / aspect);
        if (height > width) {
            int scaledWidth = (int) (width * aspect);
            height = width;
            width = scaledWidth;
        }
        // Odd results are rounded down to even.
        int evenHeight = height % 2 == 1 ? height - 1 : height;
        outWidth = width % 2 == 1 ? width - 1 : width;
        outHeight = evenHeight;
    }

    // ===== 音频合成 =====

    final void composeAudio() {
        // Builds the list of audio sources for the native mixer, each video resource at its place
        // on the timeline plus the background music from time 0, and has AudioProgressNotifier
        // write them into one 44.1 kHz stereo WAV in a temp folder. The result arrives through
        // AudioComposeCallback; an empty project or an empty list posts 280.
        if (resList != null && resList.size() > 0 && resManager != null && outputPath != null
                && resManager.computeTotalDuration() > 0) {
            // Without a configured temp folder, a Temp folder beside the output file is used, or
            // .tmp on external storage when the output path has no folder part.
            String tempDir = param.tempDir;
            if (tempDir == null) {
                int lastIndexOf = outputPath.lastIndexOf(File.separator);
                if (lastIndexOf > 0) {
                    tempDir = outputPath.substring(0, lastIndexOf) + File.separator + "Temp";
                } else {
                    tempDir = Environment.getExternalStorageDirectory() + "/.tmp";
                }
            }
            try {
                File dir = new File(tempDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            ArrayList<VepAudioComposeItem> list = new ArrayList<>();
            for (VeInputRes res : resList) {
                if (res != null && res.resType == 0) {
                    VepAudioComposeItem item = new VepAudioComposeItem();
                    item.fileName = res.cacheKey;
                    // Starts 10 ms early, clamped at 0: a resource at 5000 ms starts mixing at
                    // 4990, one at 0 stays at 0.
                    item.composeStartMs = resManager.startTimeOf(res) - 10;
                    if (item.composeStartMs < 0) {
                        item.composeStartMs = 0;
                    }
                    item.audioVolume = res.volume;
                    item.mCutStartMs = (int) res.startTime;
                    item.mCutEndMs = (int) res.endTime;
                    item.isRepeat = false;
                    list.add(item);
                }
            }
            if (bgMusicPath != null) {
                VepAudioComposeItem item = new VepAudioComposeItem();
                item.fileName = bgMusicPath;
                item.composeStartMs = 0;
                item.audioVolume = bgMusicVolume;
                item.mCutStartMs = bgMusicStartMs;
                item.mCutEndMs = bgMusicEndMs;
                item.isRepeat = bgMusicRepeat;
                list.add(item);
            }
            if (list.size() == 0) {
                if (handler != null) {
                    handler.sendEmptyMessage(280);
                }
            } else {
                // FileNameEncoder.encode supplies the file's base name; the path is kept in
                // mixedAudioPath for the encoder steps that read it back.
                mixedAudioPath = tempDir + File.separator + FileNameEncoder.encode("AudioDealTmp") + ".wav";
                VepAudioConvertParam convertParam = new VepAudioConvertParam();
                convertParam.outputFileName = mixedAudioPath;
                convertParam.outputSampleRate = 44100;
                convertParam.outputChannels = 2;
                convertParam.outputSampleFmt = 2;
                convertParam.audioList = list;
                convertParam.durationMs = resManager.computeTotalDuration();
                audioComposer = new AudioProgressNotifier(context, convertParam, tempDir);
                audioComposer.setCallback(new AudioComposeCallback(this));
                audioComposer.compose();
            }
        } else if (handler != null) {
            handler.sendEmptyMessage(280);
        }
    }

    // ===== 打开视频源 =====

    private boolean openSource(VeInputRes res) {
        // 清理旧资源
        videoFormat = null;
        // Checks a video resource and prepares to decode it: it reads duration, size and rotation
        // with the retriever, resolves the trim range, opens an extractor with the video track
        // selected, computes cropRect for fit modes 3 to 7 and sets the renderer's rotation. A
        // previous decoder is stopped and released first; the method returns false on a missing
        // file, no video track, zero metadata, an empty trim range or an extractor failure.
        if (videoDecoder != null) {
            try {
                videoDecoder.stop();
                videoDecoder.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                videoDecoder = null;
            }
        }

        if (res == null || res.resType != 0) {
            return false;
        }

        sourcePath = res.cacheKey;
        File srcFile = new File(sourcePath);
        if (!srcFile.exists()) {
            return false;
        }

        // 打开视频源
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
        }
        try {
            retriever.setDataSource(sourcePath);
            String hasVideoTrack = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            // A missing has-video entry or a value of no rejects the file.
            if (hasVideoTrack == null || hasVideoTrack.equalsIgnoreCase("no")) {
                return false;
            }

            // 提取时长
            String durStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durStr != null && !TextUtils.isEmpty(durStr)) {
                durationMs = Integer.parseInt(durStr);
            } else {
                durationMs = 0;
            }

            // 提取分辨率
            String hStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (hStr != null && !TextUtils.isEmpty(hStr)) {
                srcHeight = Integer.parseInt(hStr);
            } else {
                srcHeight = 0;
            }

            String wStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (wStr != null && !TextUtils.isEmpty(wStr)) {
                srcWidth = Integer.parseInt(wStr);
            } else {
                srcWidth = 0;
            }

            // 提取旋转角度
            String rotStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotStr != null && !TextUtils.isEmpty(rotStr)) {
                rotation = Integer.parseInt(rotStr);
            } else {
                rotation = 0;
            }

            // 验证
            if (durationMs == 0 || srcWidth == 0 || srcHeight == 0) {
                // A zero duration, width or height (unreadable metadata reads as 0) rejects the
                // clip; below, a negative rotation is treated as 0.
                return false;
            }
            if (rotation < 0) {
                rotation = 0;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }

        // 设置裁剪范围
        startMs = (int) res.startTime;
        // Example: startTime 2000, endTime -1 and duration 10000 give endMs 10000, clipDurationMs
        // 8000 and trimmed true; start 0 with end -1 leaves trimmed false.
        endMs = (int) res.endTime;
        if (endMs == -1) {
            endMs = durationMs;
        }
        clipDurationMs = endMs - startMs;
        if (clipDurationMs > 0) {
            trimmed = true;
        } else {
            return false;
        }
        if (startMs == 0 && endMs == durationMs) {
            trimmed = false;
        }

        // 打开视频提取器
        if (videoExtractor != null) {
            try {
                videoExtractor.release();
            } catch (Exception e) {
            } finally {
                videoExtractor = null;
            }
        }
        // A previous extractor was released just above; if setDataSource fails the new one is
        // released too and the method returns false.
        videoExtractor = new MediaExtractor();
        try {
            videoExtractor.setDataSource(sourcePath);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            try {
                videoExtractor.release();
            } catch (Exception e2) {
                ThrowableExtension.printStackTrace(e2);
            } finally {
                videoExtractor = null;
            }
        }
        if (videoExtractor == null) {
            return false;
        }

        // 找到视频轨并选中
        videoFormat = null;
        // Each track whose MIME starts with video/ is selected, and videoFormat keeps the format
        // of the last one found.
        for (int i = 0; i < videoExtractor.getTrackCount(); i++) {
            MediaFormat trackFmt = videoExtractor.getTrackFormat(i);
            String mime = trackFmt.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                videoExtractor.selectTrack(i);
                videoFormat = trackFmt;
            }
        }

        // 无视频轨返回失败
        if (videoFormat == null) {
            try {
                videoExtractor.release();
                return false;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                videoExtractor = null;
            }
            return false;
        }

        // 计算裁剪区域
        if ((fitMode == 3) || (fitMode == 4) || (fitMode == 5) || (fitMode == 6) || (fitMode == 7)) {
            // 90 and 270 degree clips swap width and height so the fit is computed on the upright
            // frame.
            int srcW = srcWidth;
            int srcH = srcHeight;
            if ((rotation == 90) || (rotation == 270)) {
                srcW = srcHeight;
                srcH = srcWidth;
            }

            int fitW = outWidth;
            int fitH = outHeight;
            // The source is fitted inside the output: a landscape source takes the full width and
            // a portrait one the full height; a square source keeps the output size.
            if (srcW > srcH) {
                fitW = outWidth;
                fitH = (int) (srcH * fitW * 1.0f / srcW);
            } else if (srcH != srcW) {
                fitH = outHeight;
                fitW = (int) (srcW * fitH * 1.0f / srcH);
            }

            // 计算顶部偏移
            if (outHeight != fitH) {
                // Example: 1920x1080 into 720x1280 gives fitH = 1080 * 720 / 1920 = 405, top =
                // (1280 - 405 + 2) / 2 / 1280 ≈ 0.343 and bottom ≈ 0.657; fitW equals outWidth, so
                // in modes 3, 6 and 7 left is 0 and right 1.
                cropRect[1] = ((outHeight - fitH + 2) / 2.0f) / outHeight;
            } else {
                cropRect[1] = 0;
            }
            cropRect[3] = 1.0f - cropRect[1];

            // 计算左侧偏移
            if ((fitMode == 4) || (fitMode == 5)) {
                // In modes 4 and 5 the horizontal values are measured against outHeight, so the
                // right edge is outWidth / outHeight minus the left margin.
                if (outWidth != fitW) {
                    cropRect[0] = ((outWidth - fitW + 2) / 2.0f) / outHeight;
                } else {
                    cropRect[0] = 0;
                }
                cropRect[2] = (outWidth * 1.0f / outHeight) - cropRect[0];
            } else {
                if (outWidth != fitW) {
                    cropRect[0] = ((outWidth - fitW + 2) / 2.0f) / outWidth;
                } else {
                    cropRect[0] = 0;
                }
                cropRect[2] = 1.0f - cropRect[0];
            }
        }

        // 设置旋转角度
        if (rotation == 90) {
            renderer.setRotation(Rotation.ROTATION_90);
        } else if (rotation == 180) {
            renderer.setRotation(Rotation.ROTATION_180);
        } else if (rotation == 270) {
            renderer.setRotation(Rotation.ROTATION_270);
        } else {
            renderer.setRotation(Rotation.NORMAL);
        }

        return true;
    }

    // ===== 编码准备 =====

    private boolean prepareEncoder() {
        // Builds the output side in order: an AVC encoder fed from a surface, the MP4 muxer, the
        // encoder's input surface (which starts the encoder), a filter pipeline with a base
        // GpuFilter, and the renderer that draws into it; then it decides whether the export has
        // audio. A failed encoder open or an exception runs release(), which sets released and
        // drops the handler, and returns false; on success ready is set.
        boolean ret = false;
        try {
            // 创建编码格式
            encodeFormat = MediaFormat.createVideoFormat("video/avc", outWidth, outHeight);
            encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

            // 计算码率
            int bitrate = param.previewMode;
            // A positive param.previewMode is used as the bitrate as is; otherwise it is width *
            // height * fps * 0.07 times 3 on API 21 and up (4 below), rounded up to a multiple of
            // 64. Example: 720x1280 at 30 fps gives about 5.8 Mbit/s.
            if (bitrate <= 0) {
                if (Build.VERSION.SDK_INT >= 21) {
                    bitrate = (int) (outWidth * outHeight * param.frameRate * 1.0f * 0.07f * 3);
                } else {
                    bitrate = (int) (outWidth * outHeight * param.frameRate * 1.0f * 0.07f * 4);
                }
                if (bitrate % 64 != 0) {
                    bitrate += 64 - bitrate % 64;
                }
            }

            encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            encodeFormat.setInteger(MediaFormat.KEY_FRAME_RATE, param.frameRate);
            // param.quality is used as the key-frame interval.
            encodeFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, param.quality);

            // 打开编码器
            boolean encOk = openEncoder(encodeFormat);
            if (encOk) {
                // 创建混合器
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // The input surface has to be created after configure and before the encoder
                // starts, which setupInputSurface does; the muxer exists first so the drain can
                // add tracks to it.
                setupInputSurface();
                swapBuffers();

                // 创建帧处理管道
                gpuFrames = new ArrayList<>();
                // gpuFrames is the filter list handed to this group; later resource steps reassign
                // pipeline from the composer.
                pipeline = new FilterGroup(gpuFrames);
                offscreen = new OffscreenBuffer();
                pipeline.ifNeedInit();

                // 添加基础滤镜
                GpuFilter outLayer = new GpuFilter();
                pipeline.addFilter(outLayer);

                // 创建渲染器
                renderer = new GPUVideoRenderer(this, pipeline, srcWidth, srcHeight, outWidth, outHeight);
                renderer.setFrameListener(this);
                renderer.setBackgroundColor(0, 0, 0, 1);

                if (fitMode == 2) {
                    renderer.setScaleType(ScaleMode.CENTER_CROP);
                } else if ((fitMode == 3) || (fitMode == 4) || (fitMode == 5) || (fitMode == 6)) {
                    renderer.setScaleType(ScaleMode.CENTER_INSIDE);
                    renderer.setBackgroundColor(1.0f * Color.red(bgColor) / 255,
                            1.0f * Color.green(bgColor) / 255,
                            1.0f * Color.blue(bgColor) / 255, 1);
                } else {
                    renderer.setScaleType(ScaleMode.CENTER_INSIDE);
                }

                renderer.updateBuffers();
                videoVolume = 1;
                mixVolume = 0;

                // Audio sources: background music counts as one and skips probing the clips;
                // without it, each video resource with an audio track counts. Any source gives the
                // 0.7 video / 0.3 audio progress split and probes the AAC output format for the
                // muxer.
                if (bgMusicPath != null) {
                    audioSourceCount++;
                }
                if (bgMusicPath == null) {
                    audioSourceCount += countAudioSources();
                }
                if (audioSourceCount > 0) {
                    hasBgAudio = true;
                } else {
                    hasBgAudio = false;
                }

                if (hasBgAudio) {
                    videoVolume = 0.7f;
                    mixVolume = 0.3f;
                    // prepareAudioEncoder(true) keeps only the probed format in audioFormat and
                    // releases the probe encoder, so drainVideoEncoder can add the audio track
                    // before the muxer starts.
                    prepareAudioEncoder(true);
                }

                ready = true;
                renderer.renderTwoPass();
                ret = true;
            } else {
                release();
                ret = false;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            release();
            ret = false;
        }
        if (ret) {
            ready = true;
        }
        return ret;
    }

    /**
     * Starts an AAC-LC encoder and polls its output up to 21 times, 2 ms each, for
     * INFO_OUTPUT_FORMAT_CHANGED (-2), whose format carries the codec data the muxer's audio track
     * needs. With flag true the encoder is then stopped, released and set to null. If nothing
     * arrives, or running is false, audioFormat stays the input format built here.
     */
    void prepareAudioEncoder(boolean flag) throws IOException {
        audioFormat = new MediaFormat();
        audioFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 65536);
        audioFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
        audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioEncoder.start();

        int tryCount = 0;
        while (running && tryCount <= 20) {
            tryCount++;
            int outIdx = -1;
            try {
                outIdx = audioEncoder.dequeueOutputBuffer(audioBufferInfo, 2000);
            } catch (Exception ex) {
            }
            if (outIdx == -2) {
                audioFormat = audioEncoder.getOutputFormat();
                Log.e("VideoUtils", "mAudioEncodeFormat :" + audioFormat);
                break;
            }
        }
        if (flag) {
            try {
                audioEncoder.stop();
            } catch (Exception e) {
            }
            try {
                audioEncoder.release();
            } catch (Exception e2) {
            } finally {
                audioEncoder = null;
            }
        }
    }

    /**
     * Counts video resources whose metadata reports an audio track; a file the retriever cannot
     * open is skipped. Reuses the shared retriever, creating it when needed.
     */
    private int countAudioSources() {
        int count = 0;
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
        }
        for (int i = 0; i < resManager.getResCount(); i++) {
            VeInputRes res = resManager.getRes(i);
            if ((res != null) && (res.resType == 0)) {
                try {
                    retriever.setDataSource(res.cacheKey);
                    String audioTrack = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                    if ((audioTrack != null) && (!audioTrack.equalsIgnoreCase("no"))) {
                        count++;
                    }
                } catch (Exception ex) {
                }
            }
        }
        return count;
    }

    /** Starts the audio again after its mixing was given up; it then goes out as silence. */
    static void restart(VideoExporter exporter) {
        exporter.startAudioMix();
    }

    public final void setProgressListener(FrameController listener) {
        progressCallback = listener;
    }

    // ===== 事件回调 =====

    @Override
    public final void onFrameReady() {
        // Once past the warm-up frames, the clip's decoded time span over clipDurationMs becomes
        // the composer's progress, clamped to 0..1, before a two-pass render. Example: firstPtsUs
        // 2,000,000, lastPtsUs 5,000,000 and clipDurationMs 8000 give 3000 / 8000 = 0.375. A
        // missing renderer or a stop posts 277.
        frameOffset = false;
        if ((renderer == null) || !running) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
            return;
        }

        if (frameIndex >= minFrames) {
            int elapsed = (int) ((lastPtsUs - firstPtsUs) / 1000);
            float progress = elapsed * 1.0f / clipDurationMs;
            if (progress < 0) {
                progress = 0;
            }
            if (progress > 1) {
                progress = 1;
            }
            if (composer != null) {
                composer.setProgress(progress, (int) ((elapsedMs + segmentMs) / 1000));
                renderer.renderTwoPass();
            }
        }
    }

    @Override
    public final void onSurfaceReady(SurfaceTexture st) {
        // handleNextRes opens a decoder only after this has been called.
        surfaceTexture = st;
    }

    /**
     * Wraps the texture in a Surface once and reuses it; a different texture releases the old
     * wrapper and makes a new one.
     */
    private Surface getDecoderSurface(SurfaceTexture st) {
        if ((decoderSurface == null) || (decoderSurfaceTexture != st)) {
            if (decoderSurface != null) {
                decoderSurface.release();
            }
            decoderSurface = new Surface(st);
            decoderSurfaceTexture = st;
        }
        return decoderSurface;
    }

    // ===== 视频解码器打开 =====

    private boolean openDecoder(MediaFormat fmt, SurfaceTexture st) {
        // On API 21 and up, tries each decoder that lists the clip's MIME type and keeps the first
        // that configures with the texture's surface; setting the callback first puts it in
        // asynchronous mode, and startDecoder starts it later. Below API 21 the default decoder
        // for the type is created, configured and started at once for synchronous use by
        // decodeFrames. When false is returned, handleNextRes sets videoDecoder to null.
        boolean ret = false;
        if (fmt != null) {
            String mime = fmt.getString(MediaFormat.KEY_MIME);
            if (mime != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                    MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
                    for (MediaCodecInfo info : codecInfos) {
                        if (!info.isEncoder()) {
                            String[] types = info.getSupportedTypes();
                            boolean matched = false;
                            for (String type : types) {
                                if (mime.equals(type)) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (matched) {
                                try {
                                    videoDecoder = MediaCodec.createByCodecName(info.getName());
                                } catch (IOException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    continue;
                                } catch (Exception e2) {
                                    ThrowableExtension.printStackTrace(e2);
                                    continue;
                                }
                                videoDecoder.setCallback(new VideoCodecCallback(this));
                                try {
                                    videoDecoder.configure(fmt, getDecoderSurface(st), null, 0);
                                    ret = true;
                                    break;
                                } catch (IllegalArgumentException | MediaCodec.CryptoException | MediaCodec.CodecException e) {
                                    ret = false;
                                    videoDecoder.release();
                                }
                            }
                        }
                    }
                } else {
                    ret = true;
                    try {
                        videoDecoder = MediaCodec.createDecoderByType(mime);
                        videoDecoder.configure(fmt, getDecoderSurface(st), null, 0);
                        videoDecoder.start();
                    } catch (IOException e3) {
                        ret = false;
                        ThrowableExtension.printStackTrace(e3);
                        try {
                            videoDecoder.release();
                        } catch (Exception e4) {
                            ThrowableExtension.printStackTrace(e3);
                        }
                        videoDecoder = null;
                    }
                }
            }
        }
        return ret;
    }

    // ===== 视频编码器打开 =====

    private boolean openEncoder(MediaFormat fmt) {
        // Picks an encoder the same way openDecoder picks a decoder, but configures it
        // synchronously with no output surface and does not start it; setupInputSurface starts it
        // after creating the input surface.
        boolean ret = false;
        if (fmt != null) {
            String mime = fmt.getString(MediaFormat.KEY_MIME);
            if (mime != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                    MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
                    for (MediaCodecInfo info : codecInfos) {
                        if (info.isEncoder()) {
                            String[] types = info.getSupportedTypes();
                            boolean matched = false;
                            for (String type : types) {
                                if (mime.equals(type)) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (matched) {
                                try {
                                    videoEncoder = MediaCodec.createByCodecName(info.getName());
                                } catch (IOException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    continue;
                                } catch (Exception e2) {
                                    ThrowableExtension.printStackTrace(e2);
                                    continue;
                                }
                                try {
                                    videoEncoder.configure(fmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                                    ret = true;
                                    break;
                                } catch (IllegalArgumentException | MediaCodec.CryptoException | MediaCodec.CodecException e) {
                                    ret = false;
                                    videoEncoder.release();
                                }
                            }
                        }
                    }
                } else {
                    ret = true;
                    try {
                        videoEncoder = MediaCodec.createEncoderByType(mime);
                        videoEncoder.configure(fmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    } catch (IOException e3) {
                        ret = false;
                        ThrowableExtension.printStackTrace(e3);
                        try {
                            videoEncoder.release();
                        } catch (Exception e4) {
                            ThrowableExtension.printStackTrace(e3);
                        }
                        videoEncoder = null;
                    }
                }
            }
        }
        return ret;
    }

    // ===== 视频解码 =====

    final boolean seekToStart() {
        // Seeks to the sync sample at or before startMs so decoding begins on a frame that decodes
        // by itself; decodeFrames drops the frames before startMs. Returns false only when seekTo
        // throws, and true when there is no extractor.
        if (videoExtractor != null) {
            try {
                long seekUs = startMs * 1000L;
                videoExtractor.seekTo(seekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Feeds at most one sample to the video decoder per call and returns whether input is
     * finished; decodeFrames stores the result in decodeDone and stops feeding once it is true.
     * Example: after the final sample is queued, advance() fails and the call returns false; the
     * next call reads size -1, queues end-of-stream and returns true. A sample at or past endMs
     * ends input at once.
     */
    private boolean feedDecoder(MediaExtractor ext, MediaCodec codec) {
        boolean ret = true;
        ByteBuffer[] inputs = codec.getInputBuffers();

        while (running) {
            int inIdx = -1;
            try {
                inIdx = codec.dequeueInputBuffer(10000);
            } catch (Exception e) {
            }

            if (inIdx != -1) {
                stallCount = 0;
                ByteBuffer inputBuf = inputs[inIdx];
                int size = ext.readSampleData(inputBuf, 0);
                long pts = ext.getSampleTime();

                if (codec == videoDecoder) {
                    if ((endMs != -1) && (pts >= endMs * 1000L)) {
                        try {
                            codec.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            return true;
                        } catch (Exception ex) {
                            return ret;
                        }
                    }
                    if (size >= 0) {
                        try {
                            codec.queueInputBuffer(inIdx, 0, size, pts, ext.getSampleFlags());
                        } catch (Exception e2) {
                        }
                    }
                    if (ext.advance()) {
                        ret = false;
                    }
                    if (ret && (size >= 0)) {
                        return false;
                    }
                    if (ret) {
                        try {
                            codec.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            return ret;
                        } catch (Exception e3) {
                            return ret;
                        }
                    }
                    return ret;
                }
            } else {
                // No free input buffer: more than 50 such calls in a row end input and return
                // true; fewer return false so the caller can drain output first.
                stallCount++;
                if (stallCount > 50) {
                    try {
                        codec.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        return true;
                    } catch (Exception ex) {
                        return ret;
                    }
                }
                return false;
            }
        }
        return false;
    }

    // ===== 编码器输出 =====

    boolean drainVideoEncoder(boolean waitEos) {
        // Moves finished encoder output into the muxer. The first output-format change adds the
        // video track, plus the audio track when audioFormat is known, and starts the muxer,
        // posting 278 when there is an audio track. Without waitEos it returns on the first empty
        // poll once the muxer runs and after idleCount passes 10 before that; with waitEos it
        // signals end of input and waits until idleCount passes 30. Returns false when not ready
        // or on an early exit, otherwise true.
        boolean ret = false;
        if (!ready || (videoEncoder == null) || (encodeFormat == null)) {
            return ret;
        }

        if (waitEos) {
            try {
                videoEncoder.signalEndOfInputStream();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        ByteBuffer[] outputs = videoEncoder.getOutputBuffers();
        int roundCount = 0;
        boolean written = false;

        while (running) {
            int outIdx;
            try {
                outIdx = videoEncoder.dequeueOutputBuffer(videoBufferInfo, 2000);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                outIdx = -1;
            }

            if (outIdx == -1) {
                if (waitEos || !muxerStarted) {
                    idleCount++;
                    if (waitEos) {
                        if (idleCount > 30) {
                            break;
                        }
                    } else if (idleCount > 10) {
                        break;
                    }
                } else {
                    break;
                }
            } else if (outIdx == -3) {
                // -3 is INFO_OUTPUT_BUFFERS_CHANGED, so the buffer array is fetched again.
                outputs = videoEncoder.getOutputBuffers();
                idleCount = 0;
                if (!running) break;
            } else if (outIdx == -2) {
                if (released) {
                    Log.e("VideoUtils", "drainVideoEncoder INFO_OUTPUT_FORMAT_CHANGED but called release");
                    return ret;
                }
                idleCount = 0;
                // A format change after the muxer has started returns without adding tracks again.
                if (muxerStarted) return ret;

                synchronized (muxerLock) {
                    encodeFormat = videoEncoder.getOutputFormat();
                    videoTrack = muxer.addTrack(encodeFormat);
                    if (audioFormat != null) {
                        try {
                            synchronized (muxerLock) {
                                audioTrack = muxer.addTrack(audioFormat);
                                try {
                                    if (audioFormat != null) {
                                        synchronized (muxerLock) {
                                            muxerLock.notifyAll();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ThrowableExtension.printStackTrace(ex);
                                }
                            }
                            // The muxer is started only after the tracks are added, since
                            // MediaMuxer accepts no addTrack after start().
                            muxer.start();
                            muxerStarted = true;
                            if ((audioTrack != -1) && (handler != null)) {
                                handler.sendEmptyMessage(278);
                            }
                        } catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    } else {
                        muxer.start();
                        muxerStarted = true;
                    }
                }
                if (!running) break;
            } else {
                // 处理有效输出
                idleCount = 0;
                ByteBuffer out = outputs[outIdx];
                if (out == null) return ret;

                // 跳过CODEC_CONFIG
                if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec-config buffers are not written; the muxer gets that data from the
                    // track format.
                    videoBufferInfo.size = 0;
                }

                if (videoBufferInfo.size != 0) {
                    if (!muxerStarted) return ret;
                    if (!skipping) {
                        out.position(videoBufferInfo.offset);
                        out.limit(videoBufferInfo.offset + videoBufferInfo.size);
                        // Only samples newer than the last written one are muxed, and lastAudioUs
                        // records that time as the limit for audio.
                        if (videoBufferInfo.presentationTimeUs > lastAudioUs) {
                            lastAudioUs = videoBufferInfo.presentationTimeUs;
                            muxer.writeSampleData(videoTrack, out, videoBufferInfo);
                        }

                        // Example: 15,000,000 µs into a 30,000 ms project gives 15000 / 30000 =
                        // 0.5, reported as the video phase.
                        float totalDuration = (int) ((elapsedMs + segmentMs) / 1000);
                        float progress = totalDuration / resManager.computeTotalDuration();
                        reportProgress(0, progress);

                        videoEncoder.releaseOutputBuffer(outIdx, false);
                        written = true;
                    } else {
                        // While skipping, output is dropped and the encoder flushed.
                        videoEncoder.releaseOutputBuffer(outIdx, false);
                        try {
                            videoEncoder.flush();
                        } catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }
                } else {
                    videoEncoder.releaseOutputBuffer(outIdx, false);
                }

                // EOS检查
                if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                    // Without end-of-stream: waitEos keeps draining; otherwise, after a sample was
                    // written, one more poll is made before returning.
                    if (waitEos) continue;
                    if (written && (roundCount <= 0)) {
                        roundCount++;
                        continue;
                    }
                }
                break;
            }

            if (!running) break;
        }

        return true;
    }

    /**
     * Moves encoded audio into the muxer, writing only samples timed after the last written one
     * and no later than lastAudioUs, the newest video sample. The first sample past that sets
     * audioEos, after which every call returns at once until startAudioMix, startAudioEncoder,
     * feedMixedAudio or mixAudio clears it. Exceptions are logged and swallowed.
     */
    private void drainAudioEncoder(boolean waitEos) {
        if (audioEos || (audioFormat == null) || (audioEncoder == null)) {
            return;
        }

        try {
            ByteBuffer[] outputs = audioEncoder.getOutputBuffers();
            boolean written = false;
            int extraRetries = 0;

            while (running) {
                if (audioEos) break;

                int outIdx = -1;
                try {
                    outIdx = audioEncoder.dequeueOutputBuffer(audioBufferInfo, 2000);
                } catch (Exception e) {
                }

                // Empty poll: without waitEos return at once; with it, more than 50 empty polls in
                // a row, counted in audioIdle, mark the audio as ended.
                if (outIdx == -1) {
                    audioIdle++;
                    if (waitEos) {
                        if (audioIdle > 50) {
                            audioEos = true;
                            break;
                        }
                    } else {
                        break;
                    }
                } else if (outIdx == -3) {
                    audioIdle = 0;
                    audioEncoder.getOutputBuffers();
                    break;
                } else if (outIdx == -2) {
                    audioIdle = 0;
                    // If the muxer has not started yet, the encoder's own output format replaces
                    // audioFormat and becomes the audio track.
                    if (!muxerStarted) {
                        synchronized (muxerLock) {
                            audioFormat = audioEncoder.getOutputFormat();
                            audioTrack = muxer.addTrack(audioFormat);
                            try {
                                if (audioFormat != null) {
                                    synchronized (muxerLock) {
                                        muxerLock.notifyAll();
                                    }
                                }
                            } catch (Exception ex) {
                                ThrowableExtension.printStackTrace(ex);
                            }
                        }
                    }
                    break;
                } else {
                    // 处理有效输出
                    audioIdle = 0;
                    ByteBuffer out = outputs[outIdx];
                    if (out == null) break;

                    // 跳过CODEC_CONFIG
                    if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        audioBufferInfo.size = 0;
                    }

                    long pts = audioBufferInfo.presentationTimeUs;
                    if ((audioBufferInfo.size != 0) && (pts <= lastAudioUs) && (pts > lastAudioWrittenUs)) {
                        // 写入数据
                        if (!muxerStarted) break;
                        out.position(audioBufferInfo.offset);
                        out.limit(audioBufferInfo.offset + audioBufferInfo.size);
                        lastAudioWrittenUs = pts;
                        muxer.writeSampleData(audioTrack, out, audioBufferInfo);

                        // Example: 5,000,000 µs written against a video end of 10,000,000 µs
                        // reports 0.5 for the audio phase.
                        float audioProgress = lastAudioWrittenUs / 1000.0f;
                        float audioTotal = lastAudioUs / 1000.0f;
                        reportProgress(2, audioProgress / audioTotal);
                        written = true;
                    } else if ((audioBufferInfo.size != 0) && (pts > lastAudioUs)) {
                        // 超出视频时长，音频结束
                        audioEos = true;
                    }

                    audioEncoder.releaseOutputBuffer(outIdx, false);

                    // EOS检查
                    if (((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) && !audioEos) {
                        if (waitEos) continue;
                        // Without waitEos, after a write it keeps polling for up to 10 more
                        // buffers, and returns at once if nothing was written.
                        if ((!written) || (extraRetries >= 10)) {
                            break;
                        }
                        extraRetries++;
                        continue;
                    } else {
                        break;
                    }
                }

                if (!running) break;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    // ===== GL Surface管理 =====

    private boolean hasEncoder() {
        return videoEncoder != null;
    }

    /**
     * Creates the encoder's input surface, starts the encoder and pushes a first frame stamped 0.
     * With no encoder or an existing surface it returns false; if a step throws, release() tears
     * everything down.
     */
    private boolean setupInputSurface() {
        if (hasEncoder() && (inputSurface == null)) {
            try {
                Surface surf = videoEncoder.createInputSurface();
                inputSurface = new InputSurface(surf);
                videoEncoder.start();
                startNanos = System.nanoTime();
                inputSurface.setPresentationTime(0);
                swapBuffers();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                release();
            }
            return true;
        }
        return false;
    }

    final void swapBuffers() {
        if (inputSurface != null) {
            inputSurface.swapBuffers();
        }
    }

    // ===== 帧步进 =====

    @Override
    public final synchronized void onStep() {
        // Per-step hook: it stamps the encoder input with the current timeline position, draws the
        // frame when one is pending, updates overlays, drains the encoder, and during clip
        // decoding asks for the next frame. Synchronized so two calls on one exporter cannot
        // interleave their stamping and draining.
        if (!hasEncoder() || stopping) {
            return;
        }

        if (phase <= 0) {
            segmentMs = lastPtsUs - firstPtsUs;
        }

        // Example: elapsedMs 4,000,000 and segmentMs 500,000 µs stamp 4,500,000,000, the
        // microseconds scaled by 1000, and the overlays below get 4500 ms.
        inputSurface.setPresentationTime(1000 * (elapsedMs + segmentMs));
        if (frameDrawn) {
            inputSurface.drawFrame();
        }

        int totalMs = (int) ((elapsedMs + segmentMs) / 1000);
        updateOverlays(totalMs);

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                drainVideoEncoder(false);
            } else {
                drainVideoEncoder(false);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // While skipping, up to 10 steps in a row hand over to AudioDrainTask instead of decoding;
        // the counter resets on the first step that goes on.
        if (skipping && running && (counter < 10)) {
            counter++;
            if (handler != null) {
                Runnable drainTask = new AudioDrainTask(this);
                handler.post(drainTask);
            }
            return;
        }

        counter = 0;
        if (!running) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
        } else if (phase <= 0) {
            // API 21 and up decoders run in callback mode and only need starting once; older ones
            // are pulled one frame at a time by decodeFrames.
            if (Build.VERSION.SDK_INT >= 21) {
                startDecoder();
            } else {
                decodeFrames();
            }
        }
    }

    // ===== 资源释放 =====

    final void releaseAll() {
        // Stops and releases the extractor, decoder, encoders, surfaces and muxer, each in its own
        // try so one failure does not skip the rest; stopping the muxer is what finishes the MP4
        // file. Formats, track indexes and muxerStarted are reset afterwards.
        try {
            if (videoExtractor != null) {
                videoExtractor.release();
            }
        } catch (Exception e) {
        } finally {
            videoExtractor = null;
        }

        try {
            if (videoDecoder != null) {
                videoDecoder.stop();
                Log.e("VideoUtils", "release mVideoDecoder");
            }
        } catch (Exception e) {
        }
        try {
            if (videoDecoder != null) {
                videoDecoder.release();
            }
        } catch (Exception e2) {
        } finally {
            videoDecoder = null;
        }

        try {
            if (videoEncoder != null) {
                videoEncoder.stop();
                Log.e("VideoUtils", "release mVideoEncoder");
            }
        } catch (Exception e3) {
        }
        try {
            if (videoEncoder != null) {
                videoEncoder.release();
            }
        } catch (Exception e4) {
        } finally {
            videoEncoder = null;
        }

        try {
            if (audioEncoder != null) {
                audioEncoder.stop();
                Log.e("VideoUtils", "release mAudioEncoder");
            }
        } catch (Exception e5) {
        }
        try {
            if (audioEncoder != null) {
                audioEncoder.release();
                Log.e("VideoUtils", "releasess mAudioEncoder");
            }
        } catch (Exception e6) {
        } finally {
            audioEncoder = null;
        }

        try {
            if (inputSurface != null) {
                inputSurface.release();
            }
        } catch (Exception e7) {
        } finally {
            inputSurface = null;
        }

        try {
            if (decoderSurface != null) {
                decoderSurface.release();
            }
        } catch (Exception e10) {
        } finally {
            decoderSurface = null;
            decoderSurfaceTexture = null;
        }

        try {
            if (muxer != null) {
                muxer.stop();
            }
        } catch (Exception e8) {
        }
        try {
            if (muxer != null) {
                muxer.release();
            }
        } catch (Exception e9) {
        } finally {
            muxer = null;
        }

        videoFormat = null;
        encodeFormat = null;
        audioFormat = null;
        muxerStarted = false;
        videoTrack = -1;
        audioTrack = -1;
    }

    // ===== 公开方法 =====

    public final void release() {
        // Tears down the export: it marks released, drops pending handler messages and the handler
        // itself, so later sendEmptyMessage calls are skipped by their null checks, waits for the
        // audio mix thread with join, recycles sticker bitmaps, and releases the GIF renderer,
        // pipeline, composer, codecs and retriever.
        Log.e("VideoUtils", "calling release");
        // Set first, so loops that check released stop before the codecs below are released.
        released = true;

        try {
            if (handler != null) {
                handler.removeMessages(278);
                handler.removeMessages(279);
                handler.removeMessages(280);
                handler.removeMessages(281);
                handler.removeMessages(288);
                handler.removeMessages(272);
                handler.removeMessages(273);
                handler.removeMessages(274);
                handler.removeMessages(275);
                handler.removeMessages(276);
                handler.removeMessages(277);
                handler.removeMessages(291);
                handler = null;
            }
        } catch (Exception e) {
        }

        try {
            if (audioMixThread != null) {
                if (audioMixThread.isAlive()) {
                    audioMixThread.isInterrupted();
                    audioMixThread.join();
                    audioMixThread = null;
                    Log.e("VideoUtils", "handleAudioMixThread interrupt");
                }
            }
        } catch (Exception e2) {
        }

        // 释放图片资源
        if (images != null) {
            for (VideoImage img : images) {
                if (img.bitmap != null) {
                    if (!img.bitmap.isRecycled()) {
                        img.bitmap.recycle();
                    }
                    img.bitmap = null;
                }
            }
        }

        // 释放GIF资源
        if (gifRenderer != null) {
            gifRenderer.release();
        }

        // 释放管道
        if (pipeline != null) {
            pipeline.destroy();
        }

        // 释放合成器
        if (composer != null) {
            composer.release();
            composer = null;
        }

        releaseAll();

        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                // rethrow lets the retriever's exception leave this method unchanged without a
                // throws clause.
                throw rethrow(e);
            }
            retriever = null;
        }
    }

    // ===== 叠加层更新 =====

    private void updateOverlays(int timeMs) {
        // timeMs is in milliseconds; particles and special effects go through the composer, while
        // stickers and GIFs are updated here.
        if ((composer != null) && (particleTracks != null) && (particleTracks.size() > 0)) {
            composer.updateParticles(timeMs);
        }
        if ((composer != null) && (specialEffects != null) && (specialEffects.size() > 0)) {
            composer.updateSpecialEffects(timeMs);
        }
        if ((images != null) && (images.size() > 0)) {
            updateImages(timeMs);
        }
        updateGifs(timeMs);
    }

    /**
     * Appends the sticker overlay and GIF filters to the current pipeline. Both filters are
     * created once and reused, since pipeline is reassigned from the composer before each call.
     */
    final void setupEffects() {
        if ((images != null) && (images.size() > 0)) {
            if (imageRenderer == null) {
                imageRenderer = new ImageListOverlayFilter();
            }
            pipeline.addFilter(imageRenderer);
        }
        if ((gifs != null) && (gifs.size() > 0)) {
            if (gifRenderer == null) {
                gifRenderer = new GifRenderer(context);
                gifRenderer.setGifs(gifs);
            }
            pipeline.addFilter(gifRenderer);
        }
    }

    /**
     * Rebuilds the list of visible stickers for timeMs, with start and end inclusive: a sticker
     * set for 1000 to 3000 shows at 3000 but not at 3001. Bitmaps come from resManager's cache, or
     * are decoded from the sticker file and then cached; stickers out of range lose their bitmap
     * reference. The list then goes to the image overlay filter.
     */
    private void updateImages(int timeMs) {
        if (visibleImages == null) {
            visibleImages = new ArrayList<>();
        }
        visibleImages.clear();

        if ((images != null) && (images.size() > 0) && (resManager != null)) {
            for (VideoImage img : images) {
                if ((img != null) && (img.stickerName != null) && !img.stickerName.isEmpty()) {
                    if ((img.startTime <= timeMs) && (timeMs <= img.endTime)) {
                        visibleImages.add(img);
                        Bitmap bmp = null;
                        boolean loaded = false;
                        if (resManager != null) {
                            bmp = resManager.getBitmapByPath(img.stickerName);
                        }
                        if ((bmp == null) || bmp.isRecycled()) {
                            try (FileInputStream in = new FileInputStream(img.stickerName)) {
                                bmp = BitmapFactory.decodeStream(in);
                                loaded = true;
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                        if ((bmp != null) && !bmp.isRecycled()) {
                            img.bitmap = bmp;
                            if (loaded && (resManager != null)) {
                                resManager.cacheBitmap(img.stickerName, bmp);
                            }
                        }
                    } else {
                        img.bitmap = null;
                    }
                }
            }
            if (imageRenderer != null) {
                imageRenderer.setImages(visibleImages);
            }
        }
    }

    private void updateGifs(long timeMs) {
        if ((gifs != null) && (gifRenderer != null) && (gifs.size() > 0)) {
            gifRenderer.setTime(timeMs);
        }
    }

    // ===== 启动导出 =====

    public final void start() {
        // Starts an export: an empty project or a zero total duration posts 277. Otherwise it
        // builds the composer with output size, resources, fit, transition, colour, callbacks,
        // effects and particles, sets running, and either goes straight to beginEncode or, when
        // param.muted is set, first runs FrameSizeProbe on the video resource with the largest
        // cropX or cropY, or on the output size alone.
        frameReady = false;
        if ((resManager == null) || (resManager.getResCount() <= 0) || (resManager.computeTotalDuration() <= 0)) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
            return;
        }

        // 调整输出尺寸为偶数
        if ((outWidth % 2) != 0) {
            // Odd sizes are rounded up to even: 721 x 1280 becomes 722 x 1280.
            outWidth++;
        }
        if ((outHeight % 2) != 0) {
            outHeight++;
        }

        // 设置资源范围
        resManager.setLoaderRange(outWidth, outHeight);

        // 创建合成器
        composer = new ActivityPostHelper(context, (byte) 0);
        composer.setOutputSize(outWidth, outHeight);
        composer.setResManager(resManager);
        composer.setPreviewSize(outWidth, outHeight);
        composer.setFitMode(fitMode);
        composer.setTransition(transitionMs, fitRotated);
        composer.setBgColor(bgColor);

        // 设置回调
        PreviewCallbacks cb = new PreviewCallbacks(this);
        composer.setCallback(cb);

        // 设置特效
        if ((specialEffects != null) && (specialEffects.size() > 0)) {
            SpecialEffectStore effectStore = new SpecialEffectStore();
            for (SpecialEffectRes effect : specialEffects) {
                effectStore.add(effect);
            }
            composer.setEffects(effectStore);
        }

        // 设置粒子
        if ((particleTracks != null) && (particleTracks.size() > 0)) {
            composer.setParticleTracks(particleTracks);
        }

        aspect = outWidth * 1.0f / outHeight;
        running = true;
        audioMixStarted = false;

        if (param.muted) {
            // 找到尺寸最大的视频资源
            int maxSize = 0;
            String maxResPath = null;
            for (VeInputRes res : resList) {
                if ((res != null) && (res.resType == 0)) {
                    int size = res.cropX > res.cropY ? res.cropX : res.cropY;
                    if (size > maxSize) {
                        maxResPath = res.cacheKey;
                        maxSize = size;
                    }
                }
            }

            FrameSizeProbe probe = new FrameSizeProbe();
            if ((maxSize > 0) && (maxResPath != null)) {
                probe.measure(maxResPath, outWidth, outHeight, param.frameRate, param.previewMode, param.quality,
                        new SurfaceSizeListener(this));
            } else {
                probe.measure(outWidth, outHeight, param.frameRate, param.previewMode, param.quality,
                        new SurfaceSizeReceiver(this));
            }
        } else {
            // 直接开始编码
            beginEncode();
        }
    }

    public final void stop() {
        // Only clears running and cancels audio mixing; the loops end at their next check and
        // codecs stay open until release().
        running = false;
        if (audioComposer != null) {
            audioComposer.cancel();
            audioComposer = null;
        }
    }

    /**
     * Prepares the encoder side, resets the timeline and audio counters for a fresh pass, then
     * posts 273 with resIndex at -1. If the encoder, format or muxer is missing it posts 277, or
     * stops progressCallback when the handler is gone.
     */
    final void beginEncode() {
        prepareEncoder();
        if ((encodeFormat == null) || (videoEncoder == null) || (muxer == null)) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
                return;
            }
            // prepareEncoder's release() nulled handler and set released, so 277 would be dropped;
            // its outcome is reported here directly.
            if (progressCallback != null) {
                progressCallback.stop();
            }
            return;
        }

        frameDrawn = false;
        audioPtsUs = 0;
        audioFrames = 0;
        // lastAudioUs -1 lets the first encoded video sample through the newer-than check in
        // drainVideoEncoder.
        lastAudioUs = -1;
        fadeInVolume = 0.4f;
        fadeOutVolume = 0.6f;
        skipping = false;
        flagX = false;
        elapsedMs = 0;
        resIndex = -1;
        segmentMs = 0;
        frameIndex = -1;
        phase = 1;
        frameDrawn = true;
        frameDrawn = false;

        if (handler != null) {
            handler.sendEmptyMessage(273);
        }
    }

    /**
     * Starts the asynchronous decoder once per clip, guarded by the static decoderStarted;
     * openDecoder gave it VideoCodecCallback. A missing extractor, format or decoder posts 273,
     * and an IllegalArgumentException from start() releases and nulls the decoder.
     */
    final void startDecoder() {
        if (videoEos) {
            return;
        }
        if ((videoExtractor == null) || (videoFormat == null) || (videoDecoder == null)) {
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
            return;
        }
        if (!decoderStarted) {
            try {
                decoderStarted = true;
                videoDecoder.start();
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
                videoDecoder.release();
                videoDecoder = null;
            }
        }
    }

    /**
     * Synchronous path for API below 21: feeds input and polls output with a 10 ms timeout until
     * one frame at or after startMs is drawn, end-of-stream is seen, or more than 30 empty polls
     * in a row are taken as the end. Returns quietly after a drawn frame; at the end it posts 274,
     * on stop 277, and on an exception 273.
     */
    final void decodeFrames() {
        if (videoEos) {
            return;
        }
        if ((videoExtractor == null) || (videoFormat == null) || (videoDecoder == null)) {
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
            return;
        }

        MediaCodec.BufferInfo bufInfo = new MediaCodec.BufferInfo();
        try {
            boolean gotFrame = false;
            // Local count, separate from the idleCount field used by the encoder drain.
            int idleCount = 0;

            while (running) {
                if (videoEos) {
                    break;
                }
                if (gotFrame) {
                    break;
                }

                // 喂数据给解码器
                if (running && !decodeDone) {
                    decodeDone = feedDecoder(videoExtractor, videoDecoder);
                }

                if (!running) {
                    if (handler != null) {
                        handler.sendEmptyMessage(277);
                    }
                    return;
                }

                int outIdx;
                try {
                    outIdx = videoDecoder.dequeueOutputBuffer(bufInfo, 10000);
                } catch (Exception ex) {
                    outIdx = -1;
                }

                if (outIdx == -3) {
                    videoDecoder.getOutputBuffers();
                } else if (outIdx == -1) {
                    if (idleCount > 30) {
                        videoEos = true;
                    }
                    idleCount++;
                } else if (outIdx != -2) {
                    // 处理有效帧
                    if ((bufInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        videoDecoder.releaseOutputBuffer(outIdx, false);
                        idleCount = 0;
                    } else if ((bufInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        videoEos = true;
                        videoDecoder.releaseOutputBuffer(outIdx, false);
                        idleCount = 0;
                    } else if (bufInfo.size >= 0) {
                        lastPtsUs = bufInfo.presentationTimeUs;
                        // Example with startMs 2000: frames before 2,000,000 µs are released
                        // without counting; the first two at or after it only move firstPtsUs, and
                        // the third is drawn, moving frameIndex to 3 and firstPtsUs to its time,
                        // so the clip's timeline starts at the first drawn frame.
                        if (lastPtsUs >= startMs * 1000L) {
                            if (firstPtsUs == -1) {
                                firstPtsUs = lastPtsUs;
                            }
                            if (frameIndex < minFrames) {
                                frameIndex++;
                                firstPtsUs = lastPtsUs;
                            } else {
                                if (frameIndex == minFrames) {
                                    frameIndex++;
                                    firstPtsUs = lastPtsUs;
                                }
                                frameDrawn = true;
                                frameOffset = true;
                                swapBuffers();
                                gotFrame = true;
                            }
                        }
                        // Render is true so the frame reaches the surface texture updated below.
                        videoDecoder.releaseOutputBuffer(outIdx, true);
                        if (gotFrame) {
                            // The texture is latched only for the frame that was drawn.
                            surfaceTexture.updateTexImage();
                        }
                        idleCount = 0;
                    } else {
                        videoDecoder.releaseOutputBuffer(outIdx, false);
                        idleCount = 0;
                    }
                }
            }
            if (gotFrame) {
                return;
            }
        } catch (Exception e2) {
            ThrowableExtension.printStackTrace(e2);
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
            return;
        }

        if (!running) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
        } else if (videoEos && (handler != null)) {
            handler.sendEmptyMessage(274);
        }
    }

    /**
     * Encodes a short silent track when the mixed WAV is not used: two 8192-byte zero buffers
     * (2048 stereo 16-bit frames, about 46 ms each at 44.1 kHz) stamped 100,000 and 200,000 µs,
     * then end-of-stream on the third free buffer, draining between them. After 50 failed dequeues
     * it gives up; a stop before starting or an exception posts 277, and a run that ends while
     * running posts 288.
     */
    final void mixAudio() {
        // 检查运行状态
        if (!running) {
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
            return;
        }

        if ((audioFormat == null) || (audioEncoder == null) || (audioTrack == -1)) {
            return;
        }

        audioFrameCount = 0;
        audioEos = false;

        try {
            while (!released) {
                if (audioFrameCount >= 3) {
                    break;
                }

                int inIdx;
                try {
                    inIdx = audioEncoder.dequeueInputBuffer(10000);
                } catch (Exception e) {
                    inIdx = -1;
                }

                if (inIdx != -1) {
                    audioFrameCount++;
                    if (audioFrameCount == 3) {
                        // 最后一帧发送EOS
                        try {
                            audioEncoder.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } catch (Exception e2) {
                        }
                    } else {
                        audioIdleBatch = 0;

                        // 填充静音数据
                        byte[] silence = new byte[8192];
                        for (int i = 0; i < silence.length; i++) {
                            silence[i] = 0;
                        }

                        ByteBuffer inputBuf = audioEncoder.getInputBuffers()[inIdx];
                        inputBuf.clear();
                        inputBuf.put(silence).position(0);
                        inputBuf.limit(8192);

                        try {
                            // Flag value 1 is MediaCodec's key-frame flag.
                            audioEncoder.queueInputBuffer(inIdx, 0, 8192, audioFrameCount * 100000, 1);
                        } catch (Exception e3) {
                        }

                        try {
                            Thread.sleep(10);
                        } catch (Exception ex) {
                        }

                        drainAudioEncoder(false);
                    }
                } else {
                    // Every fifth failed dequeue drains output to free input buffers.
                    audioIdleBatch++;
                    if (audioIdleBatch % 5 == 0) {
                        drainAudioEncoder(false);
                    }
                    if (audioIdleBatch >= 50) {
                        break;
                    }
                }
            }

            if (running) {
                drainAudioEncoder(true);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            Log.e("VideoUtils", "HandlerStop handlerAudioMixStop!");
            if (handler != null) {
                handler.sendEmptyMessage(277);
            }
            return;
        }

        if (running) {
            Log.e("VideoUtils", "HandlerAudioFinish handlerAudioMixStop!");
            if (handler != null) {
                handler.sendEmptyMessage(288);
            }
        }
    }

    /**
     * Maps a phase fraction to overall progress and passes it to progressCallback, at most once
     * per 300 ms. Type 0 (video) fills 0..videoVolume and type 2 (audio) fills
     * videoVolume..videoVolume + mixVolume. With audio (0.7 and 0.3), video 0.5 gives 0.35 and
     * audio 0.5 gives 0.85 when no type 1 start is recorded; without audio the video fraction is
     * reported as is.
     */
    void reportProgress(int type, float value) {
        if (progressCallback == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastProgressMs <= 300) {
            return;
        }
        lastProgressMs = now;

        float pct = value;
        if (pct < 0) {
            pct = 0;
        } else if (pct > 1) {
            pct = 1;
        }

        float result = pct;
        if (type > 0) {
            if (type == 1) {
                if (!frameReady) {
                    progressPct = 0;
                    return;
                }
                if (progressPct == 0) {
                    progressPct = pct;
                }
                // Example: a recorded start of 0.2 and a current 0.6 give (0.6 - 0.2) / 0.8 = 0.5,
                // so 0.7 + 0.4 * 0.5 * 0.3 = 0.76.
                float remaining = (pct - progressPct) / (1 - progressPct);
                result = videoVolume + (fadeInVolume * remaining * mixVolume);
            } else {
                // 音频阶段
                float offset = 0;
                // A recorded type 1 start shifts the audio phase past the part type 1 already
                // covered: offset = 0.4 * (1 - start).
                if (progressPct > 0) {
                    offset = fadeInVolume * (1 - progressPct);
                }
                result = videoVolume + (((1 - offset) * pct) + offset) * mixVolume;
            }
        } else {
            // 视频编码阶段
            result = videoVolume * pct;
        }

        progressCallback.setProgress(result);
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so any Throwable, checked or not, is thrown as is;
        // the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
