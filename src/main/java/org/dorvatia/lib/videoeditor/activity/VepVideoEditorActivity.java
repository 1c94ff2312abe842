package org.dorvatia.lib.videoeditor.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.activity.ProcessDialogFragment;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.activity.SsShareActivity;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.save.VideoImage;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.ThemeManager2;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.res.VeThemeMaterialLib;
import org.dorvatia.lib.videoeditor.json.VeThemeJson;
import org.dorvatia.lib.videoeditor.theme.JsonLoader;
import org.dorvatia.lib.videoeditor.theme.ThemeInfo;
import org.dorvatia.lib.videoeditor.theme.VeThemeLoader;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.videoeditor.view.FilterEditView;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.videoeditor.view.VeBaseEditView;
import org.dorvatia.lib.videoeditor.view.VeTransEditView;
import org.dorvatia.lib.slideshow.module.trans.TransResItemManager;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.videoeffect.view.SpecialEffectView;
import org.dorvatia.lib.videoeffect.view.StickerPanelView;
import org.dorvatia.lib.videoeffect.view.VeVideoEffectView;
import org.dorvatia.nsticker.view.VepNStickerBarView;
import org.dorvatia.lib.videoeditor.view.VeImageListView;
import org.dorvatia.lib.videoeditor.view.VeMainEditBarView;
import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;
import org.dorvatia.lib.videoeditor.view.VeVideoThemeView;
import org.dorvatia.lib.videoeditor.view.VideoPlayerListener;
import org.dorvatia.nsticker.NStickerItem;
import org.dorvatia.nsticker.core.Sticker;

/**
 * The template editor. It is opened by the multi video selector with the chosen clips in
 * SlideShowPaths.mediaItems and the selector's extras ("menu_mode", "bottom_type" and the extras
 * of that panel). It turns the clips into the editor's clip list and loads the theme catalogue
 * that the theme library shows. Subclasses plug in the app's screens through the get...Class
 * hooks and the progress dialog.
 */
public class VepVideoEditorActivity extends AppCompatActivity implements VideoPlayerListener {
    public ProcessDialogFragment progressDialog;
    public Handler handler = new Handler();

    int menuMode = 2;
    /** The panel to open first, as a VeBottomTypes value minus one; -1 for none. */
    int bottomType = -1;
    int fileType = -1;
    String filePath;
    String groupName;
    String themeName;
    /** The clips in timeline order. */
    final List<VeInputRes> resList = new ArrayList<>();
    /** The clip list the panels edit, over resList. */
    public VeResourceList inputList;
    /** The timeline: one cell per clip and the add cell. */
    public VeImageListView imageListView;
    /** The theme panel: the bundled and downloaded themes. */
    public VeVideoThemeView themeView;
    /** The top tool bar; the theme panel's back button hides it. */
    public View toolbar;
    /** What the editor keeps when it is left; a theme change resets it. */
    public int saveState;
    /** The preview: the clip list played through the editor's player. */
    public VeVideoImageShowView videoView;
    /** The edit bar; its choices go to EditMenuListener. */
    public VeMainEditBarView editBar;
    /** The bottom panel shown, a VeBottomTypes value. */
    int panelType = VeBottomTypes.DEFAULT;
    /** The clip edit panel asked for from the edit bar: clip edit, filter or transition. */
    int editPanel = -1;
    /** The filter panel while it is shown. */
    FilterEditView filterPanel;
    /** The text editor over the preview, once the Text panel was opened; its stickers go to StickerListener. */
    VepInstaTextView2 instaTextView;
    /** The clip edit panel while it is shown. */
    VeBaseEditView editView;
    /** The transition panel while it is shown; its choices go to EditorViewListener. */
    VeTransEditView transEditView;
    TransResItemManager transManager;
    /** The time bar under the preview: the play position over the clips' total. */
    SeekBar timeSeekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    /** Set while the reverse screen has the player released. */
    boolean reverseStarted;
    boolean isPanelShowing;
    /** The preview's play button. */
    View playButton;
    /** The stickers on the clips, with their time ranges; the preview shows them by it. */
    StickerStore stickerManager = StickerStore.getInstance();
    /** The sticker bar, while the sticker panel is shown. */
    VepNStickerBarView nStickerBar;
    /** The list of the added stickers, texts or GIFs (stickerMode 1, 2, 3) with their time ranges. */
    StickerPanelView stickerPanel;
    int stickerMode;
    /** The special effects over the timeline; the effect list adds to them. */
    SpecialEffectStore specialEffects;
    /** The effect list, and the panel of the applied effects with their ranges. */
    VeVideoEffectView effectView;
    SpecialEffectView filterView;
    /** The function button tapped last. */
    View placeholderView;
    /** The container the bottom panels are added to and slide out of. */
    android.widget.FrameLayout rootLayout;
    /** The music track under the clips, where a host shows one. */
    VeImageListView audioListView;
    /** Set while the time bar is dragged. */
    boolean isSeeking;
    boolean canSave;
    /** The preview area under the top bar, the bar's height and how far it slides, where a host shows them. */
    View centerLayout;
    int topBarHeight;
    int slideDistance;
    boolean barVisible;
    android.widget.HorizontalScrollView bottomScrollBar;
    boolean editing;
    View selectedFunctionView;
    int screenWidth;
    /** The export's output size; the stickers are drawn for its height. */
    Point exportParam = new Point(720, 720);
    /** The stickers written for the export. */
    List<NStickerItem> stickerList;
    ExportHandler exportHandler;
    /** The music chosen in the music library, and where it starts. */
    String musicPath;
    int musicStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ve_activity_video_editor);
        Intent intent = getIntent();
        menuMode = intent.getIntExtra("menu_mode", 2);
        bottomType = intent.getIntExtra("bottom_type", -1);
        if (bottomType == VeBottomTypes.TYPE_FILE - 1) {
            fileType = intent.getIntExtra("fileType", -1);
            filePath = intent.getStringExtra("filePath");
        } else if (bottomType == VeBottomTypes.TYPE_GROUP - 1) {
            groupName = intent.getStringExtra("group_name");
        } else if (bottomType == VeBottomTypes.TYPE_THEME - 1) {
            themeName = intent.getStringExtra("theme");
        }
        addClips(SlideShowPaths.mediaItems, resList.size());
        inputList = new VeResourceList(resList);
        imageListView = (VeImageListView) findViewById(R.id.image_list_view);
        imageListView.setSession(inputList);
        toolbar = findViewById(R.id.editor_toolbar);
        themeView = (VeVideoThemeView) findViewById(R.id.theme_view);
        themeView.setCallback(new ThemeSelectListener(this));
        // Opened from the theme library: the chosen theme is applied at once.
        if (themeName != null) {
            themeView.selectEffectByName(themeName);
        }
        videoView = (VeVideoImageShowView) findViewById(R.id.video_view);
        videoView.setMediaList(inputList);
        screenWidth = DisplayUtils.getScreenWidth(this);
        videoView.setViewSize(screenWidth);
        playButton = videoView.findViewById(R.id.btn_start);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setSlideshowModel(stickerManager);
        editBar = (VeMainEditBarView) findViewById(R.id.edit_bar);
        editBar.setListener(new EditMenuListener(this));
        editBar.findViewById(R.id.music).setOnClickListener(new MusicClickListener(this));
        editBar.findViewById(R.id.movieSticker).setOnClickListener(new GifClickListener(this));
        timeSeekBar = (SeekBar) findViewById(R.id.time_seek_bar);
        timeSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        rootLayout = (android.widget.FrameLayout) findViewById(R.id.panel_container);
        currentTimeView = (TextView) findViewById(R.id.current_time);
        totalTimeView = (TextView) findViewById(R.id.total_time);
        videoView.setSizeListener(this);
        onSeekTo(0);
        // Home's Effect: the effect handed in is applied over the clips.
        if (bottomType == VeBottomTypes.TYPE_APP_EFFECT - 1) {
            applyEffect(this, (SpecialEffectRes) intent.getParcelableExtra("app_effect"));
        }

        exportHandler = new ExportHandler(this);
        // The theme library lists this catalogue.
        ThemeManager2.getInstance().loadThemes(this);
        onPostLaunch();
    }

    /**
     * Appends the chosen media as clips at index: a video plays whole or the range cut in the
     * selector, an image for the clip default.
     */
    final void addClips(List<VepMediaItemRes> items, int index) {
        if (items == null) {
            return;
        }
        for (VepMediaItemRes item : items) {
            VeInputRes res = new VeInputRes();
            if (item instanceof VepVideoMediaItem) {
                VepVideoMediaItem video = (VepVideoMediaItem) item;
                res.resType = 0;
                res.cacheKey = video.getPath();
                res.startTime = video.isReady() ? video.getStartTime() : 0;
                res.endTime = video.isReady() ? video.getEndTime() : video.getDuration2();
                res.mediaDuration = video.getDuration2();
                res.cropX = video.getWidth();
                res.cropY = video.getHeight();
                res.cropWidth = video.getRotation();
                res.mediaItem2 = video;
            } else if (item instanceof VepImageMediaItem) {
                res.resType = 1;
                res.mediaItem = (VepImageMediaItem) item;
            } else {
                continue;
            }
            resList.add(index++, res);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 259: clips added through the selector in add mode.
        if (requestCode == 259 && resultCode == 259) {
            addClips(SlideShowPaths.mediaItems, resList.size());
            inputList.updateDuration();
            imageListView.updateTotalCount();
            imageListView.notifyDataChanged();
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // The music library's choice plays with the clips and goes into the export.
            musicPath = data.getStringExtra("filePath");
            musicStart = data.getIntExtra("startTime", 0);
            videoView.setMusic(musicPath, musicStart);
        } else if (requestCode == 261 && resultCode == RESULT_OK && data != null) {
            // A theme chosen in the theme library: listed after the download, then applied.
            themeView.reloadEffects();
            themeView.selectEffectByName(data.getStringExtra("theme"));
        } else if (requestCode == 769) {
            // The reverse screen: a reversed clip goes in after its source (mInsertPos), and the
            // preview released for that screen is rebuilt.
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("reverse_result", false)) {
                VeInputRes reversed = SsShareActivity.buildInputRes(data.getStringExtra("reverse_output"), Integer.MAX_VALUE);
                if (reversed != null) {
                    inputList.addResNow(reversed, data.getIntExtra("mInsertPos", -1));
                }
            }
            if (reverseStarted) {
                reverseStarted = false;
                videoView.updateLayout();
                videoView.setMediaList(inputList);
            }
            refreshViews(this);
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            // The GIF chosen in the GIF library goes on the preview and into the GIF list (type 3).
            Sticker gif = videoView.addTextSticker(data.getIntExtra("fileType", 0), data.getStringExtra("filePath"));
            if (gif != null) {
                StickerItem item = new StickerItem();
                item.id = gif.id;
                item.content = gif;
                item.type = 3;
                stickerManager.add(item);
            }
            showOverlayPanel(this, 3);
        }
    }

    /** The player's position, on each progress step and after an edit: the time bar and its times follow. */
    @Override
    public void onSeekTo(int position) {
        int total = inputList.computeTotalDuration();
        timeSeekBar.setMax(total);
        timeSeekBar.setProgress(position);
        totalTimeView.setText(String.format("%02d:%02d", total / 1000 / 60, total / 1000 % 60));
        runOnUiThread(new TimeTextRunnable(this, position));
    }

    @Override
    public void onPlayStateChanged(boolean paused) {
    }

    @Override
    public void onProgress(int width, int height) {
    }

    @Override
    public void onPositionChanged(int trimStart, int trimEnd, int musicStart, float audioVolume, float musicVolume) {
    }

    /** Stops the preview before an edit. */
    public final void pausePlayback() {
        if (videoView != null) {
            videoView.pausePlayer();
        }
    }

    /**
     * Shows the bottom panel of the given VeBottomTypes type: the music library for MUSIC; the type
     * is kept for the panels of the other types. The theme panel stays shown beside them.
     */
    final void showPanel(int type) {
        panelType = type;
        if (type == VeBottomTypes.MUSIC) {
            openMusicLibrary();
        } else if (type == VeBottomTypes.TEXT && instaTextView == null) {
            instaTextView = new VepInstaTextView2(this);
            instaTextView.getTextStickerView().setCanvasView(videoView.getStickerView());
            instaTextView.setStickerListener(new StickerListener(this));
            videoView.setStickerTouchListener(instaTextView.getTextStickerView());
            ((android.view.ViewGroup) findViewById(R.id.panel_container)).addView(instaTextView);
            // The fonts are handed to the text editor at the app's start.
            if (VepInstaTextView2.getFonts() != null) {
                instaTextView.addText();
            }
        } else if (type == VeBottomTypes.STICKER) {
            showNStickerBar();
        } else if (type == VeBottomTypes.EFFECT || type == VeBottomTypes.EFFECT_CHOOSER) {
            clearBottomPanel();
            effectView = new VeVideoEffectView(this);
            effectView.setListener(new SpecialEffectSelectListener(this));
            rootLayout.addView(effectView);
        } else if (type == VeBottomTypes.EFFECT_EDIT || type == VeBottomTypes.EFFECT_APPLIED) {
            clearBottomPanel();
            filterView = new SpecialEffectView(this);
            filterView.setFilterSource(specialEffects);
            filterView.setListener(new SpecialEffectAdjustListener(this));
            rootLayout.addView(filterView);
        } else if (type == VeBottomTypes.DEFAULT) {
            clearBottomPanel();
        }
    }

    final void showNStickerBar() {
        if (nStickerBar == null) {
            nStickerBar = new VepNStickerBarView(this);
            nStickerBar.setResultListener(new StickerSelectListener(this));
            nStickerBar.setCategory("instalens");
            rootLayout.addView(nStickerBar);
        }
    }

    /** The overlay list's add in GIF mode: the GIF library, as the main editor opens it. */
    final void showGifPicker() {
        startActivityForResult(new Intent(this, getGifLibraryClass()), 3);
    }

    /** Removes the effect panels and the overlay list. */
    final void clearBottomPanel() {
        if (effectView != null) {
            rootLayout.removeView(effectView);
            effectView.release();
            effectView = null;
        }
        if (filterView != null) {
            rootLayout.removeView(filterView);
            filterView = null;
        }
        hideTextEffectPanel(this);
    }

    /** The list of the stickers (1), texts (2) or GIFs (3) on the clips; its add button adds one of the type. */
    static void showOverlayPanel(VepVideoEditorActivity activity, int type) {
        activity.stickerMode = type;
        activity.clearBottomPanel();
        activity.stickerPanel = new StickerPanelView(activity);
        activity.stickerPanel.setSource(activity.stickerManager, type);
        activity.stickerPanel.setListener(new TextEffectListener(activity));
        activity.rootLayout.addView(activity.stickerPanel);
    }

    static void showTextEffectPanel(VepVideoEditorActivity activity) {
        showOverlayPanel(activity, activity.stickerMode);
    }

    static void hideTextEffectPanel(VepVideoEditorActivity activity) {
        if (activity.stickerPanel != null) {
            activity.rootLayout.removeView(activity.stickerPanel);
            activity.stickerPanel = null;
        }
    }

    /** The overlay or effect panel's OK: the panel closes and the player takes the changes. */
    static void confirmEffect(VepVideoEditorActivity activity) {
        activity.clearBottomPanel();
        activity.panelType = VeBottomTypes.DEFAULT;
        refreshPreview(activity);
    }

    /** An effect chosen in the effect list is added over the timeline; the applied effects panel follows. */
    static void applyEffect(VepVideoEditorActivity activity, SpecialEffectRes res) {
        if (res == null) {
            return;
        }
        ensureEditable(activity);
        if (activity.specialEffects == null) {
            activity.specialEffects = new SpecialEffectStore();
        }
        activity.specialEffects.add(res.copy());
        if (activity.videoView != null) {
            activity.handler.post(new LoadTimelineTask(activity));
        }
    }

    /** The sticker group handed in from the sticker store is shown. */
    static void access$6200(VepVideoEditorActivity activity) {
        activity.isPanelShowing = true;
    }

    static void access$6300(VepVideoEditorActivity activity) {
        refreshViews(activity);
    }

    static void access$6400(VepVideoEditorActivity activity) {
        if (activity.videoView != null) {
            activity.videoView.release();
        }
    }

    /** Closes the sticker panel after a sticker could not be loaded. */
    final void clearEditViews() {
        if (nStickerBar != null) {
            rootLayout.removeView(nStickerBar);
            nStickerBar = null;
        }
    }

    /** The edit bar's clip edit, filter and transition entries: the preview stops for the panel. */
    private void openEditPanel(int item) {
        pausePlayback();
        editPanel = item;
    }

    /** The edit bar's Edit: the clip edit panel over the clips; its choices go to EditActionListener. */
    static void access$7400(VepVideoEditorActivity activity) {
        activity.openEditPanel(org.dorvatia.lib.videoeditor.view.EditBarItem.EDIT);
        if (activity.editView == null) {
            activity.editView = new VeBaseEditView(activity);
            activity.editView.setSession(activity.inputList);
            activity.editView.setEditor(new EditActionListener(activity));
            ((android.view.ViewGroup) activity.findViewById(R.id.panel_container)).addView(activity.editView);
        }
        activity.isPanelShowing = true;
    }

    /** Closes the clip edit panel; the player takes the edits. */
    static void dismissEditView(VepVideoEditorActivity activity) {
        activity.rootLayout.removeView(activity.editView);
        onEditViewDismissed(activity);
    }

    static void onEditViewDismissed(VepVideoEditorActivity activity) {
        activity.editView = null;
        activity.editPanel = -1;
        refreshPreview(activity);
    }

    /** Closes the panels: the clip edit panel, the effect panels and the overlay list. */
    static void hideEditPanel(VepVideoEditorActivity activity) {
        activity.isPanelShowing = false;
        activity.clearBottomPanel();
        if (activity.editView != null) {
            dismissEditView(activity);
        }
    }

    /** The display time of the chosen photos, in seconds. */
    final void setAllDurations(List<VeInputRes> list, float seconds) {
        ensureEditable(this);
        for (VeInputRes res : list) {
            if (res.resType != 0) {
                res.durationMs = (int) (seconds * 1000);
            }
        }
        refreshViews(this);
    }

    /** After clips were added or copied: the clip list's total follows. */
    final void syncInputList() {
        inputList.updateDuration();
    }

    static void refreshViews(VepVideoEditorActivity activity) {
        activity.imageListView.updateTotalCount();
        activity.imageListView.notifyDataChanged();
        refreshPreview(activity);
    }

    /** The edit bar's Filter: the filter panel over the clips, the chosen filter goes to the selected clips. */
    static void access$1500(VepVideoEditorActivity activity) {
        activity.openEditPanel(org.dorvatia.lib.videoeditor.view.EditBarItem.FILTER);
        if (activity.filterPanel == null) {
            activity.filterPanel = new FilterEditView(activity, null);
            activity.filterPanel.setListener(new FilterApplyListener(activity));
            activity.filterPanel.setActivityListener(activity.inputList);
            ((android.view.ViewGroup) activity.findViewById(R.id.panel_container)).addView(activity.filterPanel);
        }
        activity.isPanelShowing = true;
    }

    static void dismissFilterPanel(VepVideoEditorActivity activity) {
        ((android.view.ViewGroup) activity.findViewById(R.id.panel_container)).removeView(activity.filterPanel);
        activity.filterPanel.release();
        activity.filterPanel = null;
        activity.editPanel = -1;
        refreshPreview(activity);
    }

    /** Before an edit: the preview stops, and what was kept of the editor is no longer current. */
    static void ensureEditable(VepVideoEditorActivity activity) {
        activity.pausePlayback();
        activity.saveState = 0;
    }

    /** After an edit: the player takes the clip list's changes. */
    static void refreshPreview(VepVideoEditorActivity activity) {
        if (activity.videoView != null) {
            activity.videoView.commitChanges();
        }
    }

    /** The edit bar's Transition: the transition panel over the clips. */
    static void access$1700(VepVideoEditorActivity activity) {
        activity.openEditPanel(org.dorvatia.lib.videoeditor.view.EditBarItem.TRANSITION);
        if (activity.transEditView == null) {
            activity.transEditView = new VeTransEditView(activity);
            activity.transEditView.setSession(activity.inputList);
            activity.transEditView.setEditListener(new EditorViewListener(activity));
            ((android.view.ViewGroup) activity.findViewById(R.id.panel_container)).addView(activity.transEditView);
        }
        activity.editing = true;
    }

    static void closeTransEdit(VepVideoEditorActivity activity) {
        ((android.view.ViewGroup) activity.findViewById(R.id.panel_container)).removeView(activity.transEditView);
        activity.transEditView = null;
        activity.editPanel = -1;
        refreshPreview(activity);
    }

    /** The edit bar's Done: the export starts through the subclass's hook. */
    static void access$5700(VepVideoEditorActivity activity) {
        activity.pausePlayback();
        activity.onExportClick();
    }

    /** DismissAndExportRunnable's step after the progress dialog: the export. */
    static void access$5900(VepVideoEditorActivity activity) {
        activity.dismissProcessDialog();
        activity.refreshPreview();
    }

    /**
     * Starts the export: the stickers are written first (ExportHandler), then the convert
     * parameters are built and the share screen opens with them.
     */
    public void refreshPreview() {
        VepVideoConvertParam output = videoView.buildConvertParam();
        exportParam.set(output.width, output.height);
        exportHandler.sendEmptyMessage(videoView.getStickerCount() > 0 ? 290 : 291);
    }

    /** Builds the convert parameters from the preview, the stickers and the music, and opens the share screen. */
    static void access$4200(VepVideoEditorActivity activity, List<NStickerItem> stickers, String tempDir) {
        VepVideoConvertParam param = activity.videoView.buildConvertParam();
        // The output file, as the other editors name it: <external>/<app_name>/<app_name>_<time>.mp4.
        File dir = new File(Environment.getExternalStorageDirectory(), SlideShowPaths.mediaRootDir);
        dir.mkdirs();
        param.inputPath = new File(dir, SlideShowPaths.mediaRootDir + "_" + System.currentTimeMillis() + ".mp4").getPath();
        param.tempDir = tempDir;
        param.musicPath = activity.musicPath;
        param.musicStart = activity.musicStart;
        // The applied theme's folder and source (0: assets) for VideoExporter's theme step.
        if (activity.inputList.theme != null) {
            param.fontPath = activity.inputList.theme.localDir;
            param.sourceType = activity.inputList.theme.resSource;
        }
        param.videoImages = new ArrayList<>();
        if (stickers != null) {
            for (NStickerItem sticker : stickers) {
                VideoImage image = new VideoImage();
                image.stickerName = sticker.getImagePath();
                image.posX = sticker.getX();
                image.posY = sticker.getY();
                image.width = sticker.getWidth();
                image.height = sticker.getHeight();
                image.endTime = activity.videoView.getTotalDuration();
                param.videoImages.add(image);
            }
        }
        Intent intent = new Intent(activity, activity.getShareActivityClass());
        intent.putExtra("param", param);
        activity.startActivity(intent);
    }

    /**
     * Loads the theme's config.json (from the assets for a bundled theme, else from its folder)
     * and gives the clip list its ranges, effects and transitions. A theme that fails to load or
     * needs a newer format leaves the clips without one.
     */
    static void applyThemeInfo(VepVideoEditorActivity activity, ThemeInfo theme) {
        VeThemeLoader loader = null;
        if (theme != null && theme.dirPath != null) {
            boolean assets = theme.sourceType == 0;
            VeThemeJson json = JsonLoader.parseJson(activity, theme.dirPath + "/config.json", assets, VeThemeJson.class);
            if (json != null && VeThemeLoader.formatVersion >= json.supportVersion) {
                loader = new VeThemeLoader();
                loader.loadTheme(activity, json, theme.dirPath, assets);
            }
        }
        activity.themeName = loader != null ? theme.name : null;
        activity.inputList.setEffect(loader);
    }

    protected void openMusicLibrary() {
    }

    protected Class getImageSelectorClass() {
        return VeTemplateMultiVideoSelectorActivity.class;
    }

    protected Class<?> getGifLibraryClass() {
        return org.dorvatia.lib.slideshow.activity.SsGifLibraryActivity.class;
    }

    protected Class<?> getShareActivityClass() {
        return org.dorvatia.lib.slideshow.activity.SsShareActivity.class;
    }

    protected Class<?> getMaterialLibClass() {
        return VeThemeMaterialLib.class;
    }

    /** Runs once the editor has opened with its clips. */
    protected void onPostLaunch() {
    }

    public void showProcessDialog() {
        if (progressDialog == null) {
            progressDialog = new ProcessDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", getString(R.string.gen));
            progressDialog.setArguments(bundle);
        }
        progressDialog.show(getSupportFragmentManager(), "process");
    }

    public void dismissProcessDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /** The export button's hook: the progress shows, then the export starts (DismissAndExportRunnable). */
    protected void onExportClick() {
        showProcessDialog();
        handler.postDelayed(new DismissAndExportRunnable(this), 700);
    }
}
