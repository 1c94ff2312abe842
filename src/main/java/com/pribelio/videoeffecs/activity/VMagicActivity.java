/*
 * Hosts the video editing screen: it turns the media list from the launching intent into a
 * resource session, plays it in a preview player with a timeline, and lets the user layer
 * stickers, text, GIFs, filters, special effects, particle magic, borders and music on top. Bottom
 * panels are swapped in and out of one container that also holds the hidden edit toolbar fragment,
 * and hideBottomPanels removes every child except that fragment's view before most panels are
 * added. Clip edits (cut, copy, flip, rotate, delete) act on a clip index read from the timeline
 * and clear the saved flag. beginSaveVideo packs stickers, GIFs, effects and particle tracks into
 * the convert parameter and starts the share screen under request code 258, whose result releases
 * the saving guard.
 */
package com.pribelio.videoeffecs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.pribelio.videoeffecs.BaseActivity;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.application.VApplication;
import com.pribelio.videoeffecs.black.BlackInfoHost;
import com.pribelio.videoeffecs.black.Blacker;
import com.pribelio.videoeffecs.a.EdgeSpacingDecoration;
import com.pribelio.videoeffecs.helper.ActivityHelper;
import com.pribelio.videoeffecs.material.VSubGifLibraryActivity;
import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.mediaadapters.EffectListAdapter;
import com.pribelio.videoeffecs.mediaadapters.MagicActionListener;
import com.pribelio.videoeffecs.mediaadapters.MagicAdapter;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;
import com.pribelio.videoeffecs.ui.ColorStop;
import com.pribelio.videoeffecs.ui.EditToolbarFragment;
import com.pribelio.videoeffecs.ui.VBottomBorderBar;
import com.pribelio.videoeffecs.ui.VBottomEditCutBar;
import com.pribelio.videoeffecs.ui.VBottomEffectListView;
import com.pribelio.videoeffecs.ui.VBottomEffectView;
import com.pribelio.videoeffecs.ui.VBottomFilterBar;
import com.pribelio.videoeffecs.ui.VBottomMagicView;
import com.pribelio.videoeffecs.ui.VBottomStickerView;
import com.pribelio.videoeffecs.ui.VGuideView;
import com.pribelio.videoeffecs.ui.VMagicPreviewView;
import com.pribelio.videoeffecs.ui.VideoEditFragment;
import com.pribelio.videoeffecs.ui.VideoEditListener;
import com.pribelio.videoeffecs.ui.EffectVideoRecyclerView;
import com.pribelio.videoeffecs.ui.EffectVideoScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.dorvatia.lib.filter.gpu.magic.ParticleTrackManager;
import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;
import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepMediaItemRes;
import org.dorvatia.lib.res.VepVideoMediaItem;
import org.dorvatia.lib.slideshow.gif.GifSticker;
import org.dorvatia.lib.slideshow.gif.VeVideoGif;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.slideshow.module.sticker.StickerItem;
import org.dorvatia.lib.slideshow.module.sticker.StickerStore;
import org.dorvatia.lib.slideshow.module.trans.TransResItemManager;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.save.VideoImage;
import org.dorvatia.lib.slideshow.utils.SlideShowPaths;
import org.dorvatia.lib.text.KeyboardAdjuster;
import org.dorvatia.lib.text.VepInstaTextView2;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.StickerStateListener;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;
import org.dorvatia.lib.videoeditor.view.VideoPlayerListener;
import org.dorvatia.musiclibrary.ui.MusicControlBar;
import org.dorvatia.nsticker.NStickerItem;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.view.VepNStickerBarView;

/**
 * Video editor activity for applying magic effects
 */
public class VMagicActivity extends BaseActivity implements BlackInfoHost, MagicActionListener,
        VideoEditListener, StickerStateListener, VideoPlayerListener {
    private static final String TAG        = "VMagicActivity";
    /**
     * Gates the extra save-state logging in beginSaveVideo and onActivityResult.
     */
    boolean                     debug      = false;
    // preview
    VeVideoImageShowView        previewView;
    private RecyclerView        thumbnailList;

    ConstraintLayout            rootLayout;
    ConstraintLayout            bottomLayout;
    FrameLayout                 bottomContainer;
    VepInstaTextView2           textView;
    /**
     * Set when the preview player is released before the share screen opens; onResume clears it
     * and restores music and layout once.
     */
    boolean                     needResume;
    private List<VepMediaItemRes> mediaItems;
    /**
     * Ordered clip resources built from the intent media; the preview, the timeline and every clip
     * edit read and change this one session.
     */
    VeResourceList              editorSession   = null;
    ColorStop                   mediaBar;
    EffectVideoRecyclerView     timelineView;
    int                         zoomLevel       = 1;
    /**
     * Aspect pair picked in onBorderClick from the preview's scale mode; it is set to 0:0 for
     * modes 1 and 2, which have no fixed ratio.
     */
    int                         aspectX         = 0;
    int                         aspectY         = 0;
    /**
     * True only after the share screen reports a save; edits such as flip, rotate, copy, delete
     * and sticker removal set it back to false, and while it holds beginSaveVideo resends the
     * existing convert parameter.
     */
    boolean                     saved           = false;


    private VBottomEffectView   bottomEffectView;

    List<NStickerItem>          stickerList;

    TextView                    startTimeText;
    TextView                    totalTimeText;
    VBottomStickerView          bottomStickerView;
    private VepNStickerBarView  stickerBarView;
    private ImageView           coverImage;
    VBottomEffectListView       bottomEffectListView;
    private Toast               toast;
    private VBottomFilterBar    bottomFilterBar;
    VMagicPreviewView           magicPreviewView;
    ParticleTrackManager        magicManager;

    private int                 rotation        = 2;
    private ImageButton         leftToolButton;
    private ImageButton         rightToolButton;
    private View                hintView;
    int                         pendingFlag     = 0;

    /**
     * Handler that onResume uses to post the delayed preview refresh and sync runnables.
     */
    Handler                     handler         = new ExportHandler(this);

    boolean                     initialized     = false;
    int                         mode            = ModeConstants.DEFAULT;
    VideoEditFragment           editFragment;
    /**
     * Shared sticker store; items carry a type code, and this class uses 1 for image stickers, 2
     * for text and 3 for GIFs, matching the counts in onStickerClick, onTextClick and onGifClick.
     */
    StickerStore                elementManager  = StickerStore.getInstance();

    /**
     * Created on first use in onEffectClick; beginSaveVideo copies its entries into the export
     * list.
     */
    SpecialEffectStore          specialEffects;                          // effect
    /**
     * screenWidth is filled from DisplayUtils.getScreenHeight and screenHeight from
     * getScreenWidth; panel heights below are computed as screenWidth - screenHeight.
     */
    int                         screenWidth;
    int                         screenHeight;

    VeParticleTrack             particleTrack;
    VeMagicBean                 magicBean;
    private VBottomMagicView    bottomMagicView;
    /**
     * Reset to -1 whenever a sticker, text or GIF panel is requested.
     */
    int                         pendingType     = -1;
    /**
     * Type code of the sticker panel last shown by showStickerPanel.
     */
    int                         currentType     = 1;
    boolean                     paused          = false;
    /**
     * Border style passed to VBottomBorderBar.selectIndex when the border panel opens.
     */
    int                         borderStyle     = 4;
    MusicControlBar             musicBar        = null;
    /**
     * Music chosen in the library (request code 2); path and start time are applied to the preview
     * again in onResume after it was released, and musicEndTime stays -1 until a selection
     * arrives.
     */
    String                      musicPath       = null;
    int                         musicStartTime  = 0;
    int                         musicEndTime    = -1;
    private String              musicTitle;
    /**
     * Current thumbnail load for the cut bar; disposed before a new load starts and in onDestroy.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Export parameter passed as a parcel to the share screen; beginSaveVideo fills its sticker,
     * GIF, effect and particle lists.
     */
    VepVideoConvertParam        convertParam;

    /**
     * Guards beginSaveVideo against a second call while the share screen is open; cleared when
     * request 258 returns.
     */
    boolean                     saving          = false;

    /**
     * First-run guide overlay for the magic panel; while it is shown, back removes it before doing
     * anything else.
     */
    VGuideView                  guideView;


    /**
     * Request code 2 marks the music result handled in onActivityResult.
     */
    void openMusicLibrary() {
        startActivityForResult(new Intent(this, SingleGroupMusicLibraryActivity.class), 2);
    }

    /**
     * Collects stickers, gifs, effects and particle tracks into the convert param
     * and opens the share screen.
     *
     * @param stickers current sticker items
     */
    void beginSaveVideo(List stickers) {
        // A second tap while a save is in progress is ignored; the flag is cleared only when the
        // share screen's result under request code 258 arrives.
        if (saving) {
            return;
        }
        saving = true;
        if (debug) {
            Log.i(TAG, "----------beginSaveVideo---------isSaved:" + saved);
        }
        // Nothing changed since the last save: the previous parameter is resent with isSaved true
        // instead of rebuilding the lists.
        if (saved && convertParam != null) {
            Intent intent = new Intent(this, VShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("param", convertParam);
            intent.putExtras(bundle);
            intent.putExtra("isSaved", true);
            VApplication.saved = true;
            // The player is released before leaving; needResume makes onResume restore music and
            // layout when this screen comes back.
            if (previewView != null) {
                needResume = true;
                previewView.release();
                System.gc();
            }
            startActivityForResult(intent, 258);
        } else {
            // Rebuilds the static image list from the live stickers; this branch writes into
            // convertParam, so it must already be set when beginSaveVideo runs.
            if (stickers != null) {
                convertParam.videoImages = new ArrayList<>();
                for (int i = 0; i < stickers.size(); i++) {
                    NStickerItem sticker = (NStickerItem) stickers.get(i);
                    if (sticker != null) {
                        // Only stickers whose image file exists on disk are exported as images.
                        if (new File(sticker.getImagePath()).exists()) {
                            StickerItem item = elementManager.findById(sticker.id);
                            // gifs are exported separately
                            if (item == null || item.type == 3) {
                                continue;
                            }
                            VideoImage image = new VideoImage();
                            image.stickerName = sticker.getImagePath();
                            image.posX = 0;
                            image.posY = 0;
                            // Sticker times are stored as ratios of the video length: with endTime
                            // 10000 ms and ratios 0.2 and 0.5 the image shows from 2000 to 5000
                            // ms.
                            int duration = convertParam.endTime;
                            image.startTime = item.startRatio * duration;
                            image.endTime = duration * item.endRatio;
                            image.posX = sticker.getX() + 0;
                            image.posY = sticker.getY() + 0;
                            image.width = sticker.getWidth();
                            image.height = sticker.getHeight();
                            // An end ratio of exactly 1 sets the end straight to
                            // convertParam.endTime rather than to the float product.
                            if (item.endRatio == 1.0F) {
                                image.endTime = convertParam.endTime;
                            }
                            convertParam.videoImages.add(image);
                        }
                        // Every non-null sticker that reaches this point has its bitmap detached
                        // and recycled, exported or not; stickers that left through continue (no
                        // store item, or type 3) keep theirs. setBitmap(null) comes first so the
                        // sticker no longer holds the recycled bitmap.
                        Bitmap bitmap = sticker.getBitmap();
                        if (bitmap != null) {
                            sticker.setBitmap(null);
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }
                }
            } else {
                convertParam.videoImages = null;
            }
            // Second pass over the same stickers: those whose store item holds a GifSticker become
            // GIF entries carrying its source and file type.
            if (stickers != null) {
                convertParam.gifList = new ArrayList<>();
                for (int i = 0; i < stickers.size(); i++) {
                    NStickerItem sticker = (NStickerItem) stickers.get(i);
                    if (sticker != null) {
                        StickerItem item = elementManager.findById(sticker.id);
                        if (item != null && item.content instanceof GifSticker) {
                            VeVideoGif gif = new VeVideoGif();
                            gif.stickerName = ((GifSticker) item.content).getSource();
                            gif.fileType = ((GifSticker) item.content).getSourceType();
                            int duration = convertParam.endTime;
                            gif.startTime = item.startRatio * duration;
                            gif.endTime = duration * item.endRatio;
                            if (item.endRatio == 1.0F) {
                                gif.endTime = convertParam.endTime;
                            }
                            int width = item.content.getWidth();
                            int height = item.content.getHeight();
                            // Corners of the unscaled GIF rectangle as x,y pairs, mapped through
                            // the sticker's matrix into sticker-view pixels.
                            float[] vertices = {0.0F, height, width, height, 0.0F, 0.0F, width, 0.0F};
                            item.content.matrix.mapPoints(vertices);
                            // view coordinates to normalized device coordinates
                            for (int j = 0; j < 8; j++) {
                                // Each loop pass handles one x,y pair because j is also advanced
                                // inside the body. In a 1000 by 1000 px view the point (250, 250)
                                // becomes x = 2*0.25-1 = -0.5 and y = -(2*0.25-1) = 0.5; y is
                                // negated so the view's downward axis points up.
                                vertices[j] /= (float) previewView.getStickerView().getWidth();
                                vertices[j] = 2.0F * vertices[j] - 1.0F;
                                j++;
                                vertices[j] /= (float) previewView.getStickerView().getHeight();
                                vertices[j] = -(2.0F * vertices[j] - 1.0F);
                            }
                            gif.corners = vertices;
                            convertParam.gifList.add(gif);
                        }
                    }
                }
            } else {
                convertParam.gifList = null;
            }
            // Each effect's filter is set to null before the effect goes into the export list; an
            // empty or absent store sends null.
            if (specialEffects != null) {
                int count = specialEffects.size();
                if (count > 0) {
                    ArrayList<SpecialEffectRes> effects = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        SpecialEffectRes res = specialEffects.get(i);
                        res.setFilter(null);
                        effects.add(res);
                    }
                    convertParam.effectList = effects;
                } else {
                    convertParam.effectList = null;
                }
            } else {
                convertParam.effectList = null;
            }
            // Tracks are read by index from the particle manager; null entries are skipped, so the
            // list can hold fewer than getTrackCount items.
            if (magicManager != null) {
                if (magicManager.getTrackCount() > 0) {
                    ArrayList<VeParticleTrack> tracks = new ArrayList<>(magicManager.getTrackCount());
                    for (int i = 0; i < magicManager.getTrackCount(); i++) {
                        VeParticleTrack track = magicManager.getParticleTrack(i);
                        if (track != null) {
                            tracks.add(track);
                        }
                    }
                    convertParam.particleTracks = tracks;
                } else {
                    convertParam.particleTracks = null;
                }
            } else {
                convertParam.particleTracks = null;
            }
            Intent intent = new Intent(this, VShareActivity.class);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Bundle bundle = new Bundle();
            bundle.putParcelable("param", convertParam);
            intent.putExtras(bundle);
            intent.putExtra("isSaved", false);
            // The application-wide saved flag mirrors the isSaved extra sent with the intent.
            VApplication.saved = false;
            if (previewView != null) {
                needResume = true;
                previewView.release();
                System.gc();
            }
            startActivityForResult(intent, 258);
        }
    }

    /**
     * Clears the saved flag on the given activity and returns false in every case, so a caller can
     * pass the result straight back as a boolean.
     */
    static boolean resetSaved(VMagicActivity activity) {
        activity.saved = false;
        return false;
    }

    /**
     * Clears the initialized flag on the given activity; like resetSaved it returns false in every
     * case.
     */
    static boolean resetInitialized(VMagicActivity activity) {
        activity.initialized = false;
        return false;
    }

    /**
     * Builds the media directory path on external storage and creates it when missing; when
     * storage is not mounted it returns an empty string, which callers have to handle.
     */
    static String getOutputDir() {
        String dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SlideShowPaths.mediaRootDir;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            dir = "";
        }
        return dir;
    }

    /**
     * Makes an ActivityHelper instance, then calls the static handle with this activity.
     */
    void runActivityHelper() {
        new ActivityHelper();
        ActivityHelper.handle(this);
    }

    /**
     * when sticker is deleted, this event will receive
     *
     * @param index Sticker ID
     */
    @Override
    public final void onStickerDeleted(int index) {
        // Any sticker deletion invalidates the last save.
        saved = false;

        StickerStore sm = elementManager;
        if (sm != null) {
            StickerItem ele = sm.findById(index);
            if (ele != null) {
                int type = ele.type;
                // The type is read before removal because the panel is rebound to the list of the
                // deleted item's type; an id not in the store changes nothing.
                sm.removeById(index);
                if (this.bottomStickerView != null) {
                    this.bottomStickerView.bindSticker(sm, type);
                }
            }
        }
    }

    @Override
    public final void onEditResume() {
    }

    @Override
    public final void onEditPause() {
        saved = false;
    }

    @Override
    public final void onStickerSelected(int index) {
        StickerStore sm = elementManager;
        if (sm != null) {
            // Only ids found in the store react: the preview's resumePlayer is called and the
            // panel for that sticker's type is shown.
            StickerItem ele = sm.findById(index);
            if (ele != null) {
                previewView.resumePlayer();
                showStickerPanel(ele.type);
            }
        }
    }

    @Override
    public final Class getTargetClass() {
        return VMagicActivity.class;
    }

    @Override
    public final boolean isAutoClose() {
        // getInstance is called first, but both answers come from Blacker's static methods.
        Blacker.getInstance();
        return Blacker.isAutoCloseEnabled();
    }

    @Override
    public final boolean isRetryable() {
        Blacker.getInstance();
        return Blacker.canRetry(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(R.layout.activity_magic, savedInstanceState);

        // The application object is cast to VApplication to start loading its interstitial ad for
        // this activity.
        VApplication app = (VApplication) getApplication();
        if (app != null) {
            app.loadInterstitialAd(this);
        }
    }

    // 初始化
    @Override
    protected final void initData(Bundle savedInstanceState) {
        // On recreation the fragment is looked up under the same tag initAdapter uses when adding
        // it, so the restored instance is reused and no second one is added.
        if (savedInstanceState != null) {
            if (editFragment == null) {
                editFragment = (VideoEditFragment) getSupportFragmentManager()
                        .findFragmentByTag(EditToolbarFragment.class.getName());
            }
        }

        if (editFragment == null) {
            editFragment = new VideoEditFragment();
        }
        initialized = true;
    }

    @Override
    protected final void initListener() {
        rootLayout = (ConstraintLayout) findViewById(R.id.root_layout);
        timelineView = (EffectVideoRecyclerView) findViewById(R.id.videoView2);
        thumbnailList = (RecyclerView) findViewById(R.id.mediaHorizontalList);
        previewView = (VeVideoImageShowView) findViewById(R.id.media_sticker_player);
        startTimeText = (TextView) findViewById(R.id.graph_start_time);
        totalTimeText = (TextView) findViewById(R.id.TextView04);
        // The cover image lives inside the preview view, so it is found through previewView rather
        // than the activity.
        coverImage = (ImageView) previewView.findViewById(R.id.choose_music);
        bottomContainer = (FrameLayout) findViewById(R.id.bottom_container);
        bottomLayout = (ConstraintLayout) findViewById(R.id.bottom_layout);
        hintView = findViewById(R.id.operation_hint);
        leftToolButton = (ImageButton) findViewById(R.id.btn_undo);
        rightToolButton = (ImageButton) findViewById(R.id.btn_redo);
    }

    @Override
    protected final void initAdapter() {
        // On a 1080 x 1920 screen screenWidth gets 1920 and screenHeight 1080, so panels sized
        // screenWidth - screenHeight start from 840 px.
        screenWidth = DisplayUtils.getScreenHeight(this);
        screenHeight = DisplayUtils.getScreenWidth(this);
        findViewById(R.id.tv_next).setOnClickListener(new MagicClickListener(this));

        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MagicAdapter mAdapter = new MagicAdapter(this);
        mAdapter.setListener(this);
        thumbnailList.setAdapter(mAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            // Media arrive under video_and_image; a null list calls finish, but setup below still
            // runs and falls into the empty-list branch.
            mediaItems = intent.getParcelableArrayListExtra("video_and_image");
            if (mediaItems == null) {
                finish();
            }
        }

        textView = (VepInstaTextView2) findViewById(R.id.sticker_editor);
        // The text editor draws onto the preview's sticker canvas and receives its touches, so
        // text stickers share the canvas used by image and GIF stickers.
        KeyboardAdjuster.attach(this);
        textView.getTextStickerView().setCanvasView(previewView.getStickerView());
        previewView.setStickerTouchListener(textView.getTextStickerView());
        textView.setDoneListener(new TextEditCallback(this));
        textView.setStickerListener(new StickerCallback(this));
        textView.setDismissListener(new MagicRefreshCallback(this));

        if (mediaItems != null && mediaItems.size() > 0) {

            TransResItemManager.getInstance(getApplicationContext());
            Random resource = new Random(System.currentTimeMillis());
            List<VeInputRes> resList = new ArrayList<VeInputRes>();
            for (VepMediaItemRes mediaItem : mediaItems) {
                if (mediaItem != null) {
                    // 说明是视频
                    if (mediaItem instanceof VepVideoMediaItem) {
                        // Video clips run from 0 to their full duration; cropX and cropY get the
                        // media width and height, and cropWidth gets its rotation, the same value
                        // stored in rotation3 and summed with it by the flip handlers.
                        VeInputRes res = new VeInputRes();
                        res.cacheKey = mediaItem.getAlbum();
                        res.resType = 0;
                        res.startTime = 0;
                        res.endTime = ((VepVideoMediaItem) mediaItem).getDuration();
                        res.cropX = ((VepVideoMediaItem) mediaItem).getWidth();
                        res.cropY = ((VepVideoMediaItem) mediaItem).getHeight();
                        res.cropWidth = ((VepVideoMediaItem) mediaItem).getRotation();
                        res.mediaDuration = ((VepVideoMediaItem) mediaItem).getDuration();
                        res.rotation3 = ((VepVideoMediaItem) mediaItem).getRotation();
                        res.filter = null;
                        res.enabled = true;
                        res.transitionType = 1;
                        res.looping = true;
                        res.backgroundColor = Color.BLACK;
                        res.alpha = 16;

                        res.mediaItem2 = (VepVideoMediaItem) mediaItem;
                        resList.add(res);

                    } else {
                        // Image items become 1000 ms clips with scaleX 1.0, scaleY 1.05 and the
                        // start and end points below.
                        VeInputRes res = new VeInputRes();
                        res.resType = 1;
                        res.mediaItem = (VepImageMediaItem) mediaItem;
                        res.durationMs = 1000;
                        res.scaleX = 1.0f;
                        res.startPoint = new PointF(0, 0);
                        res.scaleY = 1.05f;
                        res.endPoint = new PointF(-0.024999976F, -0.024999976F);

                        res.filter = null;

                        resList.add(res);
                    }
                }
            }
            editorSession = new VeResourceList(resList);
            // Loader level is the screen width less 40 px, divided by 4: 1080 px gives 260.
            editorSession.setLoaderLevel((DisplayUtils.getScreenWidth(this) - 40) / 4);
            editorSession.setLoaderRange(720, 720);
            // A session whose total length is not positive has nothing to play, so the screen
            // warns and closes.
            int duration = editorSession.updateDuration();
            if (duration <= 0) {
                Toast.makeText(this, R.string.effect_framing_no_video_to_edit, Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Toast.makeText(this, R.string.effect_framing_no_video_to_edit, Toast.LENGTH_LONG).show();
            finish();
        }
        // The preview receives the session first; its total duration then fills the total-time
        // label as mm:ss, for example 75500 ms gives 01:15. Minutes are not wrapped, so 3700000 ms
        // shows 61:40.
        syncMediaToPreview();
        int totalDuration = this.previewView.getTotalDuration();
        int m = (totalDuration / 1000) / 60;
        int s = (totalDuration / 1000) % 60;
        totalTimeText.setText(String.format("%02d:%02d", m, s));

        // Runs once the preview has been laid out.
        previewView.post(new MagicLayoutRunnable(this));

        this.previewView.setSizeListener(this);
        this.previewView.setStickerListener(this);

        // The timeline reports to the session as its listener, and its scroll callbacks drive the
        // player through PlayerControlListener.
        timelineView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        timelineView.addItemDecoration(new EdgeSpacingDecoration());
        timelineView.addOnScrollListener(new EffectVideoScrollListener());
        timelineView.setListener(editorSession);

        timelineView.setScrollCallback(new PlayerControlListener(this));
        EffectListAdapter mediaAdapter = new EffectListAdapter(this, mediaItems);
        mediaAdapter.setListener(new EditPanelToggleCallback(this));
        timelineView.setAdapter(mediaAdapter);


        coverImage.setImageDrawable(getResources().getDrawable(R.drawable.play_button));  //默认不执行play

        previewView.setOnClickListener(new PlayButtonClickListener(this));

        // The edit toolbar fragment is added hidden under its class-name tag only when it is not
        // already attached, which covers the restored instance found in initData.
        if (!editFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.bottom_container, editFragment, EditToolbarFragment.class.getName()).hide(editFragment).commit();
        }
        editFragment.setListener(this);

        hintView.setOnClickListener(new ExportClickListener(this));

        // 撤销操作
        leftToolButton.setOnClickListener(new MagicUndoClickListener(this));
        //重做
        rightToolButton.setOnClickListener(new MagicRedoClickListener(this));

        // A launch with module set to magic opens the particle magic panel at once, passing a null
        // view.
        String module = getIntent().getStringExtra("module");
        if (TextUtils.equals(module, "magic")) {
            onMagicClick(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sticker bar is refreshed on every return to this screen.
        if (this.stickerBarView != null) {
            this.stickerBarView.refresh();
        }
        // Runs only after beginSaveVideo released the player: music is set again at its start time
        // and held with pauseRecord, and when clips exist the layout is rebuilt and a refresh is
        // posted 50 ms later.
        if (needResume) {
            needResume = false;
            if (musicPath != null && previewView != null) {
                previewView.setMusic(musicPath, musicStartTime);
                previewView.pauseRecord();
            }

            // A missing session is replaced by an empty one so getResCount can be called.
            if (editorSession == null) {
                editorSession = new VeResourceList();
            }
            if (editorSession.getResCount() > 0) {
                if (previewView != null) {
                    previewView.updateLayout();
                }
                handler.postDelayed(new PreviewRefreshRunnable(this),
                        50);
            }
        }
        // A sync runnable is posted one second after every resume, not only after a save.
        handler.postDelayed(new PreviewSyncRunnable(this), 1000);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: player first, then the session, then the temp directory's files.
        if (previewView != null) {
            previewView.release();
        }
        if (editorSession != null) {
            editorSession.clear();
            editorSession = null;
        }
        // Only plain files in the temp directory are deleted; a missing directory is created
        // instead. Any exception here, including one from a null file listing, is only printed.
        try {
            File temp = new File(SlideShowPaths.tempDir);
            if (temp.exists()) {
                File[] files = temp.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        File f = new File(files[i].getPath());
                        f.delete();
                    }
                }
            } else {
                temp.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        // Store, sticker panel, pending thumbnail load and timeline thumbnails are cleared after
        // the base class is destroyed.
        if (elementManager != null) {
            elementManager.clear();
        }
        if (bottomStickerView != null) {
            bottomStickerView.release();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (timelineView != null) {
            EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
            if (adapter != null) {
                adapter.clearThumbnails();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first removes the first-run guide. Otherwise, if the only bottom child is the edit
        // fragment's view, a visible fragment is hidden and a hidden one leads to the exit dialog;
        // any other panel set is cleared by hideBottomPanels; an empty container also goes to the
        // exit dialog.
        if (guideView != null && rootLayout != null) {
            rootLayout.removeView(guideView);
            guideView = null;
        } else {
            if (bottomContainer.getChildCount() > 0) {
                if (bottomContainer.getChildCount() == 1){
                    View view = bottomContainer.getChildAt(0);
                    if (view == editFragment.getView()){
                        if( !editFragment.isHidden() ){
                            getSupportFragmentManager().beginTransaction().hide(editFragment)
                                    .commit();
                        }else {
                            showExitDialog();
                        }
                    }else {
                        hideBottomPanels();
                    }
                }else {
                    hideBottomPanels();
                }
            } else {
                showExitDialog();
            }
        }
    }

    public final void showExitDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle(R.string.exit_dlg_title);
        // The message differs when the work was already saved.
        if (saved) {
            ab.setMessage(R.string.exit_dlg_msg2);
        } else {
            ab.setMessage(R.string.exit_dlg_msg);
        }
        ab.setPositiveButton(R.string.ok, new ExitDialogClickListener(this));
        ab.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
        ab.show();
    }

    @Override
    public void onEditClick(View v) {
        // The edit toolbar fragment stays in the container and is only shown or hidden; a playing
        // preview gets resumePlayer first.
        if (previewView.isPlaying()) {
            previewView.resumePlayer();
        }
        getSupportFragmentManager().beginTransaction().show(editFragment).commit();
    }

    @Override
    public void onFilterClick(View v) {
        // An existing filter bar is released and nulled by hideBottomPanels, so the check that
        // follows always builds a fresh bar.
        if (bottomFilterBar != null) {
            hideBottomPanels();
        }
        if (bottomFilterBar == null) {
            bottomFilterBar = new VBottomFilterBar(this);
            // The new bar preselects the filter of the first clip when that clip has one.
            if (editorSession != null && editorSession.getResCount() > 0) {
                VeInputRes res = editorSession.getRes(0);
                FilteredResItem fr = res.filter;
                if (fr != null) {
                    bottomFilterBar.selectFilter(fr);
                }
            }

            bottomFilterBar.setFilterListener(new FilterApplyListener(this));
        }
        // With screenWidth 1920 and screenHeight 1080 the bar is 840 px tall less dpToPx(48), the
        // same height used by the other bottom panels.
        bottomContainer.addView(bottomFilterBar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));
    }

    @Override
    public void onMusicClick(View v) {
        // A new music bar is created on each call and added on top of whatever the container
        // already holds.
        musicBar = new MusicControlBar(this);
        if (this.musicPath != null && musicBar != null) {
            int start = musicPath.lastIndexOf("/");
            if (musicTitle == null && start > 0 && start < musicPath.length() - 1) {
                musicPath.substring(start + 1, musicPath.length());
            }
        }
        musicBar.setListener(new PreviewPlayerCallback(this));
        bottomContainer.addView(musicBar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));
    }

    @Override
    public void onEffectClick(View v) {
        // The effects store is created lazily; existing effects open the list editor, otherwise
        // the effect picker opens.
        if (specialEffects == null) {
            specialEffects = new SpecialEffectStore();
        }
        if (specialEffects.size() > 0) {
            showEffectList();
        } else {
            showEffectPanel();
        }
    }

    final void showEffectList() {
        hideBottomPanels();
        if (bottomEffectListView == null) {
            bottomEffectListView = new VBottomEffectListView(this);
        }
        bottomEffectListView.setFilterEffect(specialEffects);
        // The list receives the preview's total duration, or 100 when there is no preview.
        int velocity = 100;
        if (previewView != null) {
            velocity = this.previewView.getTotalDuration();
        }
        bottomEffectListView.setEffectIndex(velocity);
        bottomEffectListView.setEffectListener(new EffectPanelCallback(this));
        bottomEffectListView.setEffectCallback(new SpecialEffectCallback(this));
        bottomEffectListView.setFilterEffect(specialEffects);
        // The list's release is called after its listeners and store are set, and the preview then
        // receives the same effects store.
        this.bottomEffectListView.release();
        previewView.setFilterEffect(specialEffects);
        bottomContainer.addView(bottomEffectListView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));
    }

    final void showEffectPanel() {
        hideBottomPanels();
        if (bottomEffectView == null) {
            bottomEffectView = new VBottomEffectView(this);
            bottomEffectView.setEffectChangeListener(new SpecialEffectSelectListener(this));
        }

        bottomContainer.addView(bottomEffectView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));
    }

    @Override
    public void onGifClick(View v) {
        // GIFs use type 3; with any present the type-3 panel opens, otherwise the GIF library.
        pendingType = -1;

        if (elementManager == null) {
            elementManager = StickerStore.getInstance();
        }
        if (previewView != null) {
            previewView.setSlideshowModel(elementManager);
        }
        if (elementManager.countByType(3) > 0) {
            showStickerPanel(3);
        } else {
            openGifLibrary();
        }

    }

    /**
     * 进入gif库
     */
    final void openGifLibrary() {
        // At most 20 GIF stickers: at 20 a toast replaces the library. Sources already in use go
        // out as the used extra, with duplicates collapsed by the set, and the pick returns under
        // request code 3.
        int count = elementManager.countByType(3);
        if (count >= 20) {
            Toast.makeText(this, R.string.sticker_max_count_reached, Toast.LENGTH_SHORT).show();
        } else {
            Intent gifIntent = new Intent(this, VSubGifLibraryActivity.class);

            // used gifs
            Set<String> used = new HashSet<String>();
            for (int i = 0; i < count; i++) {
                // Items are fetched by position within type 3, so i runs over GIF stickers only.
                StickerItem ele = elementManager.getItemAt(i, 3);
                Sticker content = ele.content;
                if (content != null && content instanceof GifSticker) {
                    GifSticker gc = (GifSticker) content;
                    used.add(gc.getSource());
                }
            }
            gifIntent.putExtra("used", used.toArray(new String[used.size()]));

            startActivityForResult(gifIntent, 3);
        }
    }

    private void handleGifResult(Intent data) {
        int fileType = data.getIntExtra("fileType", 0);
        String filePath = data.getStringExtra("filePath");
        if (filePath != null) {
            // The chosen file is added to the preview; when a sticker comes back it is stored as
            // type 3 under the sticker's own id so later lookups by id find it. The GIF panel
            // opens even when nothing was added.
            Sticker content = previewView.addTextSticker(fileType, filePath);
            if (elementManager != null) {
                if (content != null) {
                    saved = false;
                    StickerItem ele = new StickerItem();
                    ele.id = content.id;
                    ele.content = content;
                    ele.type = 3;
                    elementManager.add(ele);
                }
            }
            showStickerPanel(3);
        }
    }

    @Override
    public void onStickerClick(View v) {
        // Image stickers use type 1: panels are cleared first, then either the type-1 panel or the
        // sticker bar for picking a new one is shown.
        pendingType = -1;
        if (elementManager == null) {
            elementManager = StickerStore.getInstance();
        }
        if (previewView != null) {
            previewView.setSlideshowModel(elementManager);
        }
        hideBottomPanels();
        if (elementManager.countByType(1) > 0) {
            showStickerPanel(1);
        } else {
            showStickerBar();
        }
    }

    final void showStickerPanel(int type) {
        // One panel view is reused: it is rebound to the type, its selected index set to the
        // preview's total duration, added only if not already a child, and brought to the front.
        // Its height is screenWidth - screenHeight with no 48 dp deduction.
        if (bottomStickerView == null) {
            bottomStickerView = new VBottomStickerView(this);
            if (elementManager == null) {
                elementManager = StickerStore.getInstance();
            }
        }
        currentType = type;
        bottomStickerView.bindSticker(elementManager, type);
        bottomStickerView.setListener(new MagicPanelListener(this));
        int position = 0;
        if (previewView != null) {
            position = this.previewView.getTotalDuration();
        }
        bottomStickerView.setSelectedIndex(position);
        bottomStickerView.setStickerListener(new MagicTimelineListener(this));

        boolean exists = false;
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            if (bottomContainer.getChildAt(i) == bottomStickerView) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    screenWidth - screenHeight);
            bottomContainer.addView(bottomStickerView, lps);
        }
        this.bottomContainer.bringChildToFront(bottomStickerView);
    }

    final void showStickerBar() {
        if (this.stickerBarView == null) {
            this.stickerBarView = new VepNStickerBarView(this);
            previewView.getStickerCount();
            this.stickerBarView.setCategory("instalens");
            stickerBarView.setActionListener(new MagicTabClickListener(this));
            stickerBarView.setResultListener(new StickerLoadCallback(this));
            stickerBarView.setTargetActivityClass(VStickerOnlineStoreActivity.class);
        }
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) stickerBarView.getLayoutParams();
        // Bar height is 11/18 of the screen width: 1080 px gives 660.
        int mStickerViewHeight = (int) (DisplayUtils.getScreenWidth(this) * 11.0f
                / 18f);
        if (lps == null) {
            lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mStickerViewHeight);
        }
        stickerBarView.setLayoutParams(lps);

        lps.gravity = Gravity.BOTTOM;
        lps.bottomMargin = DisplayUtils.dpToPx(this, 0.0f);

        // Pinned to the container bottom; the bar is added only once and brought to the front on
        // each call.
        if (bottomContainer.indexOfChild(stickerBarView) < 0) {
            bottomContainer.addView(stickerBarView, lps);
        }
        bottomContainer.bringChildToFront(stickerBarView);
    }

    final void hideBottomPanels() {
        // Hides undo and redo, detaches the magic preview from the magic panel so it can be
        // attached to a new one, since an Android view has one parent, releases the filter bar,
        // and removes every container child except the edit fragment's view.
        setToolVisibility(View.GONE);

        if (bottomMagicView != null) {
            if (magicPreviewView != null) {
                bottomMagicView.removeView(magicPreviewView);
            }
        }

        if (bottomFilterBar != null) {
            bottomFilterBar.release();
            bottomFilterBar = null;
        }

        // The index only moves past the kept fragment view; after a removal the next child slides
        // into slot i, so none are skipped.
        for (int i = 0; i < bottomContainer.getChildCount(); ) {
            if (bottomContainer.getChildAt(i) != editFragment.getView()){
                bottomContainer.removeViewAt(i);
            }else {
                i++;
            }
        }
    }

    public final void setToolVisibility(int visibility) {
        // Does nothing until both buttons are bound in initListener.
        if (rightToolButton == null || leftToolButton == null) {
            return;
        }
        leftToolButton.setVisibility(visibility);
        rightToolButton.setVisibility(visibility);
    }

    @Override
    public void onMagicClick(View v) {
        // Undo and redo are shown while the magic panel is up; hideBottomPanels hides them again.
        setToolVisibility(View.VISIBLE);

        if (magicManager == null) {
            magicManager = ParticleTrackManager.getInstance();
        }
        // A fresh magic panel is built on each call while the magic preview view is reused, so any
        // preview child of the new panel is removed before the shared one is attached.
        bottomMagicView = new VBottomMagicView(this);
        if (magicPreviewView == null) {
            magicPreviewView = new VMagicPreviewView(this);
        }
        magicPreviewView.setListener(new MagicSeekListener(this));
        for (int i = 0; i < bottomMagicView.getChildCount(); i++) {
            View view = bottomMagicView.getChildAt(i);
            if (view instanceof VMagicPreviewView) {
                bottomMagicView.removeViewAt(i);
            }
        }
        bottomMagicView.addContentView(magicPreviewView);
        bottomMagicView.setListener(new MagicSelectListener(this));
        previewView.setMagicEffect(magicManager);
        bottomContainer.addView(bottomMagicView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));

        // 第一次进入提示
        SharedPreferences sp = getSharedPreferences("magic_guide", MODE_PRIVATE);
        // The is_used flag in magic_guide is written right after the guide is first shown, so it
        // appears once until the app's preferences are cleared.
        boolean isUsed = sp.getBoolean("is_used", false);
        if (!isUsed) {
            guideView = new VGuideView(this);
            guideView.setListener(new MagicRemoveListener(this));
            rootLayout.addView(guideView);
            // The guide needs an id before ConstraintSet can pin its four edges to the root.
            guideView.setId(View.generateViewId());
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.connect(guideView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(guideView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(guideView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(guideView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            set.applyTo(rootLayout);

            sp.edit().putBoolean("is_used", true).apply();
        }

        //加载一帧
        if (editorSession != null) {
            // Thumbnails for the magic timeline come from the first clip only, and only when it is
            // a video.
            VeInputRes res = editorSession.getRes(0);
            if (res != null) {
                if (res.resType == 0) {
                    magicPreviewView.loadThumbnails(res.cacheKey, res.mediaDuration);
                }
            }
        }

        // An optional extraData bean scrolls the panel to that entry; any failure there is
        // ignored.
        try {
            Intent it = getIntent();
            VeMagicBean mb = it.getParcelableExtra("extraData");
            if (mb != null) {
                bottomMagicView.scrollToBean(mb);//定位MagicBean
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBorderClick(View v) {
        VBottomBorderBar mVBottomBorderBar = new VBottomBorderBar(this);
        if (previewView != null) {
            // Maps the preview's scale mode to the bar's selection: 1 and 2 pick fixed codes with
            // a 0:0 aspect, 3 and 7 use the media size, 6 uses 16:9; other modes leave the code at
            // 0.
            int scaleMode = previewView.getScaleMode();
            int aspectRatio = 0;
            if (scaleMode == 1) {
                aspectX = 0;
                aspectY = 0;
                aspectRatio = VBottomBorderBar.getAspectRatioCode(2, 0, 0);
            }
            if (scaleMode == 2) {
                aspectX = 0;
                aspectY = 0;
                aspectRatio = VBottomBorderBar.getAspectRatioCode(1, 0, 0);
            }
            if (scaleMode == 3) {
                aspectX = previewView.getMediaWidth();
                aspectY = previewView.getMediaHeight();
                aspectRatio = VBottomBorderBar.getAspectRatioCode(0, aspectX, aspectY);
            }
            if (scaleMode == 6) {
                aspectX = 16;
                aspectY = 9;
                aspectRatio = VBottomBorderBar.getAspectRatioCode(0, 16, 9);
            } else if (scaleMode == 7) {
                aspectX = previewView.getMediaWidth();
                aspectY = previewView.getMediaHeight();
                aspectRatio = VBottomBorderBar.getAspectRatioCode(0, aspectX, aspectY);
            }
            mVBottomBorderBar.selectIndex(borderStyle, aspectRatio);
        }
        mVBottomBorderBar.setListener(new BottomBarListener(this, mVBottomBorderBar));
        bottomContainer.addView(mVBottomBorderBar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));
    }

    @Override
    public void onTextClick(View v) {
        // Text stickers use type 2; with none present a new text is added, but only once fonts
        // have loaded.
        pendingType = -1;
        if (elementManager == null) {
            elementManager = StickerStore.getInstance();
        }
        if (previewView != null) {
            previewView.setSlideshowModel(elementManager);
        }
        if (elementManager.countByType(2) > 0) {
            showStickerPanel(2);
        } else {
            if (textView != null && VepInstaTextView2.getFonts() != null
                    && VepInstaTextView2.getFonts().size() > 0) {
                textView.addText();
            }
        }

    }

    final void syncMediaToPreview() {
        if (previewView != null) {
            // Hands the whole session to the preview as its media list.
            previewView.setMediaList(editorSession);
        }
    }

    @Override
    public final void onPlayStateChanged(boolean play) {
    }

    @Override
    public final void onPositionChanged(int currentIndex, int durationCutNear, int durationCutFar, float videoControlBarVolumn, float recordControlBarVolumn) {
        // Derives a title from the file name when the library sent none: /sdcard/music/song.mp3
        // gives song. Extensions are tried in the listed order, and an index of 0 or -1 counts as
        // not found, so such a name keeps its extension.
        if (this.musicPath != null && musicBar != null) {
            int start = musicPath.lastIndexOf("/");
            String recordTitle1 = musicTitle != null ? musicTitle : "";
            if (musicTitle == null && start > 0 && start < musicPath.length() - 1) {
                recordTitle1 = musicPath.substring(start + 1, musicPath.length());
                int end = recordTitle1.indexOf(".mp3");
                if (end <= 0) {
                    end = recordTitle1.indexOf(".MP3");
                }
                if (end <= 0) {
                    end = recordTitle1.indexOf(".WAV");
                }
                if (end <= 0) {
                    end = recordTitle1.indexOf(".wav");
                }
                if (end <= 0) {
                    end = recordTitle1.indexOf(".aac");
                }
                if (end <= 0) {
                    end = recordTitle1.indexOf(".AAC");
                }
                if (end > 0) {
                    recordTitle1 = recordTitle1.substring(0, end);
                }
            }
            if (musicBar != null) {
                musicBar.setMusicInfo(currentIndex, durationCutNear, durationCutFar, 100, recordTitle1, videoControlBarVolumn, recordControlBarVolumn);
            }
        }
    }


    @Override
    public final void onSeekTo(int progress) {
        // Seek targets past the session length are clamped to totalDuration after updateDuration
        // refreshes it; the UI update runs on the main thread with the clamped value, the raw
        // value and the current play position.
        int total = previewView != null ? previewView.getPlayPosition() : 0;
        int newProgress = progress;
        if (progress > editorSession.updateDuration()) {
            newProgress = editorSession.totalDuration;
        }
        runOnUiThread(new ProgressUpdateRunnable(this, newProgress, progress,
                total));
    }


    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 16) {
            if (resultCode == RESULT_OK) {
                // Request 16 returns extra media. When the session is empty beforehand, stickers
                // and the sticker panel are dropped and the player goes back to 0.
                List<VeInputRes> currentList = editorSession.getResList();
                if (currentList != null && currentList.size() == 0) {
                    if (previewView != null) {
                        previewView.getStickerView().reset();
                        previewView.clearStickers();
                    }
                    if (elementManager != null) {
                        elementManager.clear();
                    }
                    if (bottomStickerView != null) {
                        bottomStickerView = null;
                    }
                    previewView.seekTo(0);
                }

                List<VepMediaItemRes> result = data.getParcelableArrayListExtra("video_and_image");
                if (result != null) {
                    EffectListAdapter mAdapter = (EffectListAdapter) this.timelineView.getAdapter();
                    // position is the item count before adding; with a single item beforehand, the
                    // player and timeline are reset to the start.
                    int position = mAdapter.getItemCount();
                    mAdapter.addItems(result);

                    if (position == 1) {
                        this.previewView.seekTo(0);
                        this.timelineView.scrollToPosition(0);
                        this.timelineView.paddingOffset = 0;
                        startTimeText.setText(String.format("%02d:%02d", 0, 0));
                    }
                    if (result != null && editorSession != null) {
                        TransResItemManager.getInstance(getApplicationContext());
                        Random resource = new Random(System.currentTimeMillis());

                        // Each new item becomes a resource built the same way as in initAdapter
                        // and is queued with insertRes; runPending below applies the queue before
                        // the new total is read.
                        for (VepMediaItemRes mediaItem : result) {
                            if (mediaItem != null) {
                                // 说明是视频
                                if (mediaItem instanceof VepVideoMediaItem) {
                                    VeInputRes res = new VeInputRes();
                                    res.cacheKey = mediaItem.getAlbum();
                                    res.resType = 0;
                                    res.startTime = 0;
                                    res.endTime = ((VepVideoMediaItem) mediaItem).getDuration();
                                    res.cropX = ((VepVideoMediaItem) mediaItem).getWidth();
                                    res.cropY = ((VepVideoMediaItem) mediaItem).getHeight();
                                    res.cropWidth = ((VepVideoMediaItem) mediaItem).getRotation();
                                    res.mediaDuration = ((VepVideoMediaItem) mediaItem).getDuration();
                                    res.rotation3 = ((VepVideoMediaItem) mediaItem).getRotation();
                                    res.filter = null;
                                    res.enabled = true;
                                    res.transitionType = 1;
                                    res.looping = true;
                                    res.backgroundColor = Color.BLACK;
                                    res.alpha = 16;

                                    res.mediaItem2 = (VepVideoMediaItem) mediaItem;

                                    editorSession.insertRes(res, -1);

                                } else {
                                    VeInputRes res = new VeInputRes();
                                    res.resType = 1;
                                    res.mediaItem = (VepImageMediaItem) mediaItem;
                                    res.durationMs = 1000;
                                    res.scaleX = 1.0f;
                                    res.startPoint = new PointF(0, 0);
                                    res.scaleY = 1.05f;
                                    res.endPoint = new PointF(-0.024999976F, -0.024999976F);

                                    res.filter = null;

                                    editorSession.insertRes(res, -1);
                                }
                            }
                        }
                    }
                    editorSession.runPending();
                    int m;
                    int s;
                    int totalDuration = editorSession.updateDuration();
                    m = (totalDuration / 1000) / 60;
                    s = (totalDuration / 1000) % 60;
                    totalTimeText.setText(String.format("%02d:%02d", m, s));
                    result.clear();
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                // The chosen track and its range are kept for onResume, applied to the player at
                // its start time and held with pauseRecord, and ResumePreviewRunnable is posted
                // 100 ms later on a new Handler.
                musicTitle = data.getStringExtra("musicTitle");
                String filePath = data.getStringExtra("filePath");
                int startTime = data.getIntExtra("startTime", 0);
                int endTime = data.getIntExtra("endTime", 0);
                this.musicPath = filePath;
                musicStartTime = startTime;
                musicEndTime = endTime;
                if (previewView != null) {
                    previewView.setMusic(filePath, startTime);
                    previewView.pauseRecord();
                }
                new Handler().postDelayed(new ResumePreviewRunnable(this), 100);
                File temp = new File(filePath);
                if (musicBar != null) {
                    musicBar.setEditMode(true);
                    musicBar.setProgress(50);
                }
            }
        } else if (requestCode == 258) {
            // Any share result releases the save guard; 305 closes the editor, while 304 takes the
            // saved flag from the result and restarts playback.
            saving = false;

            if (resultCode == 305) {
                finish();
            } else if (resultCode == 304) {
                if (data != null) {
                    saved = data.getBooleanExtra("isSaved", false);
                    if (debug) {
                        Log.i(TAG, "----------onActivityResult---------isSaved:" + saved);
                    }
                }
                if (previewView != null) {
                    previewView.restartPlayback();
                }
            }
        }
        else if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                // The GIF library's pick is handled only when data came back.
                Log.i(TAG, "onActivityResult: get data from gifLibrary");
                handleGifResult(data);
            } else {
                Log.i(TAG, "onActivityResult: no data from gifLibrary");
            }
        } else if (requestCode == VepNStickerBarView.REQUEST_CODE_STORE && resultCode == RESULT_OK
                && stickerBarView != null) {
            // The store hands back the key of the pack it downloaded: the bar lists it.
            stickerBarView.refresh();
        }

    }

    @Override
    public void onEditBackClick(View v) {
        getSupportFragmentManager().beginTransaction().hide(editFragment)
                .commit();
    }

    public void onEditCutClick(View v) {
        // The value timelineView.getTotalDuration returns is used as the clip index for each clip
        // edit below.
        int index = timelineView.getTotalDuration();
        EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
        VeInputRes res = editorSession.getRes(index);
        // Only video clips (resType 0) can be cut; one Toast instance is kept and reused for the
        // refusal.
        if (res == null || res.resType != 0) {
            if (toast == null) {
                toast = Toast.makeText(this, "Sorry, now it does not support pictures",
                        Toast.LENGTH_SHORT);
            } else {
                toast.setText("Sorry, now it does not support pictures");
            }

            toast.show();
            return;
        }
        VBottomEditCutBar bar = new VBottomEditCutBar(this);
        // The bar spans the clip's current start and end: start 2000 and end 9000 give a 7000 ms
        // position.
        int total_ms = (int) (res.endTime - res.startTime);
        bar.setPosition(total_ms);
        bar.setTimeRange((int) res.startTime, (int) res.endTime);
        bar.setListener(new TimelineSeekListener(this, res,
                adapter, index));
        bottomContainer.addView(bar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)));
        // A running thumbnail load is disposed before a new one starts; frames are made on the
        // computation scheduler and handed to the bar on the main thread.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = io.reactivex.Observable.create(new ThumbnailLoader(this, res))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CutBarBitmapConsumer(this, bar));

    }
	public void onEditCopyClick(View v) {
        // Copy needs at least two items; the adapter item at the index is inserted again at that
        // index, a copy of its resource is queued there, and runPending applies it before the new
        // total is shown.
        int index = timelineView.getTotalDuration();
        EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
        int cc = adapter.getItemCount();
        if (cc > 1) {
            VepMediaItemRes ss = adapter.getMediaItem(index);
            VepMediaItemRes sc = ss;
            adapter.insertItem(index, sc);
            VeInputRes res = editorSession.getRes(index);
            if (res != null) {
                VeInputRes resCopy = res.copy();
                editorSession.insertRes(resCopy, index);
            }
            editorSession.runPending();
            int m;
            int s;
            {
                int totalDuration = editorSession.updateDuration();
                m = (totalDuration / 1000) / 60;
                s = (totalDuration / 1000) % 60;
                totalTimeText.setText(String.format("%02d:%02d", m, s));
                saved = false;
            }
        }

	}

    @Override
    public void onEditFlipVClick(View v) {
        int index = timelineView.getTotalDuration();
        EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
        VeInputRes res = editorSession.getRes(index);
        if (res != null) {
            boolean isHFlipped = res.flipHorizontal;
            boolean isVFlipped = res.flipVertical;
            // rotation3 is wrapped into 0..359 and added to cropWidth, which holds the media
            // rotation from setup. A clip built at rotation 90 has both at 90, sum 180, so the
            // vertical flag is toggled; after one rotate click rotation3 is 180, the sum is 270,
            // and the horizontal flag is toggled instead.
            int ro = res.rotation3;
            while (ro < 0) ro += 360;
            while (ro >= 360) ro -= 360;
            // rotated by 90 or 270 degrees: the axes are swapped
            if (ro + res.cropWidth == 90 || ro + res.cropWidth == 270) {
                res.flipVertical = isVFlipped;
                res.flipHorizontal = !isHFlipped;
            } else {
                res.flipVertical = !isVFlipped;
                res.flipHorizontal = isHFlipped;
            }
            if (previewView != null) {
                // Seeking to the current position redraws the frame with the new flags.
                previewView.seekTo(previewView.getPlayPosition());
            }
            saved = false;
        }

    }

    @Override
    public void onEditFlipHClick(View v) {
        int index = timelineView.getTotalDuration();
        EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
        VeInputRes res = editorSession.getRes(index);
        if (res != null) {
            boolean isHFlipped = res.flipHorizontal;
            boolean isVFlipped = res.flipVertical;
            // Mirror of the vertical flip: with the sum at 90 or 270 the vertical flag is toggled,
            // otherwise the horizontal one.
            int ro = res.rotation3;
            while (ro < 0) ro += 360;
            while (ro >= 360) ro -= 360;
            // rotated by 90 or 270 degrees: the axes are swapped
            if (ro + res.cropWidth == 90 || ro + res.cropWidth == 270) {
                res.flipVertical = !isVFlipped;
                res.flipHorizontal = isHFlipped;
            } else {
                res.flipVertical = isVFlipped;
                res.flipHorizontal = !isHFlipped;
            }
            if (previewView != null) {
                previewView.seekTo(previewView.getPlayPosition());
            }
            saved = false;
        }

    }

    @Override
    public void onEditRotateClick(View v) {
        int index = timelineView.getTotalDuration();
        EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
        VeInputRes res = editorSession.getRes(index);
        if (res != null) {
            // Adds 90 and wraps into 0..359, so 270 becomes 0.
            int rotation = res.rotation3;
            rotation += 90;
            while (rotation < 0) rotation += 360;
            while (rotation >= 360) rotation -= 360;
            res.rotation3 = rotation;
        }
        // The redraw and the saved reset run even when no clip is found at the index.
        if (previewView != null) {
            previewView.seekTo(previewView.getPlayPosition());
        }
        saved = false;
    }

    public void onEditDeleteClick(View v) {
        int index = timelineView.getTotalDuration();
        EffectListAdapter adapter = (EffectListAdapter) timelineView.getAdapter();
        // The last item is never deleted: instead all type-1 stickers are removed, walking from
        // the end so positions stay valid, and a toast asks for more media.
        int cc = adapter.getItemCount();
        if (cc <= 1) {
            if (elementManager != null) {
                int imageCount = elementManager.countByType(1);
                for (int i = imageCount - 1; i >= 0; i--) {
                    StickerItem ele = elementManager.getItemAt(i, 1);
                    if (ele != null) {
                        elementManager.removeById(ele.id);
                    }
                }
            }
            Toast.makeText(this, "please add more", Toast.LENGTH_SHORT).show();
            return;
        }
        saved = false;

        // The adapter item goes first, then the resource at the same index is queued for removal
        // and applied by runPending.
        adapter.removeItem(index);

        VeInputRes res = editorSession.getRes(index);
        editorSession.removeResAsync(res);
        editorSession.runPending();

        int totalDuration = this.editorSession.updateDuration();
        if (previewView != null) {
            // Deleting the first clip, or the one that was last (index now equal to the count),
            // resets the player and start label to 00:00.
            if (index == 0) {
                previewView.seekTo(0);
                timelineView.paddingOffset = 0;
                startTimeText.setText(String.format("%02d:%02d", 0, 0));
            } else if (index == this.editorSession.getResCount()) {
                previewView.seekTo(0);
                timelineView.scrollToPosition(0);
                timelineView.paddingOffset = 0;
                startTimeText.setText(String.format("%02d:%02d", 0, 0));
            }
            int m = (totalDuration / 1000) / 60;
            int s = (totalDuration / 1000) % 60;
            totalTimeText.setText(String.format("%02d:%02d", m, s));
        }

    }

    @Override
    protected void onPause() {
        // Leaving the screen calls the preview's resumePlayer, reports the pause to the analytics
        // agent and pauses Blacker.
        super.onPause();
        if (previewView != null) {
            previewView.resumePlayer();
        }
        MobclickAgent.onPause(this);

        Blacker.getInstance().pause();
    }

}
