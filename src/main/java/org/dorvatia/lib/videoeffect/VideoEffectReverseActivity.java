/*
 * Loads one video named by the launching intent, plays it in a preview sized by the screen, and
 * prepares an export job whose trimmed clip the share screen turns into a reversed video. onCreate
 * sizes the layout through toggleLayout, resolves the video path, loads it into VeVideoShowView2
 * and docks a ReverseCutBarView at the bottom; the listener classes call back into the
 * package-private methods here. startExport builds the VepVideoConvertParam from the trimmed range
 * and posts a message to the handler; startShareActivity can add a watermark sticker, releases the
 * player and opens the share screen, and onResume reloads the player through needsReload. isSaved
 * is cleared by trim and audio changes, set only from the share screen's result, and picks the
 * exit-dialog text. A track picked from the music library (request 2) goes through setAudio.
 */
package org.dorvatia.lib.videoeffect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.dorvatia.lib.activity.VepFragmentActivityTemplate;
import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.mediautils.MediaUtils;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.activity.SsShareActivity;
import org.dorvatia.lib.slideshow.application.SsApplication;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.slideshow.save.SlideShowConfig;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.save.VideoImage;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeffect.view.PlaybackCallback;
import org.dorvatia.lib.videoeffect.view.RecyclableCutBarView;
import org.dorvatia.lib.videoeffect.view.ReverseCutBarView;
import org.dorvatia.lib.videoeffect.view.SpecialEffectView;
import org.dorvatia.lib.videoeffect.view.VeVideoEffectView;
import org.dorvatia.lib.videoeffect.view.VeVideoShowView2;
import org.dorvatia.musiclibrary.ui.MusicControlBar;

/**
 * 视频编辑页
 */
public class VideoEffectReverseActivity extends VepFragmentActivityTemplate
        implements PlaybackCallback {

    /**
     * Side in pixels of the square preview: the smaller of the screen width and availableHeight.
     */
    private int previewSize;
    /**
     * Height the center area gets, written only by the second branch of toggleLayout, which
     * onCreate runs before it reads this value.
     */
    private int availableHeight;
    /**
     * File path of the source video. When it is still null or empty after the intent is read, the
     * screen shows a toast and finishes.
     */
    private String videoPath;

    /**
     * Export job. startExport replaces it from the player unless an earlier export was saved and
     * it is still set, and startShareActivity hands it to the share screen.
     */
    VepVideoConvertParam convertParam;
    FrameLayout textureContainer;
    VeVideoShowView2 videoShowView;
    VeVideoEffectView videoEffectView = null;
    SpecialEffectView effectEditView = null;
    private SpecialEffectStore filterEffect = null;

    String musicTitle;
    String musicFilePath;
    int musicStartTime;
    int musicEndTime;
    ReverseCutBarView effectPanel;
    private RecyclableCutBarView overlayView;
    RelativeLayout watermarkLayout;
    ImageView watermarkCloseButton;
    ImageView watermarkImage;
    /**
     * True while the cut bar is attached; a back press through closeEffectPanelOrExit closes the
     * bar first and only then asks to exit.
     */
    boolean effectPanelShown = false;
    /**
     * Whether the share screen reported the current edit as saved; any change to trim or audio
     * sets it back to false.
     */
    boolean isSaved = false;
    int startPosition = 0;
    /**
     * 100 is a fallback used until the player reports a real duration, and again whenever the
     * duration is not positive.
     */
    int videoDuration = 100;
    InterstitialAd interstitialAd;
    CheckBox addMusicCheckBox;
    View musicLibraryIcon;
    FrameLayout centerLayout;
    FrameLayout topLayout;
    /**
     * Top margin in pixels for the center layout: 100 dp on screens wider than 480 dp once the
     * paths are set up, 50 dp otherwise. Bars slide between this value and this value minus
     * toolbarHeight.
     */
    int topOffset = 0;
    int toolbarHeight = 0;
    /**
     * A size saved earlier for the preview container; onResume puts it back only when both width
     * and height are positive. For the watermark, savedWidth is the reference width and is taken
     * from the container when still 0.
     */
    int savedWidth;
    int savedHeight;
    private LinearLayout bottomBar;
    FrameLayout toolbar;
    private View topBackView;
    private View shareView;
    /**
     * Height in pixels toggleLayout gives the bottom bar; the first toggleLayout branch reads it
     * to work out the video container height.
     */
    private int bottomBarHeight = 0;
    boolean barsHidden = false;
    ImageView startButton = null;
    SeekBar timeSeekBar = null;
    TextView currentTimeView = null;
    TextView totalTimeView = null;
    boolean isBusy = false;
    int screenWidth = 0;
    View placeholderView = null;
    /**
     * Set when the player is released before the share screen opens, so that onResume sets the
     * video and music again and restarts playback.
     */
    boolean needsReload = false;
    /**
     * True after animateBarsIn and false after animateBarsOut. toggleLayout checks it so that it
     * never animates bars that are already in place.
     */
    boolean barsVisible = false;
    /**
     * Panel shown in the bottom tool area; setACurrentPanel compares the new panel with it to
     * choose the slide direction.
     */
    EditorMode currentPanel = EditorMode.Effect;
    MusicControlBar audioPanel = null;
    String audioFilePath = null;
    int audioStartTime = 0;
    /**
     * -1 until a track is picked; onResume passes the stored range back to the player together
     * with the path.
     */
    int audioEndTime = -1;
    /**
     * toggleLayout switches between its two layouts on this flag. onCreate sets it to true before
     * the first call, so that call takes the measuring branch that sets availableHeight and clears
     * the flag.
     */
    boolean layoutToggling = false;
    /**
     * Receives the delayed message that startExport posts and the progress updates that seekTo
     * posts.
     */
    protected Handler handler = new TmpPathHandler(this);
    protected boolean canPlay = true;
    /**
     * When true, startShareActivity writes the watermark image and adds it to the export as a
     * sticker. onScanVideoFile clears it.
     */
    boolean showWatermark = false;
    public static boolean autoSaveWatermark = true;
    /**
     * Output height chosen in the export dialog, sent to the share screen as
     * "reverseQualityValue"; 720 until a choice is made.
     */
    int reverseQuality = 720;
    /**
     * Reverse style from the dialog's radio group, sent to the share screen under the key
     * "reverStyle".
     */
    int reverseStyle = 0;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.ve_activity_video_effect_reverse);
        // The app name is used as the folder name under external storage and as the prefix of the
        // output file name.
        SlideShowPaths.mediaRootDir = getString(R.string.app_name);
        removeProcessDialog();
        screenWidth = DisplayUtils.getScreenWidth(VideoEffectReverseActivity.this);

        try {
            centerLayout = (FrameLayout) findViewById(R.id.ly_center);
            topLayout = (FrameLayout) findViewById(R.id.ly_top);
            // Height in pixels by which the top bar and the center layout slide when the bars are
            // hidden or shown.
            toolbarHeight = DisplayUtils.dpToPx(VideoEffectReverseActivity.this, 50);
            int screenWidthDp = DisplayUtils.getScreenWidthDp(this);
            // Wide screens get a 100 dp top offset. Narrow screens get 50 dp, and their center
            // layout also gets a 50 dp top margin.
            if (SlideShowPaths.pathsInitialized && screenWidthDp > 480) {
                try {
                    Class.forName("android.os.AsyncTask");
                } catch (Throwable t) {
                    // A failed class lookup is ignored.
                }
                topOffset = DisplayUtils.dpToPx(this, 100);
            } else {
                topOffset = DisplayUtils.dpToPx(this, 50);
                RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
                if (cp != null)
                    cp.topMargin = DisplayUtils.dpToPx(this, 50);
            }


            textureContainer = (FrameLayout) findViewById(R.id.ly_texture);
            videoShowView = (VeVideoShowView2) findViewById(R.id.videoView);
            startButton = (ImageView) findViewById(R.id.btn_start);
            bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
            toolbar = (FrameLayout) findViewById(R.id.toolbar);
            topBackView = findViewById(R.id.vTopBack);
            topBackView.setOnClickListener(new BackClickListener(this));
            shareView = findViewById(R.id.ly_share);
            shareView.setOnClickListener(new ReverseDebounceClickListener(this));
            // Forces the first toggleLayout call into its else branch. That branch computes
            // availableHeight, which the preview sizing below needs, and clears the flag.
            layoutToggling = true;
            toggleLayout();
            watermarkImage = (ImageView) findViewById(R.id.iv_wm);
            watermarkCloseButton = (ImageView) findViewById(R.id.iv_wm_close);
            watermarkCloseButton.setVisibility(View.INVISIBLE);
            watermarkLayout = (RelativeLayout) findViewById(R.id.iv_img_watermask);
            watermarkLayout.setVisibility(View.GONE);
            watermarkLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
            watermarkCloseButton.setOnClickListener(new AdShowClickListener(this));

            // The preview is a square as wide as the smaller of the two sizes. For example, a 1080
            // px wide screen with 1500 px available gives 1080; with 900 px available it gives
            // 900.
            if (availableHeight > screenWidth) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureContainer.getLayoutParams();
                params.width = screenWidth;
                params.height = screenWidth;
                previewSize = screenWidth;
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureContainer.getLayoutParams();
                params.width = availableHeight;
                params.height = availableHeight;
                previewSize = availableHeight;
            }
            videoShowView.setSize(previewSize, previewSize);
            videoShowView.setPlaybackCallback(this);
            // A tap anywhere on the preview container goes to PlayPauseClickListener.
            textureContainer.setOnClickListener(new PlayPauseClickListener(this));
            isSaved = false;
            convertParam = new VepVideoConvertParam();
            this.startPosition = 0;
            this.videoDuration = 100;
            timeSeekBar = (SeekBar) findViewById(R.id.timeSeekBar);
            currentTimeView = (TextView) findViewById(R.id.currentTimeView);
            totalTimeView = (TextView) findViewById(R.id.totalTimeView);
            timeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
            findViewById(R.id.MusicBtn).setOnClickListener(new AudioButtonClickListener(this));
            findViewById(R.id.ExpendBtn).setOnClickListener(new PanelClickListener(this));

            findViewById(R.id.reverse_back).setOnClickListener(new BackClickListener(this));


            Intent intent = getIntent();
            if (null != intent && (null != intent.getExtras())
                    && intent.getExtras().containsKey("videoUri")) {
                videoPath = MediaUtils.getFilePathFromUri(this,
                        (Uri) intent.getParcelableExtra("videoUri"));
            }
            if (videoPath == null) {
                String action = intent.getAction();
                String type = intent.getType();
                if (Intent.ACTION_SEND.equals(action) && type != null
                        && type.startsWith("video/")) {
                    Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        videoPath = MediaUtils.getFilePathFromUri(this,
                                uri);
                    }
                }
            }
            // With no usable path the user sees a file error and the activity finishes.
            if (videoPath == null || videoPath.length() <= 0) {
                Toast.makeText(this, R.string.file_wrong, Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            if (videoShowView != null) {
                if (videoPath != null && videoPath.length() > 0) {
                    videoShowView.setVideoPath(videoPath, false);
                    this.startPosition = 0;
                    // The real duration replaces the 100 placeholder once the video is loaded.
                    this.videoDuration = videoShowView.getDuration();
                } else {
                    finish();
                }
            }
            // The seek bar counts in milliseconds up to the full duration, and the total time is
            // shown as minutes and seconds; 125000 ms shows as 02:05.
            int len = videoShowView.getDuration();
            timeSeekBar.setMax(len);
            currentTimeView.setText(String.format("%02d:%02d",
                    0, 0));
            totalTimeView.setText(String.format("%02d:%02d",
                    len / 1000 / 60, len / 1000 % 60));
            // The bars start hidden; each slide runs for only 10 ms, so the user barely sees it.
            animateBarsOut(true);
            if (effectPanel == null) {
                int startTime = videoShowView.getStartTime();
                int endTime = videoShowView.getEndTime();
                // An end time of zero or less means no trim end is set, so the cut bar spans the
                // whole video.
                if (endTime <= 0) {
                    endTime = videoShowView.getDuration();
                }
                if (videoDuration <= 0) {
                    videoDuration = 100;
                }
                int duration = videoShowView.getDuration();
                // The cut bar is created only once and starts from the player's current trim
                // range.
                effectPanel = new ReverseCutBarView(this, startTime, endTime, duration);
                effectPanel.setCallback(new PlayerListener(this));
                effectPanel.setOnClickListener(new NoOpClickListener(this));
            }
            effectPanelShown = true;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) effectPanel.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.gravity = Gravity.BOTTOM;
            // A bottom bar taller than 120 dp gets a 190 dp cut bar, otherwise the cut bar is 140
            // dp tall, always docked at the bottom.
            if (bottomBar.getLayoutParams().height > DisplayUtils.dpToPx(this, 120)) {
                params.height = DisplayUtils.dpToPx(this, 190);
            } else {
                params.height = DisplayUtils.dpToPx(this, 140);
            }

            effectPanel.setLayoutParams(params);
            FrameLayout scrollView = (FrameLayout) findViewById(R.id.videoContentView);
            // The panel is added only if it is not already a child, then brought to the front so
            // it draws over the video content.
            if (scrollView.indexOfChild(effectPanel) < 0) {
                scrollView.addView(effectPanel, params);
            }
            scrollView.bringChildToFront(effectPanel);

        } catch (Exception ex) {
            Log.e("VideoEffectActivity", "onCreate: ex");
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            finish();
        }

        // Attached outside the try block, so this listener is set even when setup failed and the
        // activity is finishing.
        findViewById(R.id.ReverseBtn).setOnClickListener(new ReverseButtonClickListener(this));
    }

    /**
     * ratio is height over width, with the width always the screen width; a screen 1080 px wide at
     * 0.5625 gets a 1080 × 607 container, and the player is resized to match.
     */
    final void setTextureAspectRatio(float ratio) {
        ViewGroup.LayoutParams lp = textureContainer.getLayoutParams();
        lp.width = screenWidth;
        lp.height = (int) (screenWidth * ratio);
        textureContainer.requestLayout();
        if (videoShowView != null) {
            videoShowView.setSize(lp.width, lp.height);
        }
    }

    /**
     * Drops the music track and sets the play range to the given bounds; the edit counts as
     * unsaved afterwards.
     */
    final void clearAudio(int rangeStart, int rangeEnd) {
        isSaved = false;
        audioFilePath = null;
        if (videoShowView != null) {
            videoShowView.clearAudioSource();
            videoShowView.setPlayRange(rangeStart, rangeEnd);
        }
    }

    /**
     * Writes the watermark image into the given directory when enabled, then opens the share page.
     */
    final void startShareActivity(String stickerDir) {
        if (showWatermark) {
            Bitmap bitmap = BitmapDecoder.loadRawResource(getResources(), R.drawable.ve_img_watermask);
            if (bitmap != null && !bitmap.isRecycled()) {
                // The sticker is always written as video_sticker_watermask_0.png inside the given
                // directory, so each export overwrites the previous file.
                String stickerPath = stickerDir + "/"
                        + String.format("%s_%d.png", "video_sticker_watermask", 0);
                Log.i("InstaSticker", "Save Sticker : " + stickerPath);
                FileOutputStream fileStream = null;
                try {
                    // The bitmap is compressed to PNG at full quality in memory first, then
                    // written to the file in one call.
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                    byte[] bytes = byteStream.toByteArray();
                    int length = bytes.length;
                    fileStream = new FileOutputStream(stickerPath);
                    fileStream.write(bytes, 0, length);
                    fileStream.close();
                    byteStream.close();
                    VideoImage image = new VideoImage();
                    image.stickerName = stickerPath;
                    image.posX = 0;
                    image.posY = 0;
                    // The sticker covers the whole trimmed clip, from 0 to the cut length in
                    // milliseconds.
                    int duration = convertParam.endTime - convertParam.startTime;
                    image.startTime = duration * 0;
                    image.endTime = duration;
                    if (savedWidth == 0) {
                        savedWidth = textureContainer.getWidth();
                    }
                    // Scales preview pixels to output pixels. With a 720 px output and a 1080 px
                    // preview the scale is 0.667, so a 150 × 50 mark (aspect 3) becomes 100 × 33.
                    float scale = (float) convertParam.width / savedWidth;
                    int markWidth = watermarkImage.getLayoutParams().width;
                    float aspect = (float) markWidth / watermarkImage.getLayoutParams().height;
                    image.width = (int) (markWidth * scale);
                    image.height = (int) (scale * markWidth / aspect);
                    // The mark is placed in the bottom-right corner of the output frame with an 8
                    // dp inset, converted at the screen's density.
                    image.posX = convertParam.width - image.width
                            - DisplayUtils.dpToPx(this, 8.0F);
                    image.posY = convertParam.height - image.height
                            - DisplayUtils.dpToPx(this, 8.0F);
                    // The list is created on first use, so the sticker is added to any images
                    // already in the job.
                    if (convertParam.videoImages == null) {
                        convertParam.videoImages = new ArrayList<>();
                    }
                    convertParam.videoImages.add(image);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } finally {
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (IOException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                    }
                    // The bitmap is recycled whether or not writing succeeded; the finally block
                    // also closes the file stream if an exception came before the first close.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
        // The share screen gets the job, an unsaved flag, the chosen quality and the reverse
        // style, and answers through onActivityResult under request 2005.
        Intent intent = new Intent(this, getShareActivityClass());
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", convertParam);
        intent.putExtras(bundle);
        intent.putExtra("isSaved", false);
        intent.putExtra("reverseQualityValue", reverseQuality);
        intent.putExtra("reverStyle", reverseStyle);
        SsApplication.enabledFlag = false;
        // The player is released before leaving; needsReload makes onResume set the video again
        // and resume playback.
        if (videoShowView != null) {
            needsReload = true;
            videoShowView.release();
            System.gc();
        }
        dismissProcessDialog();
        startActivityForResult(intent, 2005);
        MobclickAgent.onEvent(this, " PageBackSave", "reverse_save");
    }

    /**
     * Selects which tool panel shows in the toolbar and highlights the music button when Audio is
     * chosen. The audio panel is built on first use, and a change of panel slides the views.
     */
    final void setACurrentPanel(EditorMode panel) {
        float musicVolume = 1.0F;
        ((TextView) findViewById(R.id.MusicBtn)).setTextColor(Color.WHITE);
        MusicControlBar targetView = null;
        int highlightColor = getResources().getColor(R.color.theme_assistant_color);
        if (panel == EditorMode.Audio) {
            ((TextView) findViewById(R.id.MusicBtn)).setTextColor(highlightColor);
            if (audioPanel == null && audioPanel == null) {
                audioPanel = new MusicControlBar(this);
                float videoVolume;
                if (videoShowView != null) {
                    videoVolume = videoShowView.getVideoVolume();
                    musicVolume = videoShowView.getMusicVolume();
                } else {
                    videoVolume = 1.0F;
                }
                if (audioFilePath != null) {
                    int lastSlash = audioFilePath.lastIndexOf("/");
                    String musicName = "";
                    if (musicTitle != null) {
                        musicName = musicTitle;
                    } else if (lastSlash > 0 && lastSlash < audioFilePath.length() - 1) {
                        musicName = audioFilePath.substring(lastSlash + 1, audioFilePath.length());
                    }
                    audioPanel.setMusicInfo(0, 0, 0, 0, musicName, videoVolume, musicVolume);
                    audioPanel.setEditMode(true);
                    // Maps the two volumes to one slider from 0 to 100. With the video above 0.5
                    // the slider is 100 minus half the music volume, otherwise half the video
                    // volume: video 1.0 and music 0.4 give 80, while video 0.4 gives 20.
                    int progress = videoVolume > 0.5
                            ? 100 - (int) (musicVolume * 100.0F / 2.0F)
                            : (int) (videoVolume * 100.0F / 2.0F);
                    audioPanel.setProgress(progress);
                } else {
                    // With no music track the slider shows the video volume alone: 0.7 gives 70.
                    audioPanel.setProgress((int) (videoVolume * 100.0));
                }
                audioPanel.setListener(new PlaybackEventListener(this));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) audioPanel.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The panel is as wide as the screen and starts one screen width to the left
                // margin, so it sits just off the right edge until the animation moves it in.
                params.width = screenWidth;
                params.leftMargin = screenWidth;
                params.gravity = Gravity.CENTER;
                if (toolbar.indexOfChild(audioPanel) < 0) {
                    toolbar.addView(audioPanel, params);
                    toolbar.bringChildToFront(audioPanel);
                }
            }
            targetView = audioPanel;
        }
        if (panel != this.currentPanel) {
            ViewGroup toolView = null;
            if (this.currentPanel == EditorMode.Effect) {
                toolView = videoEffectView;
            } else if (this.currentPanel == EditorMode.Effect_Edit) {
                toolView = effectEditView;
            } else if (this.currentPanel == EditorMode.Audio) {
                toolView = audioPanel;
            }
            // The slide runs unless both the old and the new panel are Sticker, Text or Gif;
            // between those only the current panel changes.
            if ((this.currentPanel != EditorMode.Sticker && this.currentPanel != EditorMode.Text
                    && this.currentPanel != EditorMode.Gif)
                    || (panel != EditorMode.Sticker && panel != EditorMode.Text && panel != EditorMode.Gif)) {
                // Direction 2 when the new panel comes later in the EditorMode order than the
                // current one, else 1. The 300 ms animator counts from screenWidth down to 0 and
                // MarginAnimationListener moves both panels with it.
                int directon = panel.compareTo(this.currentPanel) > 0 ? 2 : 1;
                this.currentPanel = panel;

                ValueAnimator va = ValueAnimator.ofInt(screenWidth, 0);
                va.addUpdateListener(new MarginAnimationListener(this, directon, targetView, toolView));
                va.setDuration(300);
                va.start();
            } else {
                this.currentPanel = panel;
            }
        }
    }

    /**
     * The dialog is shown first and its window content is then replaced by the reverse-export
     * layout, whose views are looked up through that window.
     */
    final void showReverseExportDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.ve_dialogview_video_width_reverse);
        View highView = dialog.getWindow().findViewById(R.id.tv_high);
        View midView = dialog.getWindow().findViewById(R.id.tv_mid);
        View lowView = dialog.getWindow().findViewById(R.id.tv_low);
        // Each resolution button gets itself first and the other two after it in its listener.
        highView.setOnClickListener(new Select1280ClickListener(this, highView, midView, lowView));
        midView.setOnClickListener(new Select720ClickListener(this, midView, highView, lowView));
        lowView.setOnClickListener(new Select480ClickListener(this, lowView, highView, midView));
        // Export goes through the same debounced listener as the share button.
        dialog.getWindow().findViewById(R.id.tv_export).setOnClickListener(new ReverseDebounceClickListener(this));
        RadioGroup styleGroup = (RadioGroup) dialog.getWindow().findViewById(R.id.rg_reverse_style);
        RadioButton reverseButton = (RadioButton) dialog.getWindow().findViewById(R.id.reverse);
        styleGroup.setOnCheckedChangeListener(new ReverseModeListener(this));
        // Reverse is the preset style, and the original-music box starts checked.
        reverseButton.setChecked(true);
        addMusicCheckBox = (CheckBox) dialog.getWindow().findViewById(R.id.rb_add_music);
        musicLibraryIcon = dialog.getWindow().findViewById(R.id.iv_to_music_library_match);
        // The add-music box stays unclickable until onActivityResult gets a track from the
        // library, which makes it clickable, checks it and sets its text.
        addMusicCheckBox.setClickable(false);
        CheckBox originalMusicBox = (CheckBox) dialog.getWindow().findViewById(R.id.rb_ori_music);
        addMusicCheckBox.setOnCheckedChangeListener(new AudioModeCheckListener(this, originalMusicBox));
        originalMusicBox.setOnCheckedChangeListener(new ReverseModeCheckListener(this, originalMusicBox));
        originalMusicBox.setChecked(true);
        dialog.getWindow().findViewById(R.id.iv_to_music_library)
                .setOnClickListener(new MusicLibraryClickListener(this));
        musicLibraryIcon.setOnClickListener(new MusicLibraryClickListener(this));
    }

    /**
     * Always reports the key as handled. The first call closes the cut bar, later calls open the
     * exit dialog.
     */
    final boolean closeEffectPanelOrExit() {
        if (effectPanelShown) {
            releaseEffectPanel();
        } else {
            showExitDialog();
        }
        return true;
    }

    /**
     * Offers to watch an ad or cancel; both listeners get the dialog.
     */
    final void showWatermarkDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.ve_dialogview_wrap_watermark);
        dialog.getWindow().findViewById(R.id.tv_watch_ad).setOnClickListener(new ShowAdDialogClickListener(this, dialog));
        dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    @Override
    protected void onDestroy() {
        /**
         * 退出时删除temp文件
         */
        try {
            // Deletes only plain files directly inside the temp directory and keeps any
            // subfolders; if the directory is missing it is created instead.
            File file = new File(SlideShowPaths.tempDir);
            if (file.exists()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        File f = new File(files[i].getPath());
                        f.delete();
                    }
                }
            } else
                file.mkdirs();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // Tears down in this order: cut bar, player, effect views, audio panel, overlay. Each view
        // is first taken out of its parent, then released, then its field is cleared.
        releaseEffectPanel();
        if (videoShowView != null) {
            videoShowView.stopPlayback();
            videoShowView.release();
        }
        if (videoEffectView != null) {
            ViewGroup parent = (ViewGroup) videoEffectView.getParent();
            if (parent != null) {
                if (parent.indexOfChild(videoEffectView) >= 0)
                    parent.removeView(videoEffectView);
            }
            videoEffectView.release();
            videoEffectView = null;
        }
        if (effectEditView != null) {
            ViewGroup parent = (ViewGroup) effectEditView.getParent();
            if (parent != null) {
                if (parent.indexOfChild(effectEditView) >= 0)
                    parent.removeView(effectEditView);
            }
            effectEditView.resetFilters();
            effectEditView = null;
        }
        if (audioPanel != null) {
            ViewGroup parent = (ViewGroup) audioPanel.getParent();
            if (parent != null) {
                if (parent.indexOfChild(audioPanel) >= 0)
                    parent.removeView(audioPanel);
            }
            audioPanel = null;
        }
        if (overlayView != null) {
            ViewGroup parent = (ViewGroup) overlayView.getParent();
            if (parent != null) {
                if (parent.indexOfChild(overlayView) >= 0)
                    parent.removeView(overlayView);
            }

            overlayView.release();
            overlayView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The player was released before the share screen, so the music source is set and prepared
        // again first, then the video reloads and plays. Both volumes are read before the reload
        // and set again after it.
        if (needsReload) {
            needsReload = false;
            if (audioFilePath != null && videoShowView != null) {
                float musicVolume = videoShowView.getMusicVolume();
                videoShowView.setAudioSource(audioFilePath, audioStartTime,
                        audioEndTime);
                videoShowView.prepare();
                videoShowView.setMusicVolume(musicVolume);
            }
            if (videoPath != null && videoShowView != null) {
                float videoVolume = videoShowView.getVideoVolume();
                if (videoPath != null && videoPath.length() > 0) {
                    videoShowView.setVideoPath(videoPath, true);
                    videoShowView.setVideoVolume(videoVolume);
                    videoShowView.play();

                } else {
                    finish();
                    return;
                }
            }
        }
        // A saved container size is put back and passed on to the player.
        if (savedWidth > 0 && savedHeight > 0) {
            ViewGroup.LayoutParams lp = textureContainer.getLayoutParams();
            lp.width = savedWidth;
            lp.height = savedHeight;
            textureContainer.requestLayout();
            if (videoShowView != null) {
                videoShowView.setSize(lp.width, lp.height);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (videoShowView != null)
            videoShowView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog; the method still returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    public final void onExitConfirmed() {
        showExitDialog();
    }

    private void showExitDialog() {
        View contentView = View.inflate(this,
                R.layout.ve_dialog_exit_view, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView textview = (TextView) contentView.findViewById(R.id.dialog_text);
        // The prompt depends on whether the share screen reported the export as saved.
        if (isSaved) {
            textview.setText(R.string.quit_string2);
        } else {
            textview.setText(R.string.quit_string);
        }
        contentView.findViewById(R.id.view_yes).setOnClickListener(
                new ExitConfirmClickListener(this, dialog)
        );
        contentView.findViewById(R.id.view_no).setOnClickListener(
                new DismissClickListener(this, dialog)
        );
        // The dialog can be dismissed by back or by touching outside, and its window background is
        // transparent so only the inflated view shows.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
        dialog.show();
        dialog.setContentView(contentView);
    }

    protected void onLayoutReady() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // isSaved is cleared for every result and set again only when the share screen (2005)
        // answers 304 with data. Result 305 from any request closes this screen.
        isSaved = false;
        if (requestCode == 2005 && resultCode == 304) {
            if (null != data) {
                isSaved = data.getBooleanExtra("isSaved", false);
            }
        } else if (resultCode == 305) {
            finish();
        } else if (requestCode == 2 && resultCode == RESULT_OK
                && data != null) {
            // Request 2 is the music library: title, range and path are stored and the track goes
            // to the player through setAudio.
            musicTitle = data.getStringExtra("musicTitle");
            musicStartTime = data.getIntExtra("startTime", 0);
            musicEndTime = data.getIntExtra("endTime", 0);
            musicFilePath = data.getStringExtra("filePath");
            setAudio(data.getStringExtra("filePath"), data.getIntExtra("startTime", 0),
                    data.getIntExtra("endTime", 0));
            if (audioPanel != null) {
                audioPanel.setEditMode(true);
            }
            // These views exist only after the export dialog has been opened once; the library
            // icon is hidden and the picked title is shown on the box.
            if (addMusicCheckBox != null) {
                musicLibraryIcon.setVisibility(View.GONE);
                addMusicCheckBox.setClickable(true);
                addMusicCheckBox.setChecked(true);
                addMusicCheckBox.setText(musicTitle);
            }
        }
    }

    /**
     * Screen opened by startShareActivity.
     */
    protected Class<?> getShareActivityClass() {
        return SsShareActivity.class;
    }

    /**
     * Returns the app folder on external storage, creating it if needed, or an empty string when
     * storage is not mounted; startExport treats the empty string as no card.
     */
    private static String getMediaDir() {
        String string = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            string = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + SlideShowPaths.mediaRootDir;
            File file = new File(string);
            if (!file.exists()) {//判断文件目录是否存在
                file.mkdirs();
            }
        }
        return string;
    }

    /**
     * Can be called again after the bar is gone; it then only clears effectPanelShown.
     */
    final void releaseEffectPanel() {
        if (effectPanel != null) {
            ViewGroup parent = (ViewGroup) effectPanel.getParent();
            if (parent != null) {
                if (parent.indexOfChild(effectPanel) >= 0)
                    parent.removeView(effectPanel);
            }
            effectPanel.release();
            effectPanel = null;
        }
        effectPanelShown = false;
    }

    /**
     * Slides the center layout up by toolbarHeight and, when asked, the top layout off screen by
     * the same amount, each in 10 ms. ObjectAnimator sets the "marginTop" property on each
     * ViewHolder.
     */
    private void animateBarsOut(boolean animateTop) {
        barsVisible = false;
        ObjectAnimator anim1 = ObjectAnimator.ofInt(new ViewHolder(centerLayout), "marginTop", topOffset, topOffset
                - toolbarHeight);
        anim1.setDuration(10);
        anim1.addListener(new TopBarAnimatorListener(this));
        if (animateTop) {
            ObjectAnimator anim = ObjectAnimator.ofInt(new ViewHolder(topLayout), "marginTop", 0, toolbarHeight * -1);
            anim.setDuration(10);
            anim.addListener(new BottomBarAnimatorListener(this));
            anim.start();
        }
        anim1.start();
        barsHidden = true;
    }

    /**
     * Reverse of animateBarsOut: the center layout moves back down to topOffset, in 10 ms when
     * showTop is set and 400 ms otherwise. The top layout only moves when animate is set.
     */
    final void animateBarsIn(boolean showTop, boolean animate) {
        barsVisible = true;
        int duration = showTop ? 10 : 400;
        ObjectAnimator anim1 = ObjectAnimator.ofInt(new ViewHolder(centerLayout), "marginTop", topOffset - toolbarHeight,
                topOffset);
        anim1.setDuration(duration);
        anim1.addListener(new TopBarAnimatorListenerFlag(this, animate));
        if (animate) {
            ObjectAnimator anim = ObjectAnimator.ofInt(new ViewHolder(topLayout), "marginTop", toolbarHeight * -1, 0);
            anim.setDuration(duration);
            anim.addListener(new BottomBarAnimatorListenerFlag(this, animate));
            anim.start();
        }
        anim1.start();
        barsHidden = false;
    }

    /**
     * Stores the track and its range so onResume can restore them, hands them to the player, and
     * 100 ms later runs HideOverlayRunnable.
     */
    final void setAudio(String audioPath, int audoioStartTime,
                        int audioEndTime) {
        this.audioFilePath = audioPath;
        this.audioStartTime = audoioStartTime;
        this.audioEndTime = audioEndTime;
        if (videoShowView != null) {
            videoShowView.setAudioSource(audioPath, audoioStartTime,
                    audioEndTime);
            videoShowView.prepare();
        }
        Handler handler = new Handler();
        handler.postDelayed(new HideOverlayRunnable(this), 100);
    }

    @SuppressLint("WrongViewCast")
    final void toggleLayout() {
        // Alternates between two layouts on layoutToggling. In this branch, if the container left
        // below the top offset and bottom bar is taller than the screen width, the bottom bar
        // grows to 240 dp and the center shrinks by 40 dp. Otherwise the bars slide out and the
        // center becomes a square as tall as the screen is wide, over a 200 dp bottom bar.
        if (!layoutToggling) {
            layoutToggling = true;
            int DpiHeight = DisplayUtils.getScreenHeight(this);
            int videoContainerHeight = DpiHeight - topOffset - bottomBarHeight;
            if (videoContainerHeight - screenWidth > 0) {
                View bottomLayout = findViewById(R.id.bottom_bar);
                bottomLayout.getLayoutParams().height = DisplayUtils.dpToPx(this, 240);
                View topLayout = findViewById(R.id.ly_center);
                topLayout.getLayoutParams().height = videoContainerHeight - DisplayUtils.dpToPx(this, 40);
            } else {
                if (barsVisible) {
                    animateBarsOut(false);
                }
                View topLayout = findViewById(R.id.ly_center);
                topLayout.getLayoutParams().height = screenWidth;
                View bottomLayout = findViewById(R.id.bottom_bar);
                bottomLayout.getLayoutParams().height = DisplayUtils.dpToPx(this, 200);
            }
        } else {
            // In this branch the bars come back if hidden, the flag is cleared, and the layout is
            // measured against a 200 dp bottom bar.
            if (!barsVisible) {
                animateBarsIn(true, false);
            }
            layoutToggling = false;
            bottomBarHeight = DisplayUtils.dpToPx(this, 200);
            int DpiHeight = DisplayUtils.getScreenHeight(this);
            int videoContainerHeight = DpiHeight - topOffset - bottomBarHeight;
            // Spare height goes to the center area. On a 1920 px screen with a 150 px offset and a
            // 600 px bar, 1170 px is left against a 1080 px width; a 90 px surplus is under 40 dp
            // (120 px at this density), so the expand button is hidden.
            if (videoContainerHeight - screenWidth > 0) {
                View topLayout = findViewById(R.id.ly_center);
                topLayout.getLayoutParams().height = videoContainerHeight;
                availableHeight = videoContainerHeight;
                if (videoContainerHeight - screenWidth < DisplayUtils.dpToPx(this, 40)) {
                    findViewById(R.id.ExpendBtn).setVisibility(View.GONE);
                }
            } else {
                // With no spare height the center is a square of the screen width, and the bottom
                // bar takes what is left below it but never less than 120 dp.
                View topLayout = findViewById(R.id.ly_center);
                topLayout.getLayoutParams().height = screenWidth;
                availableHeight = screenWidth;
                int bottomBarHeight = DisplayUtils.getScreenHeight(this) - topOffset - screenWidth;
                if (bottomBarHeight > DisplayUtils.dpToPx(this, 120)) {
                    View bottomLayout = findViewById(R.id.bottom_bar);
                    bottomLayout.getLayoutParams().height = bottomBarHeight;
                    this.bottomBarHeight = bottomBarHeight;
                } else {
                    View bottomLayout = findViewById(R.id.bottom_bar);
                    bottomLayout.getLayoutParams().height = DisplayUtils.dpToPx(this, 120);
                    this.bottomBarHeight = DisplayUtils.dpToPx(this, 120);
                }
            }
        }
    }

    @Override
    public final void onPlaybackEnded() {
        // The progress dialog stays up until onPlaybackPrepared dismisses it.
        showProcessDialog();
    }

    @Override
    public final void onPlaybackPrepared() {
        dismissProcessDialog();
    }

    @Override
    public final void onPlaybackStarted() {
        // The close button on the watermark appears only once playback has started.
        if (watermarkCloseButton != null) {
            watermarkCloseButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void updateProgress(int cutStart, int cutEnd, int videoDuration,
                                     float musicVolume, float videoVolume) {
        if (audioFilePath != null && audioPanel != null) {
            // With no title from the library, the music name is the file name after the last slash
            // with its extension cut off; "song.mp3" becomes "song". The extensions are tried in
            // the order .mp3, .MP3, .WAV, .wav, .aac, .AAC, and a name that starts with the
            // extension is left whole.
            int lastDot = audioFilePath.lastIndexOf("/");
            String musicName = "";
            if (musicTitle != null) {
                musicName = musicTitle;
            } else {
                if (lastDot > 0 && lastDot < audioFilePath.length() - 1) {
                    musicName = audioFilePath.substring(lastDot + 1,
                            audioFilePath.length());
                    int mDot = musicName.indexOf(".mp3");
                    if (mDot <= 0) {
                        mDot = musicName.indexOf(".MP3");
                        if (mDot <= 0) {
                            mDot = musicName.indexOf(".WAV");
                            if (mDot <= 0) {
                                mDot = musicName.indexOf(".wav");
                                if (mDot <= 0) {
                                    mDot = musicName.indexOf(".aac");
                                }
                                if (mDot <= 0) {
                                    mDot = musicName.indexOf(".AAC");
                                }
                            }
                        }
                    }
                    if (mDot > 0) {
                        musicName = musicName.substring(0, mDot);
                    }
                }
            }
            if (audioPanel != null) {
                // The panel gets the cut range and duration from the player with a fixed 100 as
                // the fourth value.
                audioPanel.setMusicInfo(cutStart, cutEnd, videoDuration, 100, musicName, videoVolume, musicVolume);
            }
        }
    }

    @Override
    public final void seekTo(int progress) {
        // The update is posted to the handler's thread instead of running in the caller's thread.
        handler.post(new ProgressUpdateRunnable(this, progress));
    }

    protected void onSaveStart() {
    }

    protected void onExport() {
        startExport();
    }

    protected final void startExport() {
        // The trimmed range must be at least 2000 ms; shorter clips get a toast built from the
        // video_greats string with 2 filled in.
        if (videoShowView.getEndTime() - videoShowView.getStartTime() >= 2000) {
            // Playback stops and returns to the start before the export begins.
            videoShowView.pause();
            videoShowView.seekTo(0);
            // A job that was already saved and still exists is sent again unchanged; otherwise it
            // is rebuilt from the player.
            if (!isSaved || convertParam == null) {
                String mediaDir = VideoEffectReverseActivity.getMediaDir();
                if (mediaDir != null && mediaDir.length() > 0) {
                    if (!new File(mediaDir).exists()) {
                        new File(mediaDir).mkdirs();
                    }
                    // Output goes to the media folder as the folder name, an underscore, the
                    // current time in milliseconds and .mp4.
                    String outPath = new File(mediaDir, SlideShowPaths.mediaRootDir
                            + "_" + System.currentTimeMillis() + ".mp4").getPath();
                    // The source video size is copied into the static defaults of SlideShowConfig
                    // before the job is built.
                    SlideShowConfig.DEFAULT_HEIGHT = videoShowView.getVideoHeight();
                    SlideShowConfig.DEFAULT_WIDTH = videoShowView.getVideoWidth();
                    convertParam = videoShowView.buildConvertParam();
                    // The share screen reverses the one clip of this list, the trimmed source, and
                    // puts the reversed clip into the list as the reverse style says.
                    VeInputRes source = new VeInputRes();
                    source.cacheKey = convertParam.inputPath;
                    source.startTime = convertParam.startTime;
                    source.endTime = convertParam.endTime;
                    source.cropX = convertParam.width;
                    source.cropY = convertParam.height;
                    source.cropWidth = convertParam.rotation;
                    convertParam.inputResList = new ArrayList<>();
                    convertParam.inputResList.add(source);
                    // After the source clip has been copied into the input list, inputPath is
                    // reused for the output file, and stickers from any earlier run are dropped.
                    convertParam.inputPath = outPath;
                    convertParam.videoImages = null;
                    convertParam.convertMode = 4;
                    convertParam.tempDir = SlideShowPaths.tempDir;
                } else {
                    Toast.makeText(this, "no sdcard", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The message goes to TmpPathHandler after 50 ms, both for a freshly built job and for
            // one reused as is.
            handler.sendEmptyMessageDelayed(291, 50);
        } else {
            String str = String.format(getResources().getString(R.string.video_greats),
                    2);
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
        }
    }

    /** Stops the preview and shows the start button. */
    final void pausePlayback() {
        if (videoShowView != null) {
            videoShowView.pause();
        }
        if (startButton != null) {
            startButton.setVisibility(View.VISIBLE);
        }
    }

    /** A change of the trim range makes an earlier export stale. */
    final void prepareEdit() {
        isSaved = false;
    }

    /** Brings the bars back once the cut bar is closed. */
    final void finishEdit() {
        animateBarsIn(true, true);
    }

    final void setPlaybackSpeed(float speed) {
        if (videoShowView != null) {
            videoShowView.setSpeed(speed);
        }
    }

    /** Sets the video and music volumes in percent; 0 for the music drops the music track. */
    final void onSetAudio(int videoPercent, int musicPercent) {
        isSaved = false;
        if (videoShowView != null) {
            if (musicPercent == 0) {
                videoShowView.clearAudioSource();
            }
            // Percent values go straight to the player; a music percent of 0 drops the music track
            // first.
            videoShowView.setVolume(videoPercent, musicPercent);
        }
    }

    /** The music cut is being previewed: the video waits. */
    final void onSetAudioStart() {
        pausePlayback();
    }

    /**
     * Clears the busy flag once the player is paused.
     */
    final void onPlayerPaused() {
        isBusy = false;
    }

    /** The watermark was closed without an ad: the export leaves it out. */
    final void onScanVideoFile() {
        showWatermark = false;
    }
}
