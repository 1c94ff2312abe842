/*
 * Hosts a video preview and a sticker canvas inside an inflated layout, and forwards editing
 * commands to an ActivityPostHelper player, which reports back through the PlayerCallback and
 * UpdateListener methods at the end. The layout passes share one pattern. Each picks an output
 * frame: 720x720 by default, 1280x720 for some modes, or the probed size of a single video clip
 * capped at 1280. Each then derives a texture size whose longer side equals viewSize, resizes the
 * video and sticker views to it, pushes both sizes to the player and calls apply. Shared state
 * such as scaleMode, mediaWidth/mediaHeight, outputWidth/outputHeight and the blur settings is
 * written by these passes and read by later passes and by buildConvertParam. Most public methods
 * null-check player, videoView or the sticker objects first, so a call that arrives without them
 * does nothing.
 */
package org.dorvatia.lib.videoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;
import org.dorvatia.lib.filter.gpu.magic.ParticleTrackManager;
import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import org.dorvatia.lib.filter.gpu.video.GPUVideoView;
import org.dorvatia.lib.filter.gpu.video.RendererCallback;
import org.dorvatia.lib.mediautils.VideoInfo;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.view.VeGifStickerCanvasView;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.videoeditor.activity.ActivityPostHelper;
import org.dorvatia.lib.videoeditor.activity.PlayerCallback;
import org.dorvatia.lib.videoeditor.activity.StickerController;
import org.dorvatia.lib.videoeditor.activity.StickerStateListener;
import org.dorvatia.lib.videoeditor.activity.UpdateListener;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.nsticker.NStickerItem;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.core.StickerItem;
import org.dorvatia.nsticker.core.VepNStickerCanvasView;
import org.dorvatia.nsticker.gesture.StickerListener;

public class VeVideoImageShowView extends RelativeLayout implements PlayerCallback, UpdateListener {

    /**
     * Created on the constructing thread, so the runnables posted from the player callbacks below
     * run on that thread's looper rather than on the thread that fired the callback.
     */
    private Handler           handler          = new Handler();
    Handler                   callbackHandler  = new Handler();
    GPUVideoView              videoView;
    ImageView                 startButton;
    ActivityPostHelper        player           = null;
    VeGifStickerCanvasView    stickerView;
    StickerController         stickerController= null;
    /**
     * Output frame chosen by the latest layout pass, 720x720 until one runs; buildConvertParam
     * copies it into the export parameters.
     */
    int                       outputWidth      = 720;
    int                       outputHeight     = 720;
    public boolean            ready            = false;
    boolean                   surfaceReady     = false;
    /**
     * While true, onDurationChanged skips the size listener; stopPlayer, playClip and startClip
     * set it back to false.
     */
    boolean                   suppressCallbacks = false;
    /**
     * Aspect components passed to layoutByAspect or layoutInside. They stay 0 until one of those
     * gets past its early return, and updateLayout uses them only in mode 3 with a nonzero height.
     */
    private int               mediaWidth;
    private int               mediaHeight;
    /**
     * Current scale mode, read by every layout pass; 3 is the centred-inside layout handled by
     * layoutInside, and 7 is the aspect layout of layoutByAspect.
     */
    private int               scaleMode        = 3;
    /**
     * Pixel length given to the longer side of the texture in each layout pass; while it is 0,
     * every computed texture size is 0 as well.
     */
    private int               viewSize;
    private float[]           textureCoords    = {0.0f, 0.0f, 1.0f, 1.0f};
    /**
     * Blur settings pushed to the player on each layout pass; setBackground turns blur off and
     * setBlurRadius turns it back on.
     */
    private int               blurRadius       = 16;
    private int               backgroundColor  = Color.BLACK;
    private boolean           blurEnabled      = true;
    private VideoPlayerListener sizeListener;
    /**
     * Sticker timeline model; onPositionChanged posts progress only while it holds at least one
     * item.
     */
    StickerStore        slideshowModel;

    public final int getMediaWidth() { return mediaWidth; }
    public final int getMediaHeight() { return mediaHeight; }
    public final void setSizeListener(VideoPlayerListener vpl) { this.sizeListener = vpl; }
    /**
     * Re-runs the current scale mode, so the texture and sticker views are resized to the new size
     * at once.
     */
    public final void setViewSize(int s) { viewSize = s; applyScaleModeInternal(scaleMode); }

    /**
     * Each constructor stores the context before initView, because updateLayout later builds a
     * fresh GPUVideoView from this field.
     */
    public VeVideoImageShowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VeVideoImageShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VeVideoImageShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    Context context;
    
    /**
     * The layout is inflated into this view first, so the findViewById calls can resolve. The
     * player is given this view as both its callback and its update listener before init is
     * called, and the surface callback is added to the video view's holder.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ve_view_video_image_show, this, true);
        videoView = findViewById(R.id.video_texture);
        videoView.onResume();
        player = new ActivityPostHelper(getContext());
        player.setPlayerCallback(this);
        player.setUpdateListener(this);
        videoView.getHolder().addCallback(new VideoSurfaceCallback(this));
        player.init();
        startButton = findViewById(R.id.btn_start);
        // The sticker view and controller are set up last. The layout passes use stickerView
        // without a null check, so this must have run before any of them.
        initStickerView();
    }

    /**
     * Replaces the video view inside ly_texture with a new GPUVideoView and sizes it for the
     * current scaleMode. It uses the same frame rules as applyScaleModeInternal but calls none of
     * the player setters. Nothing happens when ly_texture is not found.
     */
    public final void updateLayout() {
        FrameLayout ly = findViewById(R.id.ly_texture);
        if (null != ly) {
            if (null != videoView) {
                // The old view is detached from whatever parent holds it, so the new one takes its
                // place instead of sitting beside it.
                ViewGroup view = (ViewGroup) videoView.getParent();
                if (null != view && view.indexOfChild(videoView) >= 0) {
                    view.removeView(videoView);
                }
            }
            videoView = new GPUVideoView(context);
            videoView.onResume();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            // When the new view carries no layout params, it gets params that fill the parent (-1
            // is MATCH_PARENT); gravity 17 is Gravity.CENTER.
            if (null == layoutParams) {
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            }
            layoutParams.gravity = 17;
            if (ly.indexOfChild(videoView) < 0) {
                ly.addView(videoView, layoutParams);
            } else {
                videoView.setLayoutParams(layoutParams);
            }
            // At this point the listener hears the fill-parent size; the real texture size is
            // reported further down if it differs.
            if (null != sizeListener) {
                sizeListener.onProgress(layoutParams.width, layoutParams.height);
            }
            // Adding the new view put it on top, so the start button and then the sticker view are
            // raised again, leaving the sticker canvas topmost.
            if (null != startButton && ly.indexOfChild(startButton) >= 0) {
                ly.bringChildToFront(startButton);
            }

            if (null != stickerView && ly.indexOfChild(stickerView) >= 0) {
                ly.bringChildToFront(stickerView);
            }
            // Modes 5 and 6 default to a 1280x720 frame, and every other mode to 720x720.
            int w = (scaleMode != 5 && scaleMode != 6) ? 720 : 1280;
            int h = 720;
            if (scaleMode == 1) {
                videoView.setScaleType(ScaleMode.CENTER_INSIDE);
                VideoInfo vi = player.getVideoInfo();
                if (null != vi) {
                    VeResourceList list = player.getResList();
                    // The probed video size is used only for exactly one resource whose resType
                    // is 0. Otherwise the defaults stand.
                    if (null != list && list.getResCount() == 1) {
                        VeInputRes resource = list.getRes(0);
                        if (null != resource && resource.resType == 0) {
                            w = (int) vi.getWidth();
                            h = (int) vi.getHeight();
                            // swap sides when the combined rotation is 90 or 270 degrees
                            if (((int) vi.getRotation() + resource.rotation3) / 90 % 2 > 0) {
                                // Example: a clip probed at 1920x1080 with rotation 90 and
                                // rotation3 0 gives 90/90 % 2 = 1, so it is treated as 1080x1920;
                                // a sum of 180 gives 2 % 2 = 0 and keeps the sides.
                                w = (int) vi.getHeight();
                                h = (int) vi.getWidth();
                            }
                            // limit the longer side to 1280
                            if (w > 1280 || h > 1280) {
                                // Example: 1920x1080 gives scaledH = 1080*1280/1920 = 720, so the
                                // frame becomes 1280x720; a 1080x1920 portrait takes the other
                                // branch and becomes 720x1280. The int casts truncate any
                                // fraction.
                                int scaledH = (int) (h * 1280 * 1.0f / w);
                                if (w < h) {
                                    w = (int) (w * 1280 * 1.0f / h);
                                    h = 1280;
                                } else {
                                    w = 1280;
                                    h = scaledH;
                                }
                            }
                        }
                    }
                }

            } else if (scaleMode < 3) {
                // Mode 1 was handled above, so this covers 0, 2 and any lower value, which crop to
                // fill; 3 and above fit inside.
                videoView.setScaleType(ScaleMode.CENTER_CROP);
            } else {
                videoView.setScaleType(ScaleMode.CENTER_INSIDE);
            }
            // Mode 3 follows the stored media aspect when a height is known; otherwise the chosen
            // frame gives the ratio. Example with viewSize 1000: a 1280x720 frame gives ratio
            // 1.78, so the texture is 1000 wide and 562 high. A ratio of 1 or less fixes the
            // height at 1000 instead.
            float ratio = (scaleMode == 3 && mediaHeight != 0) ? (mediaWidth * 1.0f) / mediaHeight : (w * 1.0f) / h;
            int textureWidth, textureHeight;
            if (ratio <= 1.0f) {
                textureHeight = viewSize;
                textureWidth = (int) (textureHeight * ratio);
            } else {
                textureWidth = viewSize;
                textureHeight = (int) (textureWidth / ratio);
            }
            FrameLayout.LayoutParams textureParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            int oldW = textureParams.width, oldH = textureParams.height;
            // The layout params and the listener are touched only when the size really changes.
            if (oldW != textureWidth || oldH != textureHeight) {
                textureParams.width = textureWidth;
                textureParams.height = textureHeight;
                videoView.setLayoutParams(textureParams);
                if (null != sizeListener) {
                    sizeListener.onProgress(textureParams.width, textureParams.height);
                }
            }

            // Ends with the video view's onDestroy, the same call that refreshTexture and onUpdate
            // make.
            if (null != videoView) {
                videoView.onDestroy();
            }
        }
    }

    /**
     * Hands the clip list to the player; mode 1 and the probed-size branches later read it back
     * through getResList.
     */
    public final void setMediaList(VeResourceList resourceList) {
        if (null != player) {
            player.setResList(resourceList);
        }
    }

    /**
     * Like the other getters here, this returns a neutral value (0) when there is no player.
     */
    public final int getCurrentIndex() {
        return (null != player) ? player.getCurrentIndex() : 0;
    }

    public final void addClip(VeInputRes resource) {
        if (null != player) {
            player.addClip(resource);
        }
    }

    public final int getTotalDuration() {
        return (null != player) ? player.getTotalDuration() : 0;
    }

    public final int getPlayPosition() { return (null != player) ? player.getPlayPosition() : 0; }

    public final void pausePlayer() {
        if (null != player) {
            player.pause();
        }
    }

    /**
     * Forwards to the player's reset, the same call each layout pass makes before resizing.
     */
    public final void resumePlayer() {
        if (null != player) {
            player.reset();
        }
    }

    /**
     * Falls back to normal speed 1.0 when no player exists.
     */
    public final float getPlaybackSpeed() {
        return (null != player) ? player.getPlaybackSpeed() : 1.0f;
    }

    public final void setTrimRange(int start, int end) {
        if (null != player) {
            player.setTrimRange(start, end);
        }
    }

    /**
     * Returns -1 when there is no sticker controller.
     */
    public final int getSelectedIndex() { return (null != stickerController)? stickerController.getSelectedId() : -1; }

    /**
     * stopPlayer, playClip and startClip all clear suppressCallbacks first, so duration updates
     * reach the size listener again after any of these clip actions.
     */
    public final void stopPlayer() {
        suppressCallbacks = false;
        if (null != player) {
            player.stop();
        }
    }

    public final void playClip(VeInputRes resource) {
        suppressCallbacks = false;
        if (null != player) {
            player.playClip(resource);
        }
    }

    public final void startClip(VeInputRes resource) {
        suppressCallbacks = false;
        if (null != player) {
            player.startClip(resource);
        }
    }

    public final void setSuppressCallbacks(boolean z) { suppressCallbacks = z; }

    public final void resetPlayer() {
        if (null != player) {
            player.resetPlayer();
        }
    }

    /**
     * Only calls the video view's onDestroy; the view object stays attached and referenced.
     */
    public final void refreshTexture() {
        if (null != videoView) {
            videoView.onDestroy();
        }
    }

    public final void setVolume(int i) {
        if (null != player) {
            player.setVolume(i);
        }
    }

    /** Sticker edit mode: 0 shows the stickers without a selection frame, else the last one is selected. */
    public final void setEditMode(int mode) {
        if (null != stickerView) {
            stickerView.setStickerSelected(mode != 0);
        }
    }

    /** Moves the preview to the given time on the timeline. */
    public final void seekTo(int position) {
        if (null != player) {
            player.seekTo(position);
        }
    }

    /** The music played with the clips; a null path removes it. */
    public final void setMusic(String path, int start) {
        if (null != player) {
            player.setMusic(path, start, 1.0f);
        }
    }

    public final void setSpeed(float f) {
        if (null != player) {
            player.setSpeed(f);
        }
    }

    public final boolean isPlaying() { return (null != player) ? player.isPlaying() : false; }

    public final void commitChanges() {
        if (null != player) {
            player.commit();
        }
    }

    /**
     * The player fills in whatever it knows last, so any field it sets overrides these defaults.
     */
    public final VepVideoConvertParam buildConvertParam() {
        VepVideoConvertParam param = new VepVideoConvertParam();
        param.startTime = 0;
        // trimIndex is the player's current clip index, or 0 without a player; width and height
        // are the output frame from the last layout pass.
        param.trimIndex = getCurrentIndex();
        param.width = outputWidth;
        param.height = outputHeight;
        if (null != player) {
            player.fillConvertParam(param);
        }
        return param;
    }

    public final void applyFilter() {
        if (null != videoView) {
            // A fresh GpuFilter is set on the video view and a frame is requested before the
            // player applies its own filter state.
            videoView.setFilter(new GpuFilter());
            videoView.requestRender();
        }
        if (null != player) {
            player.applyFilter();
        }
    }

    /**
     * Releases the player, then detaches and clears the video view and drops the reference. The
     * player field is kept, so player-forwarding methods still reach it. Methods that need
     * videoView become no-ops, and both aspect passes return early.
     */
    public final void release() {
        if (null != player) {
            player.release();
        }
        if (null != videoView) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (null != parent && parent.indexOfChild(videoView) >= 0) {
                parent.removeView(videoView);
            }
            videoView.clearImage();
            videoView = null;
        }
    }

    public final void setFilterEffect(SpecialEffectStore store) {
        if (null != player) {
            player.setFilterEffect(store);
        }
    }

    public final void startRecord() {
        if (null != player) {
            player.startRecord();
        }
    }
    public final void addSubtitle(String path, int x, int y) {
        if (null != player) {
            player.addSubtitle(path, x, y);
        }
    }

    public final void pauseRecord() {
        if (null != player) {
            player.pauseRecord();
        }
    }

    public final void stopRecord() {
        if (null != player) {
            player.stopRecord();
        }
    }

    public final void applyScaleMode(int mode) {
        // Re-lays out only when the mode actually changes; setViewSize and setBlurRadius redo a
        // pass with the same mode.
        if (null != videoView && scaleMode != mode) {
            applyScaleModeInternal(mode);
        }
    }

    /**
     * Aspect layout for mode 7, where mediaW:mediaH is the wanted frame aspect. Any other mode
     * goes to applyScaleMode instead. A zero side or a missing video view ends the call before any
     * state changes.
     */
    public final synchronized void layoutByAspect(int scaleMode, int mediaW, int mediaH) {
        if (mediaW == 0 || mediaH == 0 || null == videoView) {
            return;
        }
        if (scaleMode != 7) {
            applyScaleMode(scaleMode);
            return;
        }

        // Mode and aspect are stored before the player check, so getters and later passes see them
        // even without a player.
        this.scaleMode = scaleMode;
        this.mediaHeight = mediaH;
        this.mediaWidth = mediaW;
        if (null != player) {
            player.reset();
            player.setBackgroundColor(backgroundColor);
            videoView.setScaleType(ScaleMode.CENTER_CROP);
            float ratio;
            int w = 720, h = 720;
            VideoInfo vi = player.getVideoInfo();
            if (null != vi) {
                VeResourceList list = player.getResList();
                if (null != list && list.getResCount() == 1) {
                    VeInputRes resource = list.getRes(0);
                    if (null != resource && resource.resType == 0) {
                        w = (int) vi.getWidth();
                        h = (int) vi.getHeight();
                        int rotation = (int) vi.getRotation();
                        // swap sides when the combined rotation is 90 or 270 degrees
                        if ((resource.rotation3 + rotation) / 90 % 2 > 0) {
                            w = (int) vi.getHeight();
                            h = (int) vi.getWidth();
                        }
                        // limit the longer side to 1280
                        if (w > 1280 || h > 1280) {
                            int scaledH = (int) (h * 1280 * 1.0f / w);
                            if (w < h) {
                                w = (int) (w * 1280 * 1.0f / h);
                                h = 1280;
                            } else {
                                w = 1280;
                                h = scaledH;
                            }
                        }
                    }
                }
            }
            // A 16:9 request always gets a 1280x720 base, whatever size was probed.
            if (mediaW == 16 && mediaH == 9) {
                h = 720; w = 1280;
            }
            videoView.setScaleType(ScaleMode.CENTER_CROP);
            // The output keeps the requested aspect: with the default 720 base, 4:3 gives ratio
            // 1.33 and an output of 720x540, while 9:16 gives ratio 0.5625 and an output of
            // 405x720.
            ratio = (mediaW * 1.0f) / mediaH;
            if (ratio >= 1.0f) {
                outputWidth = w;
                outputHeight = (int) (w / ratio);
            } else {
                outputHeight = h; outputWidth = (int) (h * ratio);
            }
            int textureWidth, textureHeight;
            // The texture uses the same ratio, with viewSize on its longer side.
            if (ratio <= 1.0f) { textureHeight = viewSize; textureWidth = (int) (textureHeight * ratio); }
            else { textureWidth = viewSize; textureHeight = (int) (textureWidth / ratio); }
            Log.i("VideoImageShowView", "w: " + mediaW + ",h: " + mediaH + " ,ow: " + w + " ,oh: " + h + "  ,textureWidth: " + textureWidth + "  ,textureHeight: " + textureHeight);
            FrameLayout.LayoutParams texParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            int oldW = texParams.width, oldH = texParams.height;
            if (oldW != textureWidth || oldH != textureHeight) {
                texParams.width = textureWidth;
                texParams.height = textureHeight;
                videoView.setLayoutParams(texParams);
            }
            // The sticker canvas is given the texture's size and centred, so sticker coordinates
            // line up with the video frame.
            FrameLayout.LayoutParams stickerParams = (FrameLayout.LayoutParams) stickerView.getLayoutParams();
            int oldW2 = stickerParams.width, oldH2 = stickerParams.height;
            if (oldW2 != textureWidth || oldH2 != textureHeight) {
                stickerParams.width = textureWidth;
                stickerParams.height = textureHeight;
                stickerParams.gravity = 17;
                stickerView.setLayoutParams(stickerParams);
                List<StickerItem> stickerItems = stickerView.getStickerItems();
                if (null != stickerItems && stickerItems.size() > 0) {
                    for (StickerItem item : stickerItems) {
                        Matrix matrix = item.getMatrix();
                        // Android's Matrix fills nine values; index 2 is the x translation and
                        // index 5 the y translation.
                        float[] values = new float[16];
                        matrix.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        Matrix transform = new Matrix();
                        // The new matrix holds only the shift that moves the old translation to
                        // the same fraction of the resized canvas. Example: tx 100 on an old width
                        // of 400, resized to 600, gives 100/400*600 - 100 = 50.
                        transform.postTranslate(tx / oldW2 * textureWidth - tx, ty / oldH2 * textureHeight - ty);
                        item.setMatrix(transform);
                    }
                }
            }
            // The player receives the texture size, output size, mode and blur before apply is
            // called, after the video view's onDestroy.
            player.setTextureSize(textureWidth, textureHeight);
            player.setOutputSize(outputWidth, outputHeight);
            player.setScaleMode(this.scaleMode);
            player.setBlur(blurRadius, blurEnabled);
            if (null != videoView) {
                videoView.onDestroy();
            }
            player.apply();
        }
    }

    /**
     * Centred-inside layout for mode 3. It matches layoutByAspect except for the mode it accepts,
     * the CENTER_INSIDE scale type, the absence of the 16:9 override and the absence of the log
     * line.
     */
    public final synchronized void layoutInside(int scaleMode, int mediaW, int mediaH) {
        if (mediaW == 0 || mediaH == 0 || null == videoView) {
            return;
        }
        if (scaleMode != 3) {
            applyScaleMode(scaleMode);
            return;
        }

        this.scaleMode = scaleMode;
        this.mediaHeight = mediaH;
        this.mediaWidth = mediaW;
        if (null != player) {
            player.reset();
            player.setBackgroundColor(backgroundColor);
            videoView.setScaleType(ScaleMode.CENTER_INSIDE);
            float ratio;
            int w = 720, h = 720;
            VideoInfo vi = player.getVideoInfo();
            if (null != vi) {
                VeResourceList list = player.getResList();
                if (null != list && list.getResCount() == 1) {
                    VeInputRes resource = list.getRes(0);
                    if (null != resource && resource.resType == 0) {
                        w = (int) vi.getWidth();
                        h = (int) vi.getHeight();
                        // swap sides when the combined rotation is 90 or 270 degrees
                        if (((int) vi.getRotation() + resource.rotation3) / 90 % 2 > 0) {
                            w = (int) vi.getHeight();
                            h = (int) vi.getWidth();
                        }
                        // limit the longer side to 1280
                        if (w > 1280 || h > 1280) {
                            int scaledH = (int) (h * 1280 * 1.0f / w);
                            if (w < h) {
                                w = (int) (w * 1280 * 1.0f / h);
                                h = 1280;
                            } else {
                                w = 1280;
                                h = scaledH;
                            }
                        }
                    }
                }
            }
            // Example with the 720 default: a 16:9 aspect gives ratio 1.78 and an output of
            // 720x405.
            ratio = (mediaW * 1.0f) / mediaH;
            if (ratio >= 1.0f) {
                outputWidth = w;
                outputHeight = (int) (w / ratio);
            } else {
                outputHeight = h; outputWidth = (int) (h * ratio);
            }
            int textureWidth, textureHeight;
            if (ratio <= 1.0f) { textureHeight = viewSize; textureWidth = (int) (textureHeight * ratio); }
            else { textureWidth = viewSize; textureHeight = (int) (textureWidth / ratio); }
            FrameLayout.LayoutParams texParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            int oldW = texParams.width, oldH = texParams.height;
            if (oldW != textureWidth || oldH != textureHeight) {
                texParams.width = textureWidth;
                texParams.height = textureHeight;
                videoView.setLayoutParams(texParams);
            }
            FrameLayout.LayoutParams stickerParams = (FrameLayout.LayoutParams) stickerView.getLayoutParams();
            int oldW2 = stickerParams.width, oldH2 = stickerParams.height;
            if (oldW2 != textureWidth || oldH2 != textureHeight) {
                stickerParams.width = textureWidth;
                stickerParams.height = textureHeight;
                stickerParams.gravity = 17;
                stickerView.setLayoutParams(stickerParams);
                List<StickerItem> stickerItems = stickerView.getStickerItems();
                if (null != stickerItems && stickerItems.size() > 0) {
                    for (StickerItem item : stickerItems) {
                        Matrix matrix = item.getMatrix();
                        float[] values = new float[16];
                        matrix.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        Matrix transform = new Matrix();
                        transform.postTranslate(tx / oldW2 * textureWidth - tx, ty / oldH2 * textureHeight - ty);
                        item.setMatrix(transform);
                    }
                }
            }
            player.setTextureSize(textureWidth, textureHeight);
            player.setOutputSize(outputWidth, outputHeight);
            player.setScaleMode(this.scaleMode);
            player.setBlur(blurRadius, blurEnabled);
            if (null != videoView) {
                videoView.onDestroy();
            }
            player.apply();
        }
    }
    /**
     * Turns blur on with the new radius and redoes the current layout. In mode 3 this goes through
     * layoutInside with the stored media size, which returns at once if no size has been stored
     * yet.
     */
    public final void setBlurRadius(int i) {
        blurRadius = i; blurEnabled = true;
        if (scaleMode != 3) { applyScaleModeInternal(scaleMode); }
        else { layoutInside(3, mediaWidth, mediaHeight); }
    }

    public final boolean isBlurEnabled() { return blurEnabled; }
    public final int getBlurRadius() { return blurRadius; }

    /**
     * Switches to a plain color background. It acts when the color differs or when blur is still
     * on, and afterwards blur is always off.
     */
    public final void setBackground(int i) {
        if (i != backgroundColor || blurEnabled) {
            backgroundColor = i; blurEnabled = false;
            if (null != videoView) {
                videoView.setBackgroundColor(i);
            }
            if (null != player) {
                player.setBackground(backgroundColor, true);
            }
        }
    }

    /**
     * Sets all three blur fields and pushes them to the view and the player without running a
     * layout pass.
     */
    public final void setBlurState(boolean enabled, int radius, int color) {
        blurEnabled = enabled; blurRadius = radius; backgroundColor = color;
        if (null != videoView) { videoView.setBackgroundColor(color); }
        if (null != player) { player.setBlurState(enabled, radius, color); }
    }

    public final int getBackgroundColor() { return backgroundColor; }
    public final int getScaleMode() { return scaleMode; }

    /**
     * Layout pass for every mode outside the two aspect paths. It stores the mode even when the
     * player is missing, resets the player and chooses the output frame. It then derives the
     * texture size, resizes the video and sticker views, pushes everything to the player and
     * applies it.
     */
    private synchronized void applyScaleModeInternal(int mode) {
        if (null == videoView) {
            return;
        }
        scaleMode = mode;
        if (null == player) { return; }
        player.reset();
        player.setBackgroundColor(backgroundColor);
        // Modes 2, 3, 4 and any unlisted value keep 720x720, and 5 and 6 become 1280x720. Mode 1
        // probes the clip only when there is exactly one resource and its resType is 0; otherwise
        // it keeps 720x720.
        int targetW = 720, targetH = 720;
        if (mode == 1) {
            videoView.setScaleType(ScaleMode.CENTER_INSIDE);
            VideoInfo vi = player.getVideoInfo();
            if (null != vi) {
                VeResourceList list = player.getResList();
                if (null != list && list.getResCount() == 1) {
                    VeInputRes resource = list.getRes(0);
                    if (null != resource && resource.resType == 0) {
                        targetW = (int) vi.getWidth();
                        targetH = (int) vi.getHeight();
                        int rotation = (int) vi.getRotation();
                        // swap sides when the combined rotation is 90 or 270 degrees
                        if ((resource.rotation3 + rotation) / 90 % 2 > 0) {
                            targetW = (int) vi.getHeight();
                            targetH = (int) vi.getWidth();
                        }
                        // limit the longer side to 1280
                        if (targetW > 1280 || targetH > 1280) {
                            int scaledH = (int) (targetH * 1280 * 1.0f / targetW);
                            if (targetW < targetH) {
                                targetW = (int) (targetW * 1280 * 1.0f / targetH);
                                targetH = 1280;
                            } else {
                                targetW = 1280;
                                targetH = scaledH;
                            }
                        }
                    }
                }
            }
        } else if (mode == 2) {
            videoView.setScaleType(ScaleMode.CENTER_CROP);
        } else if (mode == 3) {
            videoView.setScaleType(ScaleMode.CENTER_INSIDE);
        } else if (mode == 4) {
            videoView.setScaleType(ScaleMode.CENTER_INSIDE);
        } else if (mode == 5) {
            videoView.setScaleType(ScaleMode.CENTER_INSIDE);
            targetW = 1280;
        } else if (mode == 6) {
            videoView.setScaleType(ScaleMode.CENTER_INSIDE);
            targetW = 1280;
        }

        // Unlike the aspect passes, the output here is the frame itself. Mode 5 gives ratio
        // 1280/720 = 1.78, which with viewSize 1000 makes a 1000x562 texture.
        outputWidth = targetW;
        outputHeight = targetH;
        float ratio = targetW * 1.0f / targetH;
        int textureWidth, textureHeight;
        if (ratio <= 1.0f) { textureHeight = viewSize; textureWidth = (int) (textureHeight * ratio); }
        else { textureWidth = viewSize; textureHeight = (int) (textureWidth / ratio); }

        FrameLayout.LayoutParams texParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        int oldW = texParams.width, oldH = texParams.height;
        if (oldW != textureWidth || oldH != textureHeight) {
            texParams.width = textureWidth;
            texParams.height = textureHeight;
            videoView.setLayoutParams(texParams);
            // Of the passes that call the player setters, only this one reports the new size to
            // the listener.
            if (null != sizeListener) {
                sizeListener.onProgress(textureWidth, textureHeight);
            }
        }

        FrameLayout.LayoutParams stickerParams = (FrameLayout.LayoutParams) stickerView.getLayoutParams();
        int oldW2 = stickerParams.width, oldH2 = stickerParams.height;
        if (oldW2 != textureWidth || oldH2 != textureHeight) {
            stickerParams.width = textureWidth;
            stickerParams.height = textureHeight;
            stickerParams.gravity = 17;
            stickerView.setLayoutParams(stickerParams);
            List<StickerItem> stickerItems = stickerView.getStickerItems();
            if (null != stickerItems && stickerItems.size() > 0) {
                for (StickerItem item : stickerItems) {
                    Matrix matrix = item.getMatrix();
                    float[] values = new float[16];
                    matrix.getValues(values);
                    float tx = values[2]; float ty = values[5];
                    Matrix transform = new Matrix();
                    transform.postTranslate(tx / oldW2 * textureWidth - tx, ty / oldH2 * textureHeight - ty);
                    item.setMatrix(transform);
                }
            }
        }

        player.setTextureSize(textureWidth, textureHeight);
        player.setOutputSize(targetW, targetH);
        player.setScaleMode(scaleMode);
        player.setBlur(blurRadius, blurEnabled);

        if (null != videoView) {
            videoView.onDestroy();
        }
        player.apply();
    }

    private void initStickerView() {
        stickerView = findViewById(R.id.sticker_view);
        // The controller wraps the inflated sticker view; the sticker methods below go through it.
        stickerController = new StickerController(stickerView);
    }

    public final void setStickerListener(StickerStateListener listener) {
        if (null != stickerController) {
            stickerController.stateListener = listener;
        }
    }

    /**
     * Prefers the sticker canvas width, then the video view width, then viewSize, and a negative
     * width such as MATCH_PARENT (-1) moves on to the next source. Without a video view, a
     * negative sticker width is returned as it is.
     */
    public final int getCanvasWidth() {
        int w = -1;
        if (null != stickerView) {
            w = stickerView.getLayoutParams().width;
        }
        if (w < 0 && null != videoView) {
            w = videoView.getLayoutParams().width;
            if (w < 0) { w = viewSize; }
        }
        return w;
    }

    /**
     * Same fallback order as getCanvasWidth, applied to heights.
     */
    public final int getCanvasHeight() {
        int h = -1;
        if (null != stickerView) {
            h = stickerView.getLayoutParams().height;
        }
        if (h < 0 && null != videoView) {
            h = videoView.getLayoutParams().height;
            if (h < 0) { h = viewSize; }
        }
        return h;
    }

    public final void clearStickers() {
        if (null != stickerController) {
            stickerController.removeRecycledBitmaps();
        }
    }

    public final void addBitmapSticker(Bitmap bitmap) {
        if (null != stickerController) {
            stickerController.addBitmap(bitmap);
        }
    }

    public final Sticker addTextSticker(int resId, String content) {
        // Both sticker adders pass the current canvas size, which reflects the most recent layout
        // pass.
        int cw = getCanvasWidth();
        int ch = getCanvasHeight();
        return (null != stickerController) ? stickerController.loadGifSticker(getContext(), resId, content, cw, ch) : null;
    }

    /**
     * Returns -1 without a controller or when the bitmap is null or recycled; otherwise it returns
     * the controller's result.
     */
    public final int addImageSticker(Bitmap bitmap) {
        int cw = getCanvasWidth();
        int ch = getCanvasHeight();
        return (null != stickerController && null != bitmap && !bitmap.isRecycled()) ? stickerController.addBitmapSticker(bitmap, cw, ch) : -1;
    }

    public final void setCurrentSticker(Sticker sticker) {
        if (null != stickerController) {
            stickerController.setCurrentSticker(sticker);
        }
    }

    public final void removeSticker(int id) {
        if (null != stickerController) {
            stickerController.selectSticker(id);
        }
    }

    /** Moves the preview to this share of the timeline (0..1). */
    public final void seekToRatio(float ratio) {
        // Example: ratio 0.25 with a 40000 total gives seekTo(10000). The product is truncated,
        // and without a player the total is 0, so the call seeks to 0.
        seekTo((int) (ratio * getTotalDuration()));
    }

    public final void deselectSticker() {
        if (null != stickerView) {
            stickerView.setStickerSelected(false);
        }
    }

    public final int getStickerCount() {
        return (null != stickerController) ? stickerController.getStickerCount() : 0;
    }

    public final void setSlideshowModel(StickerStore model) {
        slideshowModel = model;
        if (null != stickerController) {
            stickerController.setTimeline(model);
        }
    }

    /**
     * Returns null without a sticker view.
     */
    public final List<NStickerItem> findStickers(String first, String second, int arg0, int arg1, int arg2) {
        return (null != stickerView) ? stickerView.searchStickers(first, second, arg0, arg1, arg2) : null;
    }

    public final VepNStickerCanvasView getStickerView() { return stickerView; }

    public final void setStickerTouchListener(StickerListener listener) {
        if (null != stickerController) {
            stickerController.addListener(listener);
        }
    }

    /**
     * The callback goes to the current video view's setTouchListener only; a view built later by
     * updateLayout does not receive it.
     */
    public final void setTextureListener(RendererCallback listener) {
        if (null != videoView) {
            videoView.setTouchListener(listener);
        }
    }

    public final void setMagicEffect(ParticleTrackManager manager) {
        if (null != player) {
            player.setMagicEffect(manager);
        }
    }

    public final void setParticleTrack(VeParticleTrack track) {
        if (null != player) {
            player.setParticleTrack(track);
        }
    }

    public final void restartPlayback() {
        if (null != player) { player.restartPlayback(); }
    }

    public final void prepareExport() {
        if (null != player) { player.prepareExport(); }
    }

    public final void cancelExport() {
        if (null != player) { player.cancelExport(); }
    }

    public final void finishRecord() {
        if (null != player) { player.finishRecord(); }
    }

    public final void refreshPlayer() {
        if (null != player) { player.refreshPlayer(); }
    }

    public final void setFlipped(boolean flipped) {
        if (null != videoView) { videoView.setTouchEnabled(flipped); }
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying) {
        // The visibility change is posted to the handler's thread. The listener is told at once
        // and receives the inverted flag, so true means playback stopped.
        handler.post(new VideoVisibilityRunnable(this, isPlaying));
        if (null != sizeListener) {
            sizeListener.onPlayStateChanged(!isPlaying);
        }
    }

    @Override
    public final void onSeekDone() {
        // After a seek, the player's filter group is put back on the video view through
        // setFilterSilently.
        if (null != videoView && null != player) {
            videoView.setFilterSilently(player.getFilterGroup());
        }
    }

    @Override
    public final void onStateChanged(int rotation, boolean flipH, boolean flipV) {
        // The rotation is normalised to 0..359 before a Rotation is chosen: -90 becomes 270 and
        // 450 becomes 90. Any value that is not a multiple of 90 ends up NORMAL. flipH and flipV
        // go to the render flag and the alternate flag.
        int rot = rotation;
        if (null != videoView) {
            while (rot < 0) { rot += 360; }
            int degrees = rot % 360;
            if (degrees == 90) { videoView.setConfig(Rotation.ROTATION_90); }
            else if (degrees == 180) { videoView.setConfig(Rotation.ROTATION_180); }
            else if (degrees == 270) { videoView.setConfig(Rotation.ROTATION_270); }
            else { videoView.setConfig(Rotation.NORMAL); }
            videoView.setRenderFlag(flipH);
            videoView.setAlternateFlag(flipV);
        }
    }

    @Override
    public final void onFrameCaptured(Bitmap bitmap) {
        // A usable bitmap resets the rotation and both flags and turns preview mode on; the
        // renderer, when present, gets the bitmap as its watermark either way.
        if (null != videoView) {
            Bitmap thumb = bitmap;
            if (null != thumb && !thumb.isRecycled()) {
                videoView.setConfig(Rotation.NORMAL);
                videoView.setRenderFlag(false);
                videoView.setAlternateFlag(false);
                videoView.setPreviewMode(true);
            }
            GPUVideoView view = videoView;
            if (null != view.renderer) {
                view.renderer.setWatermark(thumb);
            }
        }
    }

    @Override
    public final void onFilterChanged(GpuFilter filter) {
        if (null != videoView) {
            videoView.setFilterNoRender(filter);
        }
    }

    @Override
    public final void onUpdate() {
        if (null != videoView) {
            videoView.onDestroy();
        }
    }

    @Override
    public final void onTimeUpdate() {
        if (null != videoView) {
            videoView.requestRender();
        }
    }

    @Override
    public final void onDurationChanged(int totalDuration) {
        // The listener call is skipped while suppressCallbacks is set, but the seek runnable is
        // always posted.
        if (null != sizeListener && !suppressCallbacks) {
            sizeListener.onSeekTo(totalDuration);
        }
        handler.post(new VideoSeekRunnable(this, totalDuration));
    }

    @Override
    public final void onPathChanged(String path) {
        if (null != handler) {
            handler.post(new VideoToastRunnable(this, path));
        }
    }

    @Override
    public final void onSeekProgress(int progress, int index, int total, float speedMs, float maxSpeed) {
        // Passed straight to the listener on the calling thread, unlike the callbacks that post
        // through the handler.
        if (null != sizeListener) {
            sizeListener.onPositionChanged(progress, index, total, speedMs, maxSpeed);
        }
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // The loading state drives the video view's preview mode.
        if (null != videoView) {
            videoView.setPreviewMode(loading);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        // Posts only when a sticker model with at least one item is set; otherwise position
        // updates are dropped.
        if (null != slideshowModel && slideshowModel.getCount() > 0) {
            handler.post(new VideoProgressRunnable(this, position));
        }
    }

    @Override
    public final void onProgress(int mode) {
        // Same split as updateLayout: below 3 crops to fill, and 3 and above fit inside. Only the
        // scale type changes; the view is not resized.
        if (null != videoView) {
            if (mode < 3) {
                videoView.setScaleType(ScaleMode.CENTER_CROP);
            } else {
                videoView.setScaleType(ScaleMode.CENTER_INSIDE);
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        if (null != videoView) {
            videoView.setOutputSize(width, height);
        }
    }

    @Override
    public final void onPause() {
        // Pause requests from the player come back through pausePlayer, so they are ignored when
        // the player is null.
        pausePlayer();
    }

    @Override
    public final void onError() {
        // An error pauses only the video view; the player is left as it is.
        if (null != videoView) {
            videoView.onPause();
        }
    }

    @Override
    public final void onIndexChanged(int color) {
        // The int received here is applied as the video view's background color.
        if (null != videoView) {
            videoView.setBackgroundColor(color);
        }
    }

    public final void queueRenderTask() {
        // Queues a VideoGlTaskRunnable for this view through the video view's queueEvent; nothing
        // is queued when videoView is null.
        if (null != videoView) {
            videoView.queueEvent(new VideoGlTaskRunnable(this));
        }
    }

}
