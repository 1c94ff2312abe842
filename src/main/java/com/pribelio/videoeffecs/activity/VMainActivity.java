/*
 * Runs the video editor screen. It turns the picked videos and images into an ordered list of
 * input resources, plays them in a preview view, and opens panels in a bottom container for
 * filters, music, effects, borders, text, stickers and GIF overlays, and for cutting, copying,
 * flipping, rotating and deleting clips. Toolbar callbacks change the shared resource list or the
 * shared sticker store, then refresh the preview and the time labels, and most edits shown here
 * clear isSaved. For export, prepareSave builds or reuses the conversion parameters and posts a
 * delayed handler message, while startSave adds stickers, GIFs and effects to those parameters and
 * opens the share screen with request code 258. Results from the music, GIF, add-media and share
 * screens come back through onActivityResult, and onResume rebuilds the preview after an export
 * has released it.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.pribelio.videoeffecs.BaseActivity;
import com.pribelio.videoeffecs.GifUtils;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ad.BackAdCounter;
import com.pribelio.videoeffecs.application.VApplication;
import com.pribelio.videoeffecs.black.BlackInfoHost;
import com.pribelio.videoeffecs.black.Blacker;
import org.dorvatia.lib.utils.DisplayUtils;
import com.pribelio.videoeffecs.material.VSubGifLibraryActivity;
import com.pribelio.videoeffecs.mediaadapters.EditorActionListener;
import com.pribelio.videoeffecs.mediaadapters.EditorAdapter;
import com.pribelio.videoeffecs.mediaadapters.MediaListAdapter;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;
import com.pribelio.videoeffecs.a.DragCallback;
import com.pribelio.videoeffecs.a.LinearSpacingDecoration;
import com.pribelio.videoeffecs.ui.EditToolbarFragment;
import com.pribelio.videoeffecs.ui.EditToolbarListener;
import com.pribelio.videoeffecs.ui.VBottomBorderBar;
import com.pribelio.videoeffecs.ui.VBottomEditCutBar;
import com.pribelio.videoeffecs.ui.VBottomEffectListView;
import com.pribelio.videoeffecs.ui.VBottomEffectView;
import com.pribelio.videoeffecs.ui.VBottomFilterBar;
import com.pribelio.videoeffecs.ui.VBottomStickerView;
import com.pribelio.videoeffecs.ui.VideoRecyclerView;
import com.pribelio.videoeffecs.ui.VideoScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.dorvatia.lib.activity.ProcessDialogFragment;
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
import org.dorvatia.lib.videoeditor.res.VeWrapContentLinearLayoutManager;
import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;
import org.dorvatia.lib.videoeditor.view.VideoPlayerListener;
import org.dorvatia.musiclibrary.ui.MusicControlBar;
import org.dorvatia.nsticker.NStickerItem;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.view.VepNStickerBarView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the toolbar, sticker, player, click and BlackInfoHost callback interfaces, so this
 * one instance receives every callback from the edit fragment, the preview view and the panels it
 * creates.
 */
public class VMainActivity extends BaseActivity implements View.OnClickListener,
        BlackInfoHost, EditorActionListener, EditToolbarListener, StickerStateListener, VideoPlayerListener {
    /**
     * Only gates the two Log.i calls that print isSaved, in startSave and in onActivityResult.
     */
    boolean DEBUG = false;

    ConstraintLayout rootLayout;
    /**
     * Filled in initAdapter. Both values are used only through the difference screenWidth -
     * screenHeight, which sets the height of each bottom panel.
     */
    int screenWidth;
    int screenHeight;
    private Toast toast;
    private View editButton;
    /**
     * Built by prepareSave, then given sticker, GIF and effect lists by startSave. It is reused
     * unchanged while isSaved is true, so a second export of an unedited project skips the
     * rebuild.
     */
    VepVideoConvertParam convertParam;

    /**
     * Request codes for startActivityForResult. onActivityResult tells results apart by them, and
     * the share screen uses the literal 258 passed in startSave.
     */
    private final static int REQUEST_CODE_MUSIC = 2;
    private final static int REQUEST_CODE_ADD_MEDIA = 16;
    private final static int REQUEST_CODE_GIF = 3;

    /**
     * Ordered clip list shared by the preview (through updateVideoInput) and the clip strip (as
     * its listener). Edits change it in place, and runPending must be called before queued inserts
     * and removals show in getResList or the duration.
     */
    VeResourceList inputList = null;
    /**
     * True only after the share screen returns 304 with isSaved set. Most edits and onEditPause
     * reset it, which forces prepareSave to build fresh conversion parameters.
     */
    boolean isSaved = false;
    /**
     * Set in initData and cleared by resetInProgress. While it is true, prepareSave waits 1050 ms
     * instead of 50 ms before posting its message.
     */
    boolean inProgress = false;
    int defaultMode = 1;
    int borderWidth = 0;
    int borderHeight = 0;
    private int defaultTrack = 2;
    int rotation = 0;
    /**
     * Receives the 290 and 291 messages from prepareSave and the delayed MainInitRunnable and
     * RefreshRunnable posts.
     */
    Handler handler = new StickerHandler(this);
    int defaultValue = Defaults.VALUE;
    /**
     * Process-wide store from getInstance that holds every overlay as a StickerItem keyed by
     * sticker id, with a type. Type 3 is what handleGifResult records, 1 is what onStickerClick
     * counts, and 2 is what onTextClick counts. onDestroy clears it, so the next editor starts
     * empty.
     */
    StickerStore effectDataSource = StickerStore.getInstance();
    int selectedIndex = -1;
    /**
     * Remembers the last type passed to showBottomPanel.
     */
    int bottomBarType = 1;
    /**
     * Preselected in the border panel together with the aspect code that onBorderClick works out.
     */
    int borderMode = 4;
    MusicControlBar musicBar = null;
    /**
     * Set from the music library result and re-applied to the preview in onResume after an export
     * released the player. A null value means no music is chosen, which changes how onMusicClick
     * sets the bar's progress.
     */
    String musicPath = null;
    int musicStartTime = 0;
    /**
     * Stays -1 until a music result supplies the end time.
     */
    int musicEndTime = -1;
    private String musicTitle;
    /**
     * Blocks a second startSave from launching another share screen until the 258 result clears
     * it.
     */
    boolean isExporting = false;
    /**
     * Handle for the thumbnail job started in onEditCutClick. It is disposed before a new job
     * starts and in onDestroy.
     */
    private io.reactivex.disposables.Disposable disposable;

    protected ProcessDialogFragment processFragment;
    List<NStickerItem> stickerList;
    VepInstaTextView2 instaTextView;

    VideoRecyclerView videoRecyclerView;
    private List<VepMediaItemRes> mediaItems;
    private RecyclerView thumbnailRecyclerView;

    VeVideoImageShowView previewView;
    TextView positionText;
    TextView totalTimeText;
    private ImageView placeholderImage;
    FrameLayout bottomContainer;

    EditToolbarFragment editFragment;
    VBottomStickerView stickerView;
    private VBottomEffectView effectView;
    SpecialEffectStore effectModel;
    VBottomEffectListView effectListView;
    private VepNStickerBarView stickerBar;
    private VBottomFilterBar filterBar;
    /**
     * Set by startSave after it releases the preview, so the next onResume re-applies the music
     * and refreshes playback.
     */
    boolean restartPending;

    /**
     * The chosen track comes back in the REQUEST_CODE_MUSIC branch of onActivityResult.
     */
    static void openMusicLibrary(VMainActivity activity) {
        activity.startActivityForResult(new Intent(activity, SingleGroupMusicLibraryActivity.class),
                REQUEST_CODE_MUSIC);
    }

    /**
     * Opens the share screen for export. The list must hold NStickerItem elements, because each
     * element is cast. In the unsaved branch, convertParam must already exist, which prepareSave
     * ensures. Both branches pause and release the preview before starting the activity, so
     * onResume has to rebuild playback when the editor comes back.
     */
    static void startSave(VMainActivity activity, List list) {
        // Re-entry is ignored until onActivityResult sees request code 258 and resets isExporting.
        if (!activity.isExporting) {
            activity.isExporting = true;
            if (activity.previewView != null && activity.previewView.isPlaying()) {
                activity.previewView.pausePlayer();
            }
            if (activity.DEBUG) {
                Log.i("VMainActivity", "----------beginSaveVideo---------isSaved:" + activity.isSaved);
            }
            Intent intent;
            if (activity.isSaved && activity.convertParam != null) {
                // already exported: reuse the previous parameters
                intent = new Intent(activity, VShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("param", activity.convertParam);
                intent.putExtras(bundle);
                intent.putExtra("isSaved", true);
                // The application-wide flag mirrors the isSaved extra, so other screens can read
                // it without the intent.
                VApplication.saved = true;
                if (activity.previewView != null) {
                    // release frees the player while the share screen works, and restartPending
                    // makes onResume set it up again on return.
                    activity.restartPending = true;
                    activity.previewView.pausePlayer();
                    activity.previewView.release();
                    System.gc();
                }
                MobclickAgent.onEvent(activity, " PageBackSave", "editor_save");
            } else {
                // A null list clears videoImages. Otherwise videoImages is rebuilt from scratch,
                // which drops anything left over from an earlier pass.
                if (list != null) {
                    activity.convertParam.videoImages = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        NStickerItem item = (NStickerItem) list.get(i);
                        if (item != null) {
                            // Only overlays whose rendered image file exists become VideoImage
                            // entries. Items with missing files are not exported as images, but
                            // their bitmaps are still freed below.
                            if (new File(item.getImagePath()).exists()) {
                                StickerItem effect = activity.effectDataSource.findById(item.id);
                                // Ids missing from the store and GIF stickers (type 3) are left
                                // out of the still-image list. The continue also skips the bitmap
                                // recycling further down for these items, because they are handled
                                // by the GIF pass.
                                if (effect == null || effect.type == 3) {
                                    continue;
                                }
                                VideoImage image = new VideoImage();
                                image.stickerName = item.getImagePath();
                                image.posX = 0;
                                image.posY = 0;
                                // The export end time serves as the total length that the start
                                // and end ratios are multiplied by.
                                int size = activity.convertParam.endTime;
                                // Times are fractions of the export duration. Example:
                                // startRatio 0.25 with a duration of 10000 ms starts at 2500.
                                image.startTime = effect.startRatio * size;
                                image.endTime = size * effect.endRatio;
                                // The zero position set above is replaced by the overlay's
                                // on-screen x and y, and the size is copied from the item.
                                image.posX = item.getX() + 0;
                                image.posY = item.getY() + 0;
                                image.width = item.getWidth();
                                image.height = item.getHeight();
                                if (effect.endRatio == 1.0F) {
                                    image.endTime = activity.convertParam.endTime;
                                }
                                activity.convertParam.videoImages.add(image);
                            }
                            // Each bitmap is detached from its item before it is recycled.
                            // Recycling happens once per item that reaches this point, and it is
                            // skipped for a bitmap that is already recycled.
                            Bitmap bitmap = item.getBitmap();
                            if (bitmap != null) {
                                item.setBitmap(null);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        }
                    }
                } else {
                    activity.convertParam.videoImages = null;
                }
                // A second pass over the same list. Here the store entry's content decides: only
                // GifSticker content becomes a VeVideoGif, with its source and source type,
                // whether or not the item has an image file.
                if (list != null) {
                    activity.convertParam.gifList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        NStickerItem item = (NStickerItem) list.get(i);
                        if (item != null) {
                            StickerItem effect = activity.effectDataSource.findById(item.id);
                            if (effect != null && effect.content instanceof GifSticker) {
                                VeVideoGif gif = new VeVideoGif();
                                gif.stickerName = ((GifSticker) effect.content).getSource();
                                gif.fileType = ((GifSticker) effect.content).getSourceType();
                                int size = activity.convertParam.endTime;
                                gif.startTime = effect.startRatio * size;
                                gif.endTime = size * effect.endRatio;
                                if (effect.endRatio == 1.0F) {
                                    gif.endTime = activity.convertParam.endTime;
                                }
                                int width = effect.content.getWidth();
                                int height = effect.content.getHeight();
                                // The sticker's four corners in its own pixel space, as x,y pairs:
                                // bottom-left, bottom-right, top-left, top-right. mapPoints
                                // overwrites them in place with their positions in the sticker
                                // view after the sticker's matrix is applied.
                                float[] points = {0.0F, height, width, height, 0.0F, 0.0F, width, 0.0F};
                                effect.content.matrix.mapPoints(points);
                                // map view coordinates to normalized device coordinates (-1..1, y up)
                                for (int j = 0; j < 8; j++) {
                                    // Each loop pass handles one x,y pair, because j is advanced
                                    // again inside the body. Example: on a 1080 by 1920 sticker
                                    // view, the point (540, 0) gives x = 540/1080 = 0.5, then
                                    // 2·0.5 − 1 = 0, and y = 0/1920 = 0, then −(0 − 1) = 1, which
                                    // is the top centre.
                                    points[j] /= (float) activity.previewView.getStickerView().getWidth();
                                    points[j] = 2.0F * points[j] - 1.0F;
                                    j++;
                                    points[j] /= (float) activity.previewView.getStickerView().getHeight();
                                    points[j] = -(2.0F * points[j] - 1.0F);
                                }
                                gif.corners = points;
                                activity.convertParam.gifList.add(gif);
                            }
                        }
                    }
                } else {
                    activity.convertParam.gifList = null;
                }
                // Each stored special effect has its filter cleared before it goes into the
                // parcel, and an analytics event is sent with the effect's name. A missing or
                // empty effect store leaves effectList null.
                if (activity.effectModel != null) {
                    int count = activity.effectModel.size();
                    if (count > 0) {
                        ArrayList<SpecialEffectRes> effects = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            SpecialEffectRes res = activity.effectModel.get(i);
                            res.setFilter(null);
                            effects.add(res);
                            MobclickAgent.onEvent(activity, "Effect", res.getName());
                        }
                        activity.convertParam.effectList = effects;
                    } else {
                        activity.convertParam.effectList = null;
                    }
                } else {
                    activity.convertParam.effectList = null;
                }
                intent = new Intent(activity, VShareActivity.class);
                // Lets the share screen read any content URIs carried by the intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Bundle bundle = new Bundle();
                bundle.putParcelable("param", activity.convertParam);
                intent.putExtras(bundle);
                intent.putExtra("isSaved", false);
                VApplication.saved = false;
                if (activity.previewView != null) {
                    activity.restartPending = true;
                    activity.previewView.pausePlayer();
                    activity.previewView.release();
                    System.gc();
                }
            }
            // The result comes back in the requestCode == 258 branch of onActivityResult.
            activity.startActivityForResult(intent, 258);
        }
    }

    /**
     * Shows a fresh processing dialog. Any earlier dialog fragment is removed first, so two
     * dialogs never stack under the "process" tag. Exceptions from these fragment transactions are
     * dropped.
     */
    static void showProcessDialog(VMainActivity activity) {
        try {
            if (activity.processFragment != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.remove(activity.processFragment);
                    transaction.commit();
                }
                activity.processFragment = null;
            }
            if (activity.processFragment == null) {
                activity.processFragment = new ProcessDialogFragment();
                activity.processFragment.resetStyle();
                Bundle bundle = new Bundle();
                bundle.putString("text", activity.getResources().getString(R.string.dlg_processing));
                activity.processFragment.setArguments(bundle);
            }
            activity.processFragment.show(activity.getSupportFragmentManager(), "process");
        } catch (Exception ignored) {
        }
        // Posted even when showing the dialog threw, so the delayed init step always runs about
        // 700 ms later.
        activity.handler.postDelayed(new MainInitRunnable(activity), 700L);
    }

    /**
     * Clears inProgress and always returns false.
     */
    static boolean resetInProgress(VMainActivity activity) {
        activity.inProgress = false;
        return false;
    }

    /**
     * Entry point for export. It checks that there is input and that the edit is long enough,
     * prepares convertParam, and then posts message 290 or 291 to the handler instead of exporting
     * directly.
     */
    static void prepareSave(VMainActivity activity) {
        // With no resource list, or a list with zero resources, only the "No Input Video or
        // Image!" toast is shown.
        if (activity.inputList != null && activity.inputList.getResCount() > 0) {
            if (activity.previewView != null) {
                activity.previewView.pausePlayer();
            }
            // Saving only goes ahead when the edit lasts at least 1000 ms. Otherwise the minimum
            // length message, formatted with 1 (second), is shown.
            if (activity.previewView.getTotalDuration() >= 1000) {
                // Building is skipped while an earlier export is still valid, so the same output
                // path and parameters are reused.
                if (!activity.isSaved || activity.convertParam == null) {
                    activity.convertParam = activity.previewView.buildConvertParam();
                    activity.convertParam.convertMode = 4;
                    String dir;
                    // The output folder is mediaRootDir under external storage, created if
                    // missing. The file is named mediaRootDir + "_" + current millis + ".mp4", so
                    // each fresh build writes a new file.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                + SlideShowPaths.mediaRootDir;
                        File file = new File(dir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        dir = "";
                    }
                    // An empty dir, which is the case when storage is not mounted, stops the save
                    // with a toast before any input is collected.
                    if (dir == null || dir.length() <= 0) {
                        Toast.makeText(activity, "no sdcard", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!new File(dir).exists()) {
                        new File(dir).mkdirs();
                    }
                    String path = new File(dir,
                            SlideShowPaths.mediaRootDir + "_" + System.currentTimeMillis() + ".mp4").getPath();
                    activity.convertParam.outputPath = path;
                    // The input path is set to the same file as the output path.
                    activity.convertParam.inputPath = path;
                    ArrayList<VeInputRes> inputs = new ArrayList<>();
                    // Flushes queued list changes first, so clips just added, copied or deleted
                    // are what gets exported.
                    activity.inputList.runPending();
                    for (VeInputRes res : activity.inputList.getResList()) {
                        if (res != null) {
                            // Video clips (resType 0) take the preview's current playback speed.
                            // Images keep their own settings.
                            if (res.resType == 0 && activity.previewView != null) {
                                res.speed = activity.previewView.getPlaybackSpeed();
                            }
                            inputs.add(res);
                        }
                    }
                    activity.convertParam.inputResList = inputs;
                    // Overlay images are cleared here and filled in by startSave. The export runs
                    // at 25 fps from time 0 at speed 1.
                    activity.convertParam.videoImages = null;
                    activity.convertParam.tempDir = SlideShowPaths.tempDir;
                    activity.convertParam.frameRate = 25;
                    activity.convertParam.startTime = 0;
                    activity.convertParam.speed = 1;
                }
                // Message 290 is posted when the preview has stickers and the project is not
                // saved, and also whenever inProgress is set. Otherwise message 291 is posted. The
                // delay is 1050 ms while inProgress is true and 50 ms otherwise.
                if (activity.previewView.getStickerCount() > 0 && !activity.isSaved) {
                    if (activity.inProgress) {
                        activity.handler.sendEmptyMessageDelayed(290, 1050L);
                    } else {
                        activity.handler.sendEmptyMessageDelayed(290, 50L);
                    }
                } else if (activity.inProgress) {
                    activity.handler.sendEmptyMessageDelayed(290, 1050L);
                } else {
                    activity.handler.sendEmptyMessageDelayed(291, 50L);
                }
            } else {
                Toast.makeText(activity,
                        String.format(activity.getResources().getString(R.string.video_greats), 1),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "No Input Video or Image!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears isSaved and always returns false.
     */
    static boolean resetSaved(VMainActivity activity) {
        activity.isSaved = false;
        return false;
    }

    @Override
    public void onClick(View v) {
        // Tapping the preview pauses it while it plays. When it is not playing, the tap hides the
        // edit toolbar if it is showing, then calls stopPlayer.
        switch (v.getId()) {
            case R.id.baseVideoView:
                if (previewView.isPlaying())
                    previewView.pausePlayer();
                else {
                    if (editFragment != null && !editFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(editFragment).commit();
                    }
                    previewView.stopPlayer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called when an overlay is deleted from the preview. The matching store entry is removed, and
     * the open sticker panel is rebound with the deleted item's type so its list stops showing it.
     * Unknown ids leave the store untouched, but isSaved is still cleared.
     */
    @Override
    public final void onStickerDeleted(int id) {
        isSaved = false;
        if (effectDataSource != null) {
            StickerItem effect = effectDataSource.findById(id);
            int type = 0;
            if (effect != null) {
                type = effect.type;
                effectDataSource.removeById(id);
                if (stickerView != null) {
                    stickerView.bindSticker(effectDataSource, type);
                }
            }
        }
    }

    /**
     * Resuming an edit changes nothing. Only pausing an edit makes the saved export stale.
     */
    @Override
    public final void onEditResume() {
    }


    @Override
    public final void onEditPause() {
        isSaved = false;
    }

    /**
     * Selecting an overlay on the preview pauses playback and opens the sticker panel for that
     * overlay's type. Ids missing from the store are ignored.
     */
    @Override
    public final void onStickerSelected(int id) {
        if (effectDataSource != null) {
            StickerItem effect = effectDataSource.findById(id);
            if (effect != null) {
                previewView.pausePlayer();
                showBottomPanel(effect.type);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and saved state go to the base class. The data, listener and adapter hooks
        // below depend on the views this layout provides.
        initView(R.layout.activity_main_video_editor, savedInstanceState);
        GifImageView imageView = findViewById(R.id.gifImageView);
        getResources();
        GifUtils.showGif(imageView);

        // The animated GIF view in the layout acts as a button. Its click listener and the
        // interstitial load below are the screen's ad entry points.
        imageView.setOnClickListener(new AdLoadClickListener(this));

        VApplication application = (VApplication) getApplication();
        if (application != null) {
            application.loadInterstitialAd(this);
        }
    }

    /**
     * After a configuration change, the toolbar fragment already added under its class-name tag is
     * looked up and reused, so initAdapter does not add a second copy. A new fragment is made only
     * when none is found.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null && editFragment == null) {
            //noinspection ConstantConditions
            editFragment = (EditToolbarFragment)
                    getSupportFragmentManager().findFragmentByTag(EditToolbarFragment.class.getName());
        }
        if (editFragment == null) {
            editFragment = new EditToolbarFragment();
        }
        inProgress = true;
    }

    /**
     * Only looks up views. It must run before initAdapter, which reads every one of these fields.
     * The placeholder image is searched inside the preview view, not the whole layout.
     */
    @Override
    protected final void initListener() {
        videoRecyclerView = findViewById(R.id.video_list_view);
        thumbnailRecyclerView = findViewById(R.id.editor_thumb_view);
        previewView = findViewById(R.id.baseVideoView);
        positionText = findViewById(R.id.txtStartingDuration);
        totalTimeText = findViewById(R.id.txtEndingDuration);
        placeholderImage = previewView.findViewById(R.id.holder_img);
        bottomContainer = findViewById(R.id.bottom_edit);
        rootLayout = findViewById(R.id.root_layout);
        editButton = findViewById(R.id.edit_button);
    }

    @Override
    protected final void initAdapter() {
        // Crossed as in the magic editor: every panel height below is their difference, which is
        // height minus width.
        screenWidth = DisplayUtils.getScreenHeight(this);
        screenHeight = DisplayUtils.getScreenWidth(this);
        // The back button has its own listener, separate from onBackPressed.
        findViewById(R.id.back_button).setOnClickListener(new BackButtonClickListener(this));

        thumbnailRecyclerView.setLayoutManager(new VeWrapContentLinearLayoutManager(this, (byte) 0));
        // The thumbnail strip's adapter reports its actions back to this activity, which is an
        // EditorActionListener.
        EditorAdapter thumbAdapter = new EditorAdapter(this);
        thumbAdapter.setListener(this);
        thumbnailRecyclerView.setAdapter(thumbAdapter);

        Intent data = getIntent();
        if (data != null) {
            mediaItems = data.getParcelableArrayListExtra("video_and_image");
            // finish only schedules closing, so the rest of this method still runs. With
            // mediaItems null, the branch below shows the load-error toast and calls finish again.
            if (mediaItems == null) {
                finish();
            }
        }

        instaTextView = findViewById(R.id.insta_text);
        // The text editor view draws onto the preview's sticker canvas, and the preview forwards
        // sticker touches to it. Done and dismiss callbacks come back through TextCallback and
        // MainActivityCallback.
        KeyboardAdjuster.attach(this);
        instaTextView.getTextStickerView().setCanvasView(previewView.getStickerView());
        instaTextView.setStickerListener(new StickerListener(this));
        previewView.setStickerTouchListener(instaTextView.getTextStickerView());
        instaTextView.setDoneListener(new TextCallback(this));
        instaTextView.setDismissListener(new MainActivityCallback(this));

        if (mediaItems != null && mediaItems.size() > 0) {
            TransResItemManager.getInstance(getApplicationContext());
            new Random(System.currentTimeMillis());
            List<VeInputRes> resList = new ArrayList<>();
            // Each picked item becomes one VeInputRes, in pick order. Null entries are skipped.
            for (VepMediaItemRes item : mediaItems) {
                if (item == null) {
                    continue;
                }
                if (item instanceof VepVideoMediaItem) {
                    // A video clip starts untrimmed, running from 0 to its full duration. It keeps
                    // its source size and rotation, and is fitted to the centre over a blurred
                    // black background.
                    VeInputRes res = new VeInputRes();
                    res.cacheKey = item.getPath();
                    res.resType = 0;
                    res.startTime = 0;
                    res.endTime = ((VepVideoMediaItem) item).getDuration();
                    res.cropX = ((VepVideoMediaItem) item).getWidth();
                    res.cropY = ((VepVideoMediaItem) item).getHeight();
                    res.rotation3 = ((VepVideoMediaItem) item).getRotation();
                    res.mediaDuration = ((VepVideoMediaItem) item).getDuration();
                    res.rotation = ((VepVideoMediaItem) item).getRotation();
                    res.transition = null;
                    res.fitCenter = true;
                    res.fitMode = 1;
                    res.blurBackground = true;
                    res.backgroundColor = Color.BLACK;
                    res.alpha = 16;
                    res.mediaItem2 = (VepVideoMediaItem) item;
                    resList.add(res);
                } else {
                    // A still image lasts 1000 ms and is given start and end scales and points,
                    // 1.0 by 1.05, that move it during playback.
                    VeInputRes res = new VeInputRes();
                    res.resType = 1;
                    res.mediaItem = (VepImageMediaItem) item;
                    res.durationMs = 1000;
                    res.scaleX = 1.0f;
                    res.startPoint = new PointF(0f, 0f);
                    res.scaleY = 1.05f;
                    res.endPoint = new PointF(-0.024999976f, -0.024999976f);
                    res.transition = null;
                    resList.add(res);
                }

            }

            inputList = new VeResourceList(resList);

            // Loader level is a quarter of the screen height less 40 px, for example (1920 − 40) /
            // 4 = 470. The loader range is 720 by 720.
            inputList.setLoaderLevel((DisplayUtils.getScreenHeight(this) - 40) / 4);
            inputList.setLoaderRange(720, 720);
            // A total duration of zero or less means no clip could be loaded, so the editor closes
            // with an error toast.
            if (inputList.updateDuration() <= 0) {
                Toast.makeText(this, R.string.load_resource_error, Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Toast.makeText(this, R.string.load_resource_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // The preview must have the list before getTotalDuration is read for the total-time label.
        updateVideoInput();

        int total = previewView.getTotalDuration();

        // Milliseconds are shown as minutes and seconds. Example: 125000 ms is 125 s, which shows
        // as 02:05.
        totalTimeText.setText(String.format("%02d:%02d", total / 1000 / 60, (total / 1000) % 60));
        // Runs after the preview's first layout pass, when its width is known.
        previewView.post(new ApplyViewWidthRunnable(this));
        previewView.setSizeListener(this);
        previewView.setStickerListener(this);

        final VeWrapContentLinearLayoutManager linearLayoutManager =
                new VeWrapContentLinearLayoutManager(this, (byte) 0);
        videoRecyclerView.setLayoutManager(linearLayoutManager);
        // Items are spaced 2 dp apart, with 42 dp at the ends, and scrolling the strip moves the
        // playback position through PlaybackProgressListener.
        videoRecyclerView.addItemDecoration(new LinearSpacingDecoration(DisplayUtils.dpToPx(this, 2),
                DisplayUtils.dpToPx(this, 42)));
        videoRecyclerView.addOnScrollListener(new VideoScrollListener());
        videoRecyclerView.setListener(inputList);
        videoRecyclerView.setScrollListener(new PlaybackProgressListener(this));

        // Drag-to-reorder for the clip strip. Moves are reported through DragListener.
        DragCallback callback = new DragCallback();
        callback.setOnItemMoveListener(new DragListener(this));
        callback.enableDrag();
        new ItemTouchHelper(callback).attachToRecyclerView(videoRecyclerView);

        MediaListAdapter adapter = new MediaListAdapter(this, mediaItems);
        // The adapter's add tile opens the media picker, whose result arrives under
        // REQUEST_CODE_ADD_MEDIA.
        adapter.setListener(new AddMediaListener(this, adapter));
        videoRecyclerView.setAdapter(adapter);
        placeholderImage.setImageDrawable(getResources().getDrawable(R.drawable.play_backgroud));
        previewView.setOnClickListener(this);
        // The toolbar fragment is added hidden into the bottom container only the first time. A
        // fragment restored after recreation is already added and is kept.
        if (!editFragment.isAdded()) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            R.id.bottom_edit,
                            editFragment,
                            EditToolbarFragment.class.getName()
                    )
                    .hide(editFragment)
                    .commit();
        }
        editFragment.setListener(this);
        editButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * On every resume the sticker bar reloads its packs, and a playback sync runs 1000 ms later.
     * After an export (restartPending), the music is applied again, and a clip list that is not
     * empty gets a layout update and a refresh 50 ms later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (stickerBar != null) {
            stickerBar.refresh();
        }
        if (restartPending) {
            restartPending = false;
            if (musicPath != null) {
                if (previewView != null) {
                    previewView.setMusic(musicPath, musicStartTime);
                    previewView.pauseRecord();
                }
            }
            // A list dropped in the meantime is replaced by an empty one, so the count check below
            // cannot dereference null.
            if (inputList == null) {
                inputList = new VeResourceList();
            }

            if (inputList.getResCount() > 0) {
                if (previewView != null) {
                    previewView.updateLayout();
                }
                handler.postDelayed(new RefreshRunnable(this), 50);
            }
        }
        if (previewView != null) {
            previewView.postDelayed(new PlaybackSyncRunnable(this), 1000);
        }
    }

    /**
     * Releases the player and the clip list, deletes the files directly inside the export temp
     * folder (subfolders are kept), and creates the folder when it is missing. Any exception in
     * the cleanup is printed and the method moves on.
     */
    @Override
    protected void onDestroy() {
        if (previewView != null) {
            previewView.release();
        }
        if (inputList != null) {
            inputList.clear();
            inputList = null;
        }
        File tempDir = null;
        try {
            tempDir = new File(SlideShowPaths.tempDir);
            if (tempDir.exists()) {
                File[] temps = tempDir.listFiles();
                for (int j = 0; j < temps.length; j++) {
                    if (temps[j].isFile()) {
                        File temp = new File(temps[j].getPath());
                        temp.delete();
                    }
                }
            } else {
                tempDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The sticker store is a shared singleton, so clearing it here stops this editor's
        // overlays from showing up in the next one.
        if (effectDataSource != null) {
            effectDataSource.clear();
        }
        if (stickerView != null) {
            stickerView.release();
        }
        // Stops a thumbnail job that may still be running, so it cannot deliver frames to a
        // destroyed cut bar.
        if (disposable != null) {
            disposable.dispose();
        }
        if (videoRecyclerView != null) {
            MediaListAdapter adapter = (MediaListAdapter) videoRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.clearThumbnails();
            }
        }
    }

    /**
     * Back closes one layer at a time. Any panel other than the toolbar is removed first. Then a
     * shown toolbar is hidden. Only when the toolbar is hidden, or the container is empty, does
     * the editor exit, sending the analytics back event.
     */
    @Override
    public void onBackPressed() {
        if (bottomContainer.getChildCount() > 0) {
            if (bottomContainer.getChildCount() == 1) {
                if (bottomContainer.getChildAt(0) != editFragment.getView()) {
                    hideBottomPanels();
                } else {
                    if (editFragment.isHidden()) {
                        MobclickAgent.onEvent(this, " PageBackSave", "editor_back");
                        exitEditor();
                    } else {//dismiss the editFragment
                        getSupportFragmentManager().beginTransaction().hide(editFragment).commit();
                    }
                }
            } else {
                hideBottomPanels();
            }
        } else {
            exitEditor();
            MobclickAgent.onEvent(this, " PageBackSave", "editor_back");
        }
    }

    /**
     * A back-ad counter may show an ad before the screen closes.
     */
    final void exitEditor() {
        new BackAdCounter().countBackAndShowAd(this);
        finish();
    }

    /**
     * Uses the state-loss-allowing dismiss and commit, so the dialog can be closed even after the
     * activity state was saved. The field is cleared so showProcessDialog builds a new dialog next
     * time.
     */
    public final void dismissProcessDialog() {
        try {
            if (processFragment != null) {
                processFragment.dismissAllowingStateLoss();
                FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                if (processFragment != null && ft1 != null) {
                    ft1.remove(processFragment);
                    ft1.commitAllowingStateLoss();
                }
                processFragment = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Playback is paused before the edit toolbar is shown, so the clip being edited stays still.
     */
    @Override
    public void onEditClick(View v) {
        if (previewView.isPlaying()) {
            previewView.pausePlayer();
        }
        getSupportFragmentManager().beginTransaction().show(editFragment).commit();
        MobclickAgent.onEvent(this, "Editor", "Edit");
    }

    /**
     * hideBottomPanels releases the filter bar and sets it to null, so every tap builds a new bar.
     * The new bar preselects the first clip's filter, when that clip has one.
     */
    @Override
    public void onFilterClick(View v) {
        if (filterBar != null) {
            hideBottomPanels();
        }
        if (filterBar == null) {
            filterBar = new VBottomFilterBar(this);
            if (inputList != null
                    && inputList.getResCount() > 0) {
                FilteredResItem first = inputList.getRes(0).filter;
                if (first != null) {
                    filterBar.selectFilter(first);
                }
            }
            filterBar.setFilterListener(new MainFilterApplyListener(this));
        }
        // Panel height is the screen's height minus its width minus 48 dp. Example: 1920 by 1080
        // at density 3 gives 1920 − 1080 − 144 = 696 px.
        bottomContainer.addView(
                filterBar,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)
                )
        );
        MobclickAgent.onEvent(this, "Editor", "Filter");
    }

    /**
     * A new music bar is built on every tap. Its title is musicTitle, or the text after the last
     * '/' in the music path, and it stays empty when the path has no '/' past index 0 or ends with
     * '/'.
     */
    @Override
    public void onMusicClick(View v) {
        musicBar = new MusicControlBar(this);
        float playbackSpeed = 1.0F;
        if (previewView != null) {
            playbackSpeed = previewView.getPlaybackSpeed();
        }
        if (musicPath != null) {
            if (musicBar != null) {
                String name = "";
                int indexName = musicPath.lastIndexOf("/");
                if (musicTitle != null) {
                    name = musicTitle;
                } else {
                    if (indexName > 0 && indexName < musicPath.length() - 1) {
                        name = musicPath.substring(indexName + 1, musicPath.length());
                    }
                }

                musicBar.setMusicInfo(0, 0, 0, 0, name, 1.0f, 1.0f);
                musicBar.setEditMode(true);
            }
            int progress;
            // With music chosen, progress is 50 for any speed above 0.5, otherwise half the speed
            // in percent, so 0.4 gives 20. Without music, progress is the speed in percent, so 1.0
            // gives 100.
            if (playbackSpeed > 0.5) {
                progress = 50;
            } else {
                progress = (int) (playbackSpeed * 100.0F / 2.0F);
            }
            musicBar.setProgress(progress);
        } else {
            musicBar.setProgress((int) (playbackSpeed * 100.0));
        }
        musicBar.setListener(new MusicCallback(this));
        bottomContainer.addView(
                musicBar,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)
                )
        );
        MobclickAgent.onEvent(this, "Editor", "Music");
    }

    /**
     * The effect store is created once, on the first tap. If it already holds effects, the list of
     * applied effects opens. Otherwise the effect picker opens.
     */
    @Override
    public void onEffectClick(View v) {
        if (effectModel == null) {
            effectModel = new SpecialEffectStore();
        }
        if (effectModel.size() > 0) {
            showEffectList();
        } else {
            showEffectView();
        }
        MobclickAgent.onEvent(this, "Editor", "Effect");
    }

    /**
     * Clears the other panels, then opens the applied-effects panel for the current store. The
     * preview receives the same store, so what is listed is what plays.
     */
    final void showEffectList() {
        hideBottomPanels();
        if (effectListView == null) {
            effectListView = new VBottomEffectListView(this);
        }
        effectListView.setFilterEffect(effectModel);
        // Stays 100 only when there is no preview. Otherwise the preview's total duration in
        // milliseconds is passed.
        int currentIndex = 100;
        if (previewView != null) {
            currentIndex = previewView.getTotalDuration();
        }
        effectListView.setEffectIndex(currentIndex);
        effectListView.setEffectListener(new EffectPanelListener(this));
        effectListView.setEffectCallback(new FilterEffectListener(this));
        effectListView.setFilterEffect(effectModel);
        effectListView.release();
        previewView.setFilterEffect(effectModel);
        bottomContainer.addView(
                effectListView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)
                )
        );
    }

    /**
     * The picker view and its selection listener are created once and reused on later taps.
     */
    final void showEffectView() {
        hideBottomPanels();
        if (effectView == null) {
            effectView = new VBottomEffectView(this);
            effectView.setEffectChangeListener(new EffectSelectionListener(this));
        }

        bottomContainer.addView(
                effectView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)
                )
        );
    }

    /**
     * The preview gets the sticker store before any GIF is added. The GIF panel (type 3) opens
     * when GIFs exist, and the library opens when none do.
     */
    @Override
    public void onGifClick(View v) {
        if (effectDataSource == null) {
            effectDataSource = StickerStore.getInstance();
        }
        if (previewView != null) {
            previewView.setSlideshowModel(effectDataSource);
        }
        if (effectDataSource.countByType(3) > 0) {
            showBottomPanel(3);
        } else {
            openGifLibrary();
        }
        MobclickAgent.onEvent(this, "Editor", "Gif");
    }

    final void openGifLibrary() {
        // At most 20 GIF stickers are allowed. At 20 or more only a toast is shown.
        int count = effectDataSource.countByType(3);
        if (count >= 20) {
            Toast.makeText(this, R.string.gif_sticker_max_count_tip, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, VSubGifLibraryActivity.class);

            // Source ids of the GIFs already placed are sent as "used", with duplicates removed by
            // the set, so the library can tell which ones are already on the video.
            Set<String> gifOnIds = new HashSet<>();
            for (int i = 0; i < count; i++) {
                Sticker content = effectDataSource.getItemAt(i, 3).content;
                if (content != null) {
                    if (content instanceof GifSticker) {
                        gifOnIds.add(((GifSticker) content).getSource());
                    }
                }
            }
            intent.putExtra("used", gifOnIds.toArray(new String[gifOnIds.size()]));
            startActivityForResult(intent, REQUEST_CODE_GIF);
        }
    }

    /**
     * Adds the GIF chosen in the library. The preview creates the sticker from the file type and
     * path, and a type 3 store entry with the same id links it for export and for the panel. A
     * null path does nothing. A null sticker still opens the GIF panel, but records nothing.
     */
    private void handleGifResult(Intent data) {
        int type = data.getIntExtra("fileType", 0);
        String path = data.getStringExtra("filePath");
        String name = data.getStringExtra("fileName");
        if (path != null) {
            Sticker sticker = previewView.addTextSticker(type, path);
            if (effectDataSource != null && sticker != null) {
                isSaved = false;
                StickerItem effect = new StickerItem();
                effect.id = sticker.id;
                effect.content = sticker;
                effect.type = 3;
                effectDataSource.add(effect);
            }
            showBottomPanel(3);
            MobclickAgent.onEvent(this, "GifRes", name);
        }
    }

    /**
     * Hides any open panel first. When stickers of type 1 exist, their panel opens. Otherwise the
     * sticker picker bar opens.
     */
    @Override
    public void onStickerClick(View v) {
        if (effectDataSource == null) {
            effectDataSource = StickerStore.getInstance();
        }
        if (previewView != null) {
            previewView.setSlideshowModel(effectDataSource);
        }
        hideBottomPanels();
        if (effectDataSource.countByType(1) > 0) {
            showBottomPanel(1);
        } else {
            showStickerBar();
        }
        MobclickAgent.onEvent(this, "Editor", "Sticker");
    }

    /**
     * Shows the sticker timeline panel for one overlay type. The panel view is built once and
     * rebound each time, so switching between text, stickers and GIFs reuses it. It is added to
     * the container only when it is not already a child, then raised above the other panels.
     */
    final void showBottomPanel(int type) {
        if (stickerView == null) {
            stickerView = new VBottomStickerView(this);
            if (effectDataSource == null) {
                effectDataSource = StickerStore.getInstance();
            }
        }
        bottomBarType = type;
        stickerView.bindSticker(effectDataSource, type);
        stickerView.setListener(new EditorStateListener(this));
        int current = 0;
        if (previewView != null) {
            current = previewView.getTotalDuration();
        }
        // The preview's total duration, in milliseconds, goes to setSelectedIndex. It is 0 when
        // there is no preview.
        stickerView.setSelectedIndex(current);
        stickerView.setStickerListener(new MainTimelineListener(this));
        boolean hasStickerBar = false;
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            if (bottomContainer.getChildAt(i) == stickerView) {
                hasStickerBar = true;
            }
        }
        if (!hasStickerBar) {
            // This panel is 48 dp taller than the other panels, because only the screen height
            // minus width is subtracted.
            ViewGroup.LayoutParams param =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            screenWidth - screenHeight
                    );
            bottomContainer.addView(stickerView, param);
        }
        bottomContainer.bringChildToFront(stickerView);
    }

    /**
     * The picker bar is built once, with the "instalens" category and a link to the online sticker
     * store, whose result refreshes it in onActivityResult.
     */
    final void showStickerBar() {
        if (stickerBar == null) {
            stickerBar = new VepNStickerBarView(this);
            previewView.getStickerCount();
            stickerBar.setCategory("instalens");
            stickerBar.setActionListener(new AddClipClickListener(this));
            stickerBar.setResultListener(new StickerResultListener(this));
            stickerBar.setTargetActivityClass(VStickerOnlineStoreActivity.class);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerBar.getLayoutParams();
        // The bar is as tall as its sticker strip, so the preview above it stays in view.
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        stickerBar.setLayoutParams(params);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = DisplayUtils.dpToPx(this, 0.0F);
        // Added only when not yet a child, so repeated taps never add it twice. It is always
        // brought to the front.
        if (bottomContainer.indexOfChild(stickerBar) < 0) {
            bottomContainer.addView(stickerBar, params);
        }
        bottomContainer.bringChildToFront(stickerBar);
    }

    /**
     * Removes every child of the bottom container except the toolbar fragment's view, and releases
     * the filter bar. Panels kept in fields, such as the sticker view and the effect views, are
     * reused by their show methods.
     */
    final void hideBottomPanels() {
        if (filterBar != null) {
            filterBar.release();
            filterBar = null;
        }
        // i only advances past the fragment view. After removeViewAt, the next child moves into
        // slot i, so i must stay put.
        for (int i = 0; i < bottomContainer.getChildCount(); ) {
            if (bottomContainer.getChildAt(i) == editFragment.getView()) {
                i++;
            } else {
                bottomContainer.removeViewAt(i);
            }
        }
    }

    /**
     * Opens a new border panel preselected from the preview's scale mode. Modes 1 and 2 map to
     * fixed codes and zero border size, modes 3 and 7 use the media's own width and height, and
     * mode 6 uses 16 by 9. Any other mode leaves the aspect code at 0.
     */
    @Override
    public void onBorderClick(View v) {
        VBottomBorderBar panel = new VBottomBorderBar(this);
        if (previewView != null) {
            int scaleMode = previewView.getScaleMode();
            int aspect = 0;
            if (scaleMode == 1) {
                borderWidth = 0;
                borderHeight = 0;
                aspect = VBottomBorderBar.getAspectRatioCode(2, 0, 0);
            }
            if (scaleMode == 2) {
                borderWidth = 0;
                borderHeight = 0;
                aspect = VBottomBorderBar.getAspectRatioCode(1, 0, 0);
            }
            if (scaleMode == 3) {
                borderWidth = previewView.getMediaWidth();
                borderHeight = previewView.getMediaHeight();
                aspect = VBottomBorderBar.getAspectRatioCode(0,
                        borderWidth, borderHeight);
            }
            if (scaleMode == 6) {
                borderWidth = 16;
                borderHeight = 9;
                aspect = VBottomBorderBar.getAspectRatioCode(0, 16, 9);
            } else if (scaleMode == 7) {
                borderWidth = previewView.getMediaWidth();
                borderHeight = previewView.getMediaHeight();
                aspect = VBottomBorderBar.getAspectRatioCode(0,
                        borderWidth, borderHeight);
            }
            panel.selectIndex(borderMode, aspect);
        }
        panel.setListener(new BorderBarListener(this, panel));
        bottomContainer.addView(
                panel,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)
                )
        );
        MobclickAgent.onEvent(this, "Editor", "Border");
    }

    /**
     * Opens the text overlay panel when text items (type 2) exist. Otherwise it starts a new text,
     * but only when fonts are loaded. With no fonts, nothing opens and only the analytics event
     * fires.
     */
    @Override
    public void onTextClick(View v) {
        if (effectDataSource == null) {
            effectDataSource = StickerStore.getInstance();
        }
        if (previewView != null) {
            previewView.setSlideshowModel(effectDataSource);
        }
        if (effectDataSource.countByType(2) > 0) {
            showBottomPanel(2);
        } else if (instaTextView != null && VepInstaTextView2.getFonts() != null
                && VepInstaTextView2.getFonts().size() > 0) {
            instaTextView.addText();
        }
        MobclickAgent.onEvent(this, "Editor", "Text");
    }

    /**
     * Gives the preview the current clip list. initAdapter calls it once, after building the list.
     */
    final void updateVideoInput() {
        if (previewView != null) {
            previewView.setMediaList(inputList);
        }
    }

    /**
     * Play state changes need no handling here.
     */
    @Override
    public final void onPlayStateChanged(boolean playing) {
    }

    /**
     * Keeps the music bar's labels in step with the player. It does nothing without chosen music
     * or an open bar. musicTitle wins. Otherwise the file name is used without a known audio
     * extension.
     */
    @Override
    public final void onPositionChanged(int trimStart, int trimEnd,
                                        int musicStart, float audioVol, float musicVol) {
        if (musicPath != null && musicBar != null) {
            String name = "";
            int indexName = musicPath.lastIndexOf("/");
            if (musicTitle != null) {
                name = musicTitle;
            } else {
                if (indexName > 0 && indexName < musicPath.length() - 1) {
                    name = musicPath.substring(indexName + 1, musicPath.length());
                    // Each extension is tried in turn, and the name is cut at the first one found
                    // past index 0. Example: "song.mp3" becomes "song". A name such as ".mp3"
                    // keeps its full text, because index 0 does not count.
                    int index = name.indexOf(".mp3");
                    if (index <= 0) {
                        index = name.indexOf(".MP3");
                        if (index <= 0) {
                            index = name.indexOf(".WAV");
                            if (index <= 0) {
                                index = name.indexOf(".wav");
                                if (index <= 0) {
                                    index = name.indexOf(".aac");
                                }
                                if (index <= 0) {
                                    index = name.indexOf(".AAC");
                                }
                            }
                        }
                    }
                    if (index > 0) {
                        name = name.substring(0, index);
                    }
                }
            }
            if (musicBar != null) {
                musicBar.setMusicInfo(trimStart, trimEnd, musicStart, 100, name, audioVol, musicVol);
            }
        }
    }


    /**
     * Clamps the requested time to the list's total duration before the labels are updated on the
     * UI thread. Example: with a total of 8000 ms, a seek to 9000 shows 8000. The raw start and
     * the player's current position are passed along too.
     */
    @Override
    public final void onSeekTo(int start) {
        int current = 0;
        if (previewView != null) {
            current = previewView.getPlayPosition();
        }
        int position = start;
        if (start > inputList.updateDuration()) {
            position = inputList.totalDuration;
        }
        runOnUiThread(new TimeUpdateRunnable(this, position, start, current));
    }

    /**
     * Progress reports need no handling here.
     */
    @Override
    public final void onProgress(int position, int state) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADD_MEDIA) {
            if (resultCode == RESULT_OK) {
                // A list that was emptied before new media arrives also has its overlays, store
                // entries and sticker panel dropped. The preview goes back to 0, since old overlay
                // timings no longer fit.
                List<VeInputRes> oldList = inputList.getResList();
                if (oldList != null && oldList.size() == 0) {
                    if (previewView != null) {
                        previewView.getStickerView().reset();
                        previewView.clearStickers();
                    }
                    if (effectDataSource != null) {
                        effectDataSource.clear();
                    }
                    if (stickerView != null) {
                        // Dropping the panel makes showBottomPanel build a new one, bound to the
                        // empty store.
                        stickerView = null;
                    }
                    previewView.seekTo(0);
                }
                List<VepMediaItemRes> addItems = data.getParcelableArrayListExtra("video_and_image");
                // The new items go to the strip's adapter and are turned into resources the same
                // way as in initAdapter.
                if (addItems != null) {
                    ((MediaListAdapter) videoRecyclerView.getAdapter()).addItems(addItems);
                    if (addItems != null && inputList != null) {
                        TransResItemManager.getInstance(getApplicationContext());
                        new Random(System.currentTimeMillis());
                        for (VepMediaItemRes item : addItems) {
                            if (item == null) {
                                continue;
                            }
                            if (item instanceof VepVideoMediaItem) {
                                VeInputRes res = new VeInputRes();
                                res.cacheKey = item.getPath();
                                res.resType = 0;
                                res.startTime = 0;
                                res.endTime = ((VepVideoMediaItem) item).getDuration();
                                res.cropX = ((VepVideoMediaItem) item).getWidth();
                                res.cropY = ((VepVideoMediaItem) item).getHeight();
                                res.rotation3 = ((VepVideoMediaItem) item).getRotation();
                                res.mediaDuration = ((VepVideoMediaItem) item).getDuration();
                                res.rotation = ((VepVideoMediaItem) item).getRotation();
                                res.transition = null;
                                res.fitCenter = true;
                                res.fitMode = 1;
                                res.blurBackground = true;
                                res.backgroundColor = Color.BLACK;
                                res.alpha = 16;
                                res.mediaItem2 = (VepVideoMediaItem) item;
                                // The video resource is inserted with index -1.
                                inputList.insertRes(res, -1);
                            } else {
                                VeInputRes res = new VeInputRes();
                                res.resType = 1;
                                res.mediaItem = (VepImageMediaItem) item;
                                res.durationMs = 1000;
                                res.scaleX = 1.0f;
                                res.startPoint = new PointF(0f, 0f);
                                res.scaleY = 1.05f;
                                res.endPoint = new PointF(-0.024999976f, -0.024999976f);
                                res.transition = null;
                                inputList.insertRes(res, -1);
                            }
                        }
                    }
                    // Applies the queued inserts before the total duration is read for the label.
                    inputList.runPending();
                    int total = inputList.updateDuration();
                    totalTimeText.setText(String.format("%02d:%02d", total / 1000 / 60,
                            (total / 1000) % 60));
                    // The received list is emptied after use.
                    addItems.clear();
                }
            }

        } else if (requestCode == REQUEST_CODE_MUSIC && resultCode == RESULT_OK) {
            if (data != null) {
                // The chosen track replaces any earlier one. Its path and start time go to the
                // preview now and are stored for onResume. Playback starts 100 ms later through a
                // new Handler on this thread.
                isSaved = false;
                musicTitle = data.getStringExtra("musicTitle");
                String path = data.getStringExtra("filePath");
                int start = data.getIntExtra("startTime", 0);
                int end = data.getIntExtra("endTime", 0);
                musicPath = path;
                musicStartTime = start;
                musicEndTime = end;
                if (previewView != null) {
                    previewView.setTrimRange(100, 100);
                    previewView.setMusic(path, start);
                    previewView.pauseRecord();
                }
                Handler handler = new Handler();
                handler.postDelayed(new StartPlaybackRunnable(this), 100);
                new File(path);

                if (musicBar != null) {
                    musicBar.setEditMode(true);
                    musicBar.setProgress(50);
                }
            }

        } else if (requestCode == 258) {
            // Any return from the share screen allows export again. Result 305 closes the editor.
            // Result 304 takes the saved flag from the data, so an unchanged project can skip the
            // rebuild in prepareSave.
            isExporting = false;
            if (resultCode == 305) {
                finish();
            } else if (resultCode == 304) {
                if (data != null) {
                    isSaved = data.getBooleanExtra("isSaved", false);
                    if (DEBUG) {
                        Log.i("VMainActivity", "----------onActivityResult---------isSaved:"
                                + isSaved);
                    }
                }
            }
        } else if (requestCode == VepNStickerBarView.REQUEST_CODE_STORE && resultCode == RESULT_OK
                && stickerBar != null) {
            // The store hands back the key of the pack it downloaded: the bar lists it.
            stickerBar.refresh();
        } else if (requestCode == REQUEST_CODE_GIF) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Log.i("VMainActivity", "onActivityResult: get data from gifLibrary");
                    handleGifResult(data);
                } else {
                    Log.i("VMainActivity", "onActivityResult: no data from gifLibrary");
                }
            }
        }
    }

    /**
     * Hides the edit toolbar without touching any other panel.
     */
    @Override
    public void onEditBackClick(View view) {
        getSupportFragmentManager().beginTransaction()
                .hide(editFragment).commit();
    }

    /**
     * Opens the trim bar for one clip. The target is the adapter's selected position, or the
     * strip's current index, which then becomes selected. Only video clips can be trimmed, and
     * images get a reused toast.
     */
    @Override
    public void onEditCutClick(View view) {
        int pos = videoRecyclerView.getCurrentIndex();
        MediaListAdapter adapter =
                (MediaListAdapter) videoRecyclerView.getAdapter();

        if (adapter != null) {
            if (adapter.getSelectedPosition() != -1) {
                pos = adapter.getSelectedPosition();
            } else {
                adapter.selectItem(pos);
            }

            VeInputRes res = inputList.getRes(pos);
            if (res != null && res.resType == 0) {
                VBottomEditCutBar cutBar = new VBottomEditCutBar(this);
                // The bar starts at the clip's trimmed length. Example: start 2000 and end 7000
                // give 5000. Its range is the current trim start and end.
                cutBar.setPosition((int) (res.endTime - res.startTime));
                cutBar.setTimeRange((int) (res.startTime), (int) (res.endTime));
                cutBar.setListener(new CutRangeListener(this, res, adapter, pos));
                bottomContainer.addView(
                        cutBar,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                screenWidth - screenHeight - DisplayUtils.dpToPx(this, 48)
                        )
                );
                // Only one thumbnail job runs at a time. The old one is disposed before frames for
                // this clip are made on a computation thread and delivered to the bar on the main
                // thread.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = io.reactivex.Observable.create(new ThumbnailSubscriber(this, res))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BitmapConsumer(this, cutBar));

            } else {
                if (toast == null) {
                    toast = Toast.makeText(this, "Sorry, now it does not support pictures",
                            Toast.LENGTH_SHORT);
                } else {
                    toast.setText("Sorry, now it does not support pictures");
                }
                toast.show();
            }
            MobclickAgent.onEvent(this, "Editor", "Edit_Cut");
        }
    }

    /**
     * Duplicates the target clip right at its own position, both in the strip and in the clip
     * list, then updates the total-time label.
     */
    @Override
    public void onEditCopyClick(View view) {
        MobclickAgent.onEvent(this, "Editor", "Edit_Copy");
        int pos = videoRecyclerView.getCurrentIndex();
        MediaListAdapter adapter = (MediaListAdapter) videoRecyclerView.getAdapter();
        // A selected position is used only when it is below the adapter's last position. Otherwise
        // the strip's current index is used and becomes selected. The same rule picks the target
        // in the flip, rotate and delete actions.
        if (adapter.getSelectedPosition() != -1
                && adapter.getSelectedPosition() < adapter.getItemCount() - 1
                && adapter.getSelectedPosition() >= 0) {
            pos = adapter.getSelectedPosition();
        } else {
            adapter.selectItem(pos);
        }

        // With only one adapter item, nothing is copied.
        if (adapter.getItemCount() > 1) {
            adapter.insertItem(pos, adapter.getMediaItem(pos));
            VeInputRes res = inputList.getRes(pos);
            if (res != null) {
                // The copy is inserted at pos as a separate resource object.
                VeInputRes newRes = res.copy();
                inputList.insertRes(newRes, pos);
            }
            inputList.runPending();
            int total = inputList.updateDuration();
            totalTimeText.setText(String.format("%02d:%02d", total / 1000 / 60,
                    (total / 1000) % 60));
            isSaved = false;
        }
    }

    /**
     * Mirrors the target clip up-down as it looks on screen. The rotation is first brought into 0
     * to 359.
     */
    @Override
    public void onEditFlipVClick(View view) {
        MobclickAgent.onEvent(this, "Editor", "Edit_FlipV");
        int pos = videoRecyclerView.getCurrentIndex();
        MediaListAdapter adapter = (MediaListAdapter) videoRecyclerView.getAdapter();
        if (adapter.getSelectedPosition() != -1
                && adapter.getSelectedPosition() < adapter.getItemCount() - 1
                && adapter.getSelectedPosition() >= 0) {
            pos = adapter.getSelectedPosition();
        } else {
            adapter.selectItem(pos);
        }

        VeInputRes res = inputList.getRes(pos);
        if (res != null) {
            boolean isFlipV = res.flipVertical;
            boolean isFlipH = res.flipHorizontal;
            // Example: a rotation of -90 becomes 270, and 450 becomes 90.
            int rotation = (int) res.rotation;
            while (rotation < 0) {
                rotation += 360;
            }
            while (rotation >= 360) {
                rotation -= 360;
            }
            // a quarter turn swaps the vertical and horizontal axes
            if (res.rotation3 + rotation == 90 || (rotation + res.rotation3 == 270)) {
                if (!isFlipH) {
                    isFlipH = true;
                } else {
                    isFlipH = false;
                }
            } else {
                if (!isFlipV) {
                    isFlipV = true;
                } else {
                    isFlipV = false;
                }
            }

            res.flipVertical = isFlipV;
            res.flipHorizontal = isFlipH;

            // Seeking to the current position redraws the frame, so the flip shows without
            // playing.
            if (previewView != null) {
                previewView.seekTo(previewView.getPlayPosition());
            }
            isSaved = false;
        }
    }

    /**
     * Mirrors the target clip left-right as it looks on screen. It follows the same steps as the
     * vertical flip, with the two flags swapped.
     */
    @Override
    public void onEditFlipHClick(View view) {
        MobclickAgent.onEvent(this, "Editor", "Edit_FlipH");
        int pos = videoRecyclerView.getCurrentIndex();
        MediaListAdapter adapter = (MediaListAdapter) videoRecyclerView.getAdapter();
        if (adapter.getSelectedPosition() != -1
                && adapter.getSelectedPosition() < adapter.getItemCount() - 1
                && adapter.getSelectedPosition() >= 0) {
            pos = adapter.getSelectedPosition();
        } else {
            adapter.selectItem(pos);
        }

        VeInputRes res = inputList.getRes(pos);
        if (res != null) {
            boolean isFlipV = res.flipVertical;
            boolean isFlipH = res.flipHorizontal;
            int rotation = (int) res.rotation;
            while (rotation < 0) {
                rotation += 360;
            }
            while (rotation >= 360) {
                rotation -= 360;
            }
            // a quarter turn swaps the vertical and horizontal axes
            if (res.rotation3 + rotation == 90 || (rotation + res.rotation3 == 270)) {
                if (!isFlipV) {
                    isFlipV = true;
                } else {
                    isFlipV = false;
                }
            } else {
                if (!isFlipH) {
                    isFlipH = true;
                } else {
                    isFlipH = false;
                }
            }

            res.flipVertical = isFlipV;
            res.flipHorizontal = isFlipH;

            if (previewView != null) {
                previewView.seekTo(previewView.getPlayPosition());
            }
            isSaved = false;
        }
    }

    /**
     * Turns the target clip by a quarter turn clockwise in its rotation value, kept in 0 to 359.
     * Example: 270 + 90 = 360, which wraps to 0.
     */
    @Override
    public void onEditRotateClick(View view) {
        MobclickAgent.onEvent(this, "Editor", "Edit_Rotate");
        int pos = videoRecyclerView.getCurrentIndex();
        MediaListAdapter adapter = (MediaListAdapter) videoRecyclerView.getAdapter();
        if (adapter.getSelectedPosition() != -1
                && adapter.getSelectedPosition() < adapter.getItemCount() - 1
                && adapter.getSelectedPosition() >= 0) {
            pos = adapter.getSelectedPosition();
        } else {
            adapter.selectItem(pos);
        }

        VeInputRes res = inputList.getRes(pos);
        if (res != null) {
            res.rotation += 90;
            while (res.rotation < 0) {
                res.rotation += 360;
            }
            while (res.rotation >= 360) {
                res.rotation -= 360;
            }
            isSaved = false;
        }

        // The redraw seek runs even when no resource was found at the target position.
        if (previewView != null) {
            previewView.seekTo(previewView.getPlayPosition());
        }
    }

    /**
     * Deletes the target clip, unless it is the only one left, then pulls the play position and
     * both time labels back to the new total.
     */
    @Override
    public void onEditDeleteClick(View view) {
        MobclickAgent.onEvent(this, "Editor", "Edit_Delete");
        int pos = videoRecyclerView.getCurrentIndex();
        MediaListAdapter adapter = (MediaListAdapter) videoRecyclerView.getAdapter();
        if (adapter.getSelectedPosition() != -1
                && adapter.getSelectedPosition() < adapter.getItemCount() - 1
                && adapter.getSelectedPosition() >= 0) {
            pos = adapter.getSelectedPosition();
        } else {
            adapter.selectItem(pos);
        }

        // The last remaining clip cannot be deleted (the adapter also counts the add tile). Type 1
        // stickers are removed from the sticker store; other types are kept.
        if (inputList.getResCount() <= 1) {
            if (effectDataSource != null) {
                for (int i = effectDataSource.countByType(1) - 1; i >= 0; i--) {
                    StickerItem ele = effectDataSource.getItemAt(i, 1);
                    if (ele != null) {
                        effectDataSource.removeById(ele.id);
                    }
                }
            }
            Toast.makeText(this, "please add more", Toast.LENGTH_SHORT).show();
        } else {
            adapter.removeItem(pos);
            // The resource is fetched before runPending applies the removal, so the right clip at
            // pos is queued.
            inputList.removeResAsync(inputList.getRes(pos));
            inputList.runPending();
            isSaved = false;
            int total = inputList.updateDuration();
            // The preview goes back to the new end, together with the position label, when it
            // played past the shortened timeline.
            if (previewView != null && previewView.getPlayPosition() > total) {
                previewView.seekTo(total);
                positionText.setText(String.format("%02d:%02d", total / 1000 / 60,
                        (total / 1000) % 60));
            }
            totalTimeText.setText(String.format("%02d:%02d", total / 1000 / 60,
                    (total / 1000) % 60));
        }
    }

    /**
     * Leaving the screen pauses playback and stops the Blacker singleton, and analytics records
     * the pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (previewView != null) {
            previewView.pausePlayer();
        }
        MobclickAgent.onPause(this);
        Blacker.getInstance().stop();
    }

    @Override
    public final Class getTargetClass() {
        return VMainActivity.class;
    }

    /**
     * Reads the auto-close setting from the Blacker class. getInstance is called first, before the
     * static query.
     */
    @Override
    public final boolean isAutoClose() {
        Blacker.getInstance();
        return Blacker.isAutoClose();
    }

    /**
     * Whether a retry is allowed is decided by the Blacker class for this activity, after
     * getInstance is called.
     */
    @Override
    public final boolean isRetryable() {
        Blacker.getInstance();
        return Blacker.canRetry(this);
    }
}
