package org.dorvatia.lib.videoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.activity.ProcessDialogFragment;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.videoeditor.res.ThemeManager2;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.res.VeThemeMaterialLib;
import org.dorvatia.lib.videoeditor.json.VeThemeJson;
import org.dorvatia.lib.videoeditor.theme.JsonLoader;
import org.dorvatia.lib.videoeditor.theme.ThemeInfo;
import org.dorvatia.lib.videoeditor.theme.VeThemeLoader;
import org.dorvatia.lib.videoeditor.view.VeImageListView;
import org.dorvatia.lib.videoeditor.view.VeVideoThemeView;

/**
 * The template editor. It is opened by the multi video selector with the chosen clips in
 * SlideShowPaths.mediaItems and the selector's extras ("menu_mode", "bottom_type" and the extras
 * of that panel). It turns the clips into the editor's clip list and loads the theme catalogue
 * that the theme library shows. Subclasses plug in the app's screens through the get...Class
 * hooks and the progress dialog.
 */
public class VepVideoEditorActivity extends AppCompatActivity {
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
        // The theme library lists this catalogue.
        ThemeManager2.getInstance().loadThemes(this);
        onPostLaunch();
    }

    /**
     * Appends the chosen media as clips at index: a video plays whole, an image for the clip
     * default.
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
                res.startTime = 0;
                res.endTime = video.getDuration2();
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
        } else if (requestCode == 261 && resultCode == RESULT_OK && data != null) {
            // A theme chosen in the theme library: listed after the download, then applied.
            themeView.reloadEffects();
            themeView.selectEffectByName(data.getStringExtra("theme"));
        }
    }

    /** Opens the app's music library; it returns its choice with request code 2. */
    /**
     * Stops the preview before an edit; the preview player is not part of this screen yet, so
     * there is no playback to stop.
     */
    public final void pausePlayback() {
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

    protected Class<?> getMaterialLibClass() {
        return VeThemeMaterialLib.class;
    }

    /** Runs once the editor has opened with its clips. */
    protected void onPostLaunch() {
    }

    public void showProcessDialog() {
        if (progressDialog == null) {
            progressDialog = new ProcessDialogFragment();
        }
        progressDialog.show(getSupportFragmentManager(), "process");
    }

    public void dismissProcessDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /** The export button's hook; subclasses show their progress first. */
    protected void onExportClick() {
    }
}
