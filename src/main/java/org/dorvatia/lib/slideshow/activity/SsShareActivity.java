/*
 * Saves a converted slideshow video or audio clip, then lets the user play it, share it or set it
 * as a ringtone. When the launching intent carries a non-empty "uri" extra, the file already
 * exists and the screen opens straight in share mode. Otherwise the VepVideoConvertParam from the
 * "param" extra drives the save: an optional ReverseController pass comes first, then initSave
 * either confirms an earlier save or posts the start of ConvertService. ConvertReceiver is
 * registered at the end of initSave and unregistered in onDestroy. It turns the service's
 * broadcasts into progress messages on uiHandler, into a media scan on success, or into file
 * deletion, a result code and finish on failure. The flags isSaving, exitRequested, backPressed
 * and deleteOnDestroy are shared by the dialogs, the receiver and onDestroy, and they decide which
 * result code is set and whether the partly written output is deleted.
 */
package org.dorvatia.lib.slideshow.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvatia.logcat.AnalyticsHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.dorvatia.lib.activity.VepFragmentActivityTemplate;
import org.dorvatia.lib.filter.gpu.preview.VideoExporter;
import org.dorvatia.lib.mediautils.video.ReverseController;
import org.dorvatia.lib.mediautils.video.VepReverseService;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.application.SsApplication;
import org.dorvatia.lib.slideshow.save.ConvertService;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;
import org.dorvatia.lib.slideshow.utils.MediaStoreAudioLookup;
import org.dorvatia.lib.utils.AppInstallChecker;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeffect.view.VeCircularProgressView;

/**
 * Most state sits in package-private fields, and each listener, task and handler object built here
 * receives this activity in its constructor.
 */
public class SsShareActivity extends VepFragmentActivityTemplate {

    FrameLayout nativeLayout;
    private ViewGroup nativeAdContainer;

    TextView saveProgressView;

    /**
     * Read from the "param" extra in onCreate. Its inputPath doubles as the output file path in
     * initSave, and its convertMode picks video wording and MIME types (modes 0, 3 and 4) or audio
     * ones (any other mode) throughout.
     */
    VepVideoConvertParam convertParam;
    /**
     * The "uri" extra in share mode, else convertParam.inputPath once initSave runs. The receiver
     * deletes this file on failure, and onDestroy deletes it when deleteOnDestroy is set.
     */
    String filePath;
    /**
     * True while a reverse or conversion is in progress. The receiver acts on STATE_DONE only
     * while this is set, so a repeated done broadcast is ignored. Both exit dialogs also pick
     * their text from it.
     */
    boolean isSaving = false;
    boolean isSaveCompleted = false;
    boolean isResultPending = false;
    /**
     * Set as soon as showExitDialog runs, even if the dialog is then dismissed. Every later finish
     * path reports result code 305 instead of 304.
     */
    boolean exitRequested = false;
    /**
     * Set by showBackDialog. Together with exitRequested it makes a STATE_DESTROYED broadcast
     * finish the activity instead of reporting a failure.
     */
    boolean backPressed = false;
    /**
     * Restored from the instance-state bundle. When true, initSave treats the output as saved,
     * provided the file at convertParam.inputPath still exists.
     */
    private boolean alreadySaved = false;
    VeCircularProgressView progressView;
    AlertDialog saveDialog;
    /**
     * True when launched with a "uri" extra. The share methods test it before convertParam, so in
     * share mode they use video/mp4 and never read convertParam.
     */
    boolean isShareMode = false;
    String savingText;
    public final VepVideoConvertParam getConvertParam() {
        return this.convertParam;
    }

    public final boolean isShareMode() {
        return this.isShareMode;
    }

    FrameLayout shareCover;
    private TextView savePathView;
    /**
     * Carries the deferred reverse start (retryTask); it is kept apart from delayHandler, which
     * carries the conversion tasks.
     */
    Handler handler = new Handler();

    private int pendingCount = 0;

    AlertDialog exitDialog;

    /**
     * Seeds the percent text and the ring in initSave before the first broadcast arrives.
     */
    int saveProgress;// 保存进度

    /**
     * Both paths leave the screen ready. Share mode shows the finished state at once; save mode
     * shows the cover and spinner, then starts a reverse pass or calls initSave directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ve_activity_share_video);
        removeProcessDialog();
        // Every launch starts with cleared exit and delete flags; only the saved-state bundle can
        // raise alreadySaved.
        alreadySaved = false;
        exitRequested = false;
        backPressed = false;
        deleteOnDestroy = false;

        if (savedInstanceState != null) {
            alreadySaved = savedInstanceState.getBoolean("isAlreadySaved", false);
        }

        progressView = (VeCircularProgressView) findViewById(R.id.circle_progress);
        savePathView = (TextView) findViewById(R.id.savePathView);
        findViewById(R.id.share_back).setOnClickListener(new ShareBackClickListener(this));
        findViewById(R.id.ly_video_share_top_home).setOnClickListener(new ShareHomeAction(this));

        findViewById(R.id.share_instagram).setOnClickListener(new InstagramShareClickListener(this, (byte) 0));
        findViewById(R.id.share_facebook).setOnClickListener(new FacebookShareClickListener(this, (byte) 0));
        findViewById(R.id.share_whatsapp).setOnClickListener(new WhatsappShareClickListener(this, (byte) 0));
        findViewById(R.id.share_email).setOnClickListener(new EmailShareClickListener(this, (byte) 0));
        findViewById(R.id.share_more).setOnClickListener(new MoreShareClickListener(this, (byte) 0));

        nativeLayout = (FrameLayout) findViewById(R.id.native_layout);
        // The background line is sized to 85% of the device width, e.g. 1080 px gives (int) 918.0
        // = 918 px.
        findViewById(R.id.share_to_bg_line).getLayoutParams().width = (int) (DisplayUtils.getDeviceWidth(SsShareActivity.this) * 0.85f);

        nativeAdContainer = (ViewGroup) findViewById(R.id.native_layout);

        shareCover = (FrameLayout) findViewById(R.id.share_cover);
        shareCover.setOnClickListener(new SavingToastClickListener(this));
        // The cover starts hidden and is shown only while a save runs, where it catches taps on
        // the share buttons beneath it.
        shareCover.setVisibility(View.INVISIBLE);
        saveProgressView = (TextView) findViewById(R.id.txt_video_save_progress);
        progressView.setProgress(100);
        findViewById(R.id.msg_container).setOnClickListener(new ShareClickListener(this));

        //分享模式
        filePath = getIntent().getStringExtra("uri");
        // convertParam stays null when no "param" extra is present, and the save branch below
        // reads it without a check.
        convertParam = getIntent().getParcelableExtra("param");
        // An absent or empty "uri" means no finished file exists yet, so the save path runs.
        if (TextUtils.isEmpty(filePath)) {
            Intent intent = getIntent();
            // A value of -1 for either extra means the launcher asked for no reverse pass.
            int reverseQualityValue = intent.getIntExtra("reverseQualityValue", -1);
            int reverStyle = intent.getIntExtra("reverStyle", -1);
            isSaveCompleted = false;
            // Example: convertMode 3 gives the video saving text, and convertMode 1 gives the
            // audio one.
            if (convertParam.convertMode == 0
                    || convertParam.convertMode == 3
                    || convertParam.convertMode == 4) {
                savingText = getResources().getString(R.string.video_saveing);
            } else {
                savingText = getResources().getString(R.string.audio_saveing);
            }
            saveProgressView.setText("0%");
            progressView.setProgress(0);
            shareCover.setVisibility(View.VISIBLE);
            isSaving = true;
            showProcessDialog();
            // With a reverStyle present, the reversed clip must exist before initSave can splice
            // it into the input list. So initSave is reached only after the reverse work, through
            // ReverseCallback or the retry task.
            if (reverStyle != -1) {
                reverseState = -1;
                // The reverse reads the first input's cacheKey and writes to inputPath +
                // "reverse.mp4", e.g. "/a/out.mp4" becomes "/a/out.mp4reverse.mp4". initSave reads
                // back that same path.
                reverseTask = new ReverseController(this,
                        convertParam.inputResList.get(0).cacheKey,convertParam.inputPath +"reverse.mp4",
                        convertParam.startTime,
                        convertParam.endTime,
                        reverseQualityValue);
                reverseTask.listener = new ReverseCallback(this);
                reverseDone = false;
                reverseStarted = true;
                reverseCancelled = false;
                startTime=System.currentTimeMillis();
                // lastSaveTime is static, so it spans activity instances. If less than
                // reverseDelay (5000 ms) has passed since it was last recorded, the start is
                // deferred by 5000 ms and the time is recorded again. Its starting value of -5
                // lets the first check fall through to startReverse.
                if (System.currentTimeMillis() - lastSaveTime < reverseDelay) {
                    lastSaveTime = System.currentTimeMillis();
                    // Removing any pending retry first keeps at most one deferred start queued.
                    handler.removeCallbacks(retryTask);
                    handler.postDelayed(retryTask, reverseDelay);
                } else if (reverseTask.startReverse() == -1) {
                    // A clip that can't be read ends the reverse as a failed one.
                    reverseTask.listener.onStateChanged(-1);
                }
            } else {
                initSave();
            }

        } else {
            // Share mode skips saving entirely; filePath already names the finished file.
            isShareMode = true;
            dismissProcessDialog();
            showSaveComplete();
        }

    }

    /**
     * Both the throttle window and the retry delay, in milliseconds.
     */
    public final long reverseDelay = 5000L;
    public static long lastSaveTime = -5L;
    boolean reverseStarted = false;
    boolean reverseCancelled = false;
    boolean reverseDone = false;
    ReverseController reverseTask;
    private Runnable retryTask = new ShareBackgroundTask(this);
    int reverseState = -1;
    long startTime = 0;

    /**生成媒资反转资源*/
    public static VeInputRes buildInputRes(String url,int reverseQualityValue) {
        VeInputRes inputRes = null;
        if (new File(url).exists()) {
            int width = 0;
            int height = 0;
            int duration = 0;
            int rotation = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
            retriever.setDataSource(url);
            String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (!TextUtils.isEmpty(widthString)) {
                width = Integer.parseInt(widthString);
            }
            String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(heightString)) {
                height = Integer.parseInt(heightString);
            }
            String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationString)) {
                duration = Integer.parseInt(durationString);
            }
            String rotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(rotationString)) {
                rotation = Integer.parseInt(rotationString);
            }
            // Normalises the rotation into 0..360, e.g. -90 becomes 270 and 450 becomes 90.
            while (rotation < 0) {
                rotation += 360;
            }
            while (rotation > 360) {
                rotation -= 360;
            }
            } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
            }
            if (height != 0 && width != 0 && duration != 0) {
                inputRes = new VeInputRes();
                // Scales only when a side exceeds reverseQualityValue. The longer displayed side
                // becomes reverseQualityValue and the shorter side keeps the aspect ratio.
                if (width > reverseQualityValue || height > reverseQualityValue) {
                    int cropWidth;
                    int cropHeight;
                    int w = width;
                    int h = height;
                    // A 90 or 270 rotation swaps the sides, so w and h hold the displayed
                    // dimensions.
                    if (rotation == 90 || rotation == 270) {
                        h = width;
                        w = height;
                    }
                    // Example: 1280x720 at quality 640 gives 640 and (int)(720*640/1280) = 360,
                    // already even.
                    if (w > h) {
                        cropWidth = reverseQualityValue;
                        cropHeight = (int) (h * reverseQualityValue * 1.f / w);
                        // Odd sizes are rounded up to even, e.g. 1920x1080 rotated 90 at quality
                        // 720 gives w=1080 and h=1920, then cropHeight 720 and cropWidth
                        // (int)405.0 = 405, bumped to 406.
                        if (cropHeight % 2 != 0) {
                            cropHeight++;
                        }
                    } else {
                        cropHeight = reverseQualityValue;
                        cropWidth = (int) (w * reverseQualityValue * 1.f / h);
                        if (cropWidth % 2 != 0) {
                            cropWidth++;
                        }
                    }
                    // The rotation is stored in cropWidth and the target size in cropX and cropY.
                    // The unscaled branch below fills the same fields with the original size.
                    inputRes.cropWidth = rotation;
                    inputRes.cropX = cropWidth;
                    inputRes.cropY = cropHeight;
                } else {
                    inputRes.cropWidth = rotation;
                    inputRes.cropX = width;
                    inputRes.cropY = height;
                }

                // The resource covers 0..duration of the file, and mediaDuration equals that span.
                inputRes.cacheKey = url;
                inputRes.resType = 0;
                inputRes.startTime = 0;
                inputRes.endTime = duration;
                inputRes.mediaDuration = duration;
                inputRes.transitionType = 1;
                inputRes.enabled = true;
            }
        }
        return inputRes;
    }

    /**
     * Finishes save setup once any reverse output is in place. It splices in the reversed clip,
     * decides whether the output already exists, then either starts the conversion or shows the
     * finished state, and finally registers ConvertReceiver.
     */
    final void initSave() {
        Log.d("SlideShow", "initSave: timess");
        Intent intent = getIntent();
        int reverseQualityValue = intent.getIntExtra("reverseQualityValue", -1);
        int reverStyle = intent.getIntExtra("reverStyle", -1);
        // reverStyle picks where the reversed clip goes: 0 replaces the first input, 1 inserts it
        // before the first, and any other value appends it. buildInputRes may return null, which
        // is stored as is.
        if (reverseQualityValue != -1) {
            if (reverStyle == 0) {
                // 0代表替换
                VeInputRes reverInputRes = buildInputRes(convertParam.inputPath +"reverse.mp4",reverseQualityValue);
                convertParam.inputResList.set(0,reverInputRes);
            } else if (reverStyle == 1) {
                //1代表视频头部添加
                VeInputRes reverInputRes = buildInputRes(convertParam.inputPath +"reverse.mp4",reverseQualityValue);
                convertParam.inputResList.add(0,reverInputRes);
            } else {
                VeInputRes reverInputRes = buildInputRes(convertParam.inputPath +"reverse.mp4",reverseQualityValue);
                convertParam.inputResList.add(reverInputRes);
            }
        }
        if (convertParam == null) {
            Toast.makeText(this, "video param is nulll", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // For modes 1 and 2 the Instagram icon starts selected.
            if (convertParam.convertMode == 1 || convertParam.convertMode == 2) {
                findViewById(R.id.instagram_imageview).setSelected(true);
            }
            boolean isSaved = false;
            // The conversion writes to inputPath, so that path is both the output and the shared
            // file.
            filePath = convertParam.inputPath;
            if (savePathView != null) {
                savePathView.setText("Save to:" + filePath);
            }
            // A saved flag from the intent or from restored state is trusted only while the file
            // exists. If the file has gone, the save runs again.
            isSaved = getIntent().getBooleanExtra("isSaved", false);

            if (alreadySaved) {
                isSaved = true;
            }
            if (isSaved) {
                try {
                    File file = new File(convertParam.inputPath);
                    if (!file.exists()) {
                        isSaved = false;
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    isSaved = false;
                }

            }
            if (!isSaved) {
                isSaveCompleted = false;
                if (convertParam.convertMode == 0
                        || convertParam.convertMode == 3
                        || convertParam.convertMode == 4) {
                    savingText = getResources().getString(R.string.video_saveing);
                } else {
                    savingText = getResources().getString(R.string.audio_saveing);
                }
                saveProgressView.setText(saveProgress + "%");
                progressView.setProgress(saveProgress);
                shareCover.setVisibility(View.VISIBLE);
                isSaving = true;
                // The conversion itself starts 100 ms later through ShareStartTask on
                // delayHandler; onDestroy does not remove this task.
                delayHandler.postDelayed(new ShareStartTask(this), 100);
            } else {
                // Already saved, so no conversion runs and the finished state is shown straight
                // away.
                isSaving = false;
                isSaveCompleted = false;
                dismissProcessDialog();
                showSaveComplete();
                saveProgressView.setVisibility(View.GONE);
            }
        }

        // This runs on both branches, including after finish() when convertParam is null. Each
        // call registers a new receiver into the same field.
        registerConvertReceiver();
    }

    /**
     * Shows the play button, hides the progress views and toasts the name after the last '/'. For
     * example "/x/App/out.mp4" shows "out.mp4", and a path without '/' shows whole because
     * lastIndexOf returns -1.
     */
    private void showSaveComplete() {
        findViewById(R.id.playBtn).setVisibility(View.VISIBLE);
        saveProgressView.setText("100%");
        progressView.setProgress(100);
        saveProgressView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        int l = filePath.lastIndexOf('/');
        String path = filePath.substring(l + 1);
        Toast.makeText(SsShareActivity.this, getResources().getString(R.string.share_to) + " : "
                + getResources().getString(R.string.app_name) + "/\n" + path, Toast.LENGTH_LONG).show();
    }

    /**
     * ConvertReceiver sends it messages whose arg1 is a progress step from 0 to 99, or 111 once
     * the output is complete.
     */
    public Handler uiHandler = new ShareProgressHandler(this);
    int saveStep = 0;

    /**
     * Compares each entry from ActivityManager.getRunningServices against ConvertService's class
     * name. An empty list gives false, and the first match ends the loop.
     */
    final boolean isConvertServiceRunning() {
        boolean isRunning = false;
        String serviceName = ConvertService.class.getName();
        ActivityManager myManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService =
                myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return isRunning;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 解码进度管理
     * */

    public static class ConvertReceiver extends BroadcastReceiver {

        /**
         * Holds the activity strongly and must be unregistered in onDestroy. STATE_PROGRESS feeds
         * uiHandler, STATE_DONE completes the save, and the failure states and STATE_DESTROYED set
         * a result and finish.
         */
        final SsShareActivity activity;

        public ConvertReceiver(SsShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent msg) {
            int state = msg.getIntExtra("state", -1);
            if (state == ConvertService.STATE_PROGRESS) {
                int step = msg.getIntExtra("step", 0);
                // Progress is held to 0..99, so the full 100% is shown only through the done path.
                // For example, 150 becomes 99.
                if (step < 0) {
                    step = 0;
                }
                if (step >= 100) {
                    step = 99;
                }
                // With a reverse pass, the conversion is mapped into the upper half of the bar: 0
                // becomes 50, 40 becomes 70, and 99 becomes (int)49.5 + 50 = 99.
                if (activity.getIntent().getIntExtra("reverseQualityValue", -1) != -1) {
                    step = (int) (step / 100f * 50f) + 50;
                }
                Message message = new Message();
                message.arg1 = step;
                activity.uiHandler.sendMessage(message);
            } else if (state == ConvertService.STATE_DONE) {
                Log.i("Test", "ConvertService.INTENT_RECEIVER_STATE_FINISHED !");
                // Only the first done broadcast while saving is handled; later ones find isSaving
                // false.
                if (activity.isSaving) {
                    activity.isSaving = false;
                    // Clearing deleteOnDestroy keeps the finished file, even if the back dialog
                    // had marked it for deletion.
                    activity.deleteOnDestroy = false;
                    try {
                        // Scanning makes the new file visible in the media store. Any exception
                        // from the scan is ignored.
                        MediaScannerConnection.scanFile(activity, new String[]{activity.filePath}, null, new ScanCompleteListener(activity));
                    } catch (Exception e) {
                    }
                    // onSaveInstanceState stores this flag as "isAlreadySaved", so a recreated
                    // activity skips the conversion.
                    SsApplication.enabledFlag = true;
                    activity.shareCover.setVisibility(View.INVISIBLE);
                    Message message = new Message();
                    message.arg1 = 111;
                    activity.uiHandler.sendMessage(message);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else if (state == ConvertService.STATE_FAILED
                    || state == ConvertService.STATE_ABORTED
                    || state == ConvertService.STATE_SKIPPED
                    || state == ConvertService.STATE_STOPPED
                    || state == ConvertService.STATE_CANCELLED) {
                // Each failure state has its own toast, except STATE_FAILED, which shows none.
                // Every one of them then deletes the partial output.
                if (state == ConvertService.STATE_ABORTED) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.select_video_destroy),
                            Toast.LENGTH_LONG).show();
                } else if (state == ConvertService.STATE_SKIPPED) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.select_audio_destroy),
                            Toast.LENGTH_LONG).show();
                } else if (state == ConvertService.STATE_STOPPED) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.select_audio_destroy),
                            Toast.LENGTH_LONG).show();
                } else if (state == ConvertService.STATE_CANCELLED) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.select_audio_no_decodec),
                            Toast.LENGTH_LONG).show();
                }
                if (activity.filePath != null) {
                    try {
                        File file = new File(activity.filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                activity.isSaving = false;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The caller receives "isSaved" false, with result code 305 after an exit request
                // and 304 otherwise.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isSaved", false);
                if (activity.exitRequested) {
                    activity.setResult(305, resultIntent);
                } else {
                    activity.setResult(304, resultIntent);
                }
                activity.finish();
            } else if (state == ConvertService.STATE_DESTROYED) {
                // A destroyed service after the user chose to leave is the expected end, so the
                // activity just reports and finishes.
                if (activity.exitRequested || activity.backPressed) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isSaved", false);
                    if (activity.exitRequested) {
                        activity.setResult(305, resultIntent);
                    } else {
                        activity.setResult(304, resultIntent);
                    }
                    activity.finish();
                }else{
                    // An unexpected destroy during a save is reported as a failure by mode. If no
                    // save is running, for example after STATE_DONE, nothing happens.
                    if (activity.isSaving) {
                        activity.isSaving = false;
                        if (activity.convertParam.convertMode == 0
                                || activity.convertParam.convertMode == 3
                                || activity.convertParam.convertMode == 4) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.video_is_failure),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.audio_is_failure),
                                    Toast.LENGTH_LONG).show();
                        }
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("isSaved", false);
                        if (activity.exitRequested) {
                            activity.setResult(305, resultIntent);
                        } else {
                            activity.setResult(304, resultIntent);
                        }
                        activity.finish();
                    }
                }
            }

        }
    }

    Handler delayHandler = new Handler();
    ConvertReceiver convertReceiver = null;

    /**
     * Creates a fresh receiver for ConvertService.broadcastAction. The field keeps the latest one,
     * and that is the one onDestroy unregisters.
     */
    private void registerConvertReceiver() {
        IntentFilter intent = new IntentFilter();
        convertReceiver = new ConvertReceiver(this);
        intent.addAction(ConvertService.broadcastAction);
        registerReceiver(convertReceiver, intent);
    }

    /*启动后台解码任务*/
    protected void startConvertService(Intent i) {
        // Subclasses can override this to change how the service is launched; startConvert always
        // goes through it.
        startService(i);
    }

    int pendingResultCode = 0;
    protected void onSaveStart() {
    }

    long lastUpdate = 0;
    /**
     * Posted 2000 ms after startConvert and removed in onDestroy.
     */
    Runnable delayedTask = new ConvertCheckTask(this);
    VideoExporter videoExporter = null;

    /**
     * Sets exitRequested before any choice is made, so later finishes report 305 even if the
     * dialog is cancelled. The text depends on isSaving, and the dialog appears only when the
     * activity is not finishing.
     */
    protected final void showExitDialog() {
        exitRequested = true;
        View contentView = View.inflate(this, R.layout.ve_dialog_exit_view, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView dialog_text = (TextView) contentView.findViewById(R.id.dialog_text);
        if (isSaving) {
            dialog_text.setText(R.string.is_saving_are_you_quite);
        } else {
            dialog_text.setText(R.string.are_you_back);
        }
        contentView.findViewById(R.id.view_yes).setOnClickListener(new ShareHomeClickListener(this,dialog));

        contentView.findViewById(R.id.view_no).setOnClickListener(new SaveDialogCloseListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A fully transparent window background leaves only the inflated layout's own
            // background visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        if (!isFinishing()) {
            // The custom view is set after show() because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            dialog.show();
            dialog.setContentView(contentView);
        }
    }

    /**
     * Finds or creates the media store audio row for filePath and makes it the system default for
     * ringtoneType. A toast reports the outcome.
     */
    private void setRingtone(int ringtoneType) {
        Uri uri = MediaStoreAudioLookup.findAudioUriByPath(this, filePath);
        if (uri != null) {
            // For an existing row, only the flag matching the type is set to true; the other flags
            // keep their values.
            ContentValues values = new ContentValues(1);
            switch (ringtoneType) {
                case RingtoneManager.TYPE_RINGTONE:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    break;

                case RingtoneManager.TYPE_NOTIFICATION:
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    break;

                case RingtoneManager.TYPE_ALARM:
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
            }
            getContentResolver().update(uri, values, null, null);
        } else {
            // For a new row, all three flags are written, each true only for its own type. The
            // duration is endTime - startTime, e.g. 5000 to 35000 gives 30000 ms. The artist is
            // the app name.
            File f = new File(filePath);
            long length = f.length();
            String artist = "" + this.getResources().getText(R.string.app_name);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath);
            values.put(MediaStore.MediaColumns.TITLE, f.getName());
            values.put(MediaStore.MediaColumns.SIZE, length);
            values.put(MediaStore.Audio.Media.ARTIST, artist);
            values.put(MediaStore.Audio.Media.DURATION, convertParam.endTime - convertParam.startTime);
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == RingtoneManager.TYPE_RINGTONE);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringtoneType == RingtoneManager.TYPE_NOTIFICATION);
            values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == RingtoneManager.TYPE_ALARM);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            // getContentUriForPath chooses the internal or external audio table from the file's
            // path.
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
            uri = this.getContentResolver().insert(newUri, values);
        }
        if (uri == null) {
            Toast.makeText(this, "Set failed!", Toast.LENGTH_SHORT).show();
        } else {
            RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, uri);
            Toast.makeText(this, "Set success!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system chooser with a file Uri for filePath. Share mode and modes 0, 3 and 4 get
     * video text and video/mp4; other modes get audio/mp3 with useHardwareEncoder, else audio/wav.
     * Request code 10001 comes back through onActivityResult.
     */
    protected void shareFile(File f) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (isShareMode || convertParam.convertMode == 0
                || convertParam.convertMode == 3
                || convertParam.convertMode == 4) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Video create by " + getResources().getString(R.string.app_name));
        } else {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Audio");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Audio create by " + getResources().getString(R.string.app_name));
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.filePath)));
        shareIntent.setType(isShareMode || convertParam.convertMode == 0 || convertParam.convertMode == 3
                || convertParam.convertMode == 4 ? "video/mp4" : (convertParam.useHardwareEncoder ? "audio/mp3" : "audio/wav"));
        this.startActivityForResult(Intent.createChooser(shareIntent, "share"), 10001);
    }

    /**
     * Does nothing when packageName is empty, filePath is null or the file is missing, and only
     * warns when the package isn't installed. Otherwise it stops a running ConvertService and
     * inserts a media store row for the file. If the insert returns a content Uri, that Uri is
     * shared to the package; if not, a scan runs and PathScanListener gets the package name.
     */
    public final void shareToApp(String packageName) {
        if (packageName != null && packageName.length() > 0 && filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                if (!AppInstallChecker.isInstalled(this, packageName)) {
                    Toast.makeText(this,
                            getResources().getString(R.string.warning_no_installed),
                            Toast.LENGTH_LONG).show();
                } else {
                    if (isConvertServiceRunning()) {
                        try {
                            stopService(new Intent(getApplicationContext(), ConvertService.class));
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    try {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        Uri uri = getContentResolver().insert(MoreShareClickListener.mediaTableFor(file), contentValues);
                        if (uri != null) {
                            shareViaPackage(packageName, uri);
                        } else {
                            try {
                                MediaScannerConnection.scanFile(getApplicationContext(),
                                        new String[]{filePath},
                                        null,
                                        new PathScanListener(this, packageName));
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                }
            }
        }
    }

    /**
     * Sends the content Uri to one package only, with the same MIME type rules as shareFile.
     */
    void shareViaPackage(String packageName, Uri u) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, u);
        shareIntent.setPackage(packageName);
        if (isShareMode || convertParam.convertMode == 0
                || convertParam.convertMode == 3
                || convertParam.convertMode == 4) {
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Video");
        } else {
            if (convertParam.useHardwareEncoder) {
                shareIntent.setType("audio/mp3");
            } else {
                shareIntent.setType("audio/wav");
            }
            shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Audio");
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.app_name));
        startActivityForResult(shareIntent, 10001);
    }

    /**
     * 7.0以上通过FileProvider共享文件
     * */

    protected void shareWithFileProvider(String packageName, File file) {
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(SsShareActivity.this, "org.dorvatia.lib.slideshow.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setPackage(packageName);
            if (isShareMode || convertParam.convertMode == 0
                    || convertParam.convertMode == 3
                    || convertParam.convertMode == 4) {
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Video");
            } else {
                if (convertParam.useHardwareEncoder) {
                    shareIntent.setType("audio/mp3");
                } else {
                    shareIntent.setType("audio/wav");
                }
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Audio");
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.app_name));
            startActivityForResult(shareIntent, 10001);
        } catch (Exception e) {
            Toast.makeText(SsShareActivity.this, "check youtube", Toast.LENGTH_SHORT).show();
        }
    }

    /** 分享到任意应用 */
    void shareToAllApps(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setPackage(null);
        if (isShareMode || convertParam.convertMode == 0
                || convertParam.convertMode == 3
                || convertParam.convertMode == 4) {
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Video");
        } else {
            if (convertParam.useHardwareEncoder) {
                shareIntent.setType("audio/mp3");
            } else {
                shareIntent.setType("audio/wav");
            }
            shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Audio");
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.app_name));
        startActivity(shareIntent);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Dismisses whichever of saveDialog and exitDialog is set, so no dialog window outlives
        // the paused activity.
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * Releases everything in order. Dialog and bitmap go first, then the output file if
     * deleteOnDestroy is set, then the player, then the receiver and service, and finally the
     * pending ConvertCheckTask.
     */
    @Override
    protected void onDestroy() {
        dismissProcessDialog();
        if (this.thumbnail != null) {
            if (!this.thumbnail.isRecycled()) {
                this.thumbnail.recycle();
            }
            this.thumbnail = null;
        }
        if (deleteOnDestroy) {
            deleteOnDestroy = false;
            if (filePath != null) {
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
        try {
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                audioPlayer.release();
                audioPlayer = null;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Unregistering before stopService means no broadcast sent by the stopping service reaches
        // this finishing activity.
        try {
            if (convertReceiver != null) {
                unregisterReceiver(convertReceiver);
                convertReceiver = null;
            }
            if (isConvertServiceRunning()) {
                stopService(new Intent(getApplicationContext(), ConvertService.class));
            }
        } catch (Exception e) {
        } catch (Throwable t) {
        }
        super.onDestroy();
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacks(delayedTask);
        }
    }

    /**
     * Back is logged and routed to onExitRequested. The method returns false for every key,
     * including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsHelper.getInstance().appendLog("share_back");
            onExitRequested();
        }
        return false;
    }

    /**
     * Subclasses can override this to replace the back dialog.
     */
    protected void onExitRequested() {
        showBackDialog();
    }

    /**
     * When true, onDestroy deletes filePath. showBackDialog sets it during a save, and STATE_DONE
     * clears it.
     */
    boolean deleteOnDestroy = false;

    /**
     * Runs ShareRefreshTask, marks backPressed and, if a save is running, arms deleteOnDestroy.
     * This dialog leaves exitRequested alone, so its finishes report 304 unless an exit dialog was
     * opened earlier.
     */
    protected final void showBackDialog() {
        this.runOnUiThread(new ShareRefreshTask(this));
        backPressed = true;
        if (this.isSaving) {
            deleteOnDestroy = true;
        }
        View contentView = View.inflate(this, R.layout.ve_dialog_exit_view, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView dialog_text = (TextView) contentView.findViewById(R.id.dialog_text);
        if (isSaving) {
            dialog_text.setText(R.string.is_saving_are_you_back);
        } else {
            dialog_text.setText(R.string.are_you_back);
        }
        contentView.findViewById(R.id.view_yes).setOnClickListener(new SaveBackClickListener(this,dialog));
        contentView.findViewById(R.id.view_no).setOnClickListener(new ShareDialogCloseListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        if (!isFinishing()) {
            dialog.show();
            dialog.setContentView(contentView);
        }
    }

    /** 取消保存：停止后台服务并返回 */
    void cancelSave() {
        // On a successful stop this method sets no result and does not finish; the receiver's
        // branches do that when a terminal state arrives. Only a failed stop finishes here
        // directly.
        if (isConvertServiceRunning()) {
            try {
                stopService(new Intent(this, ConvertService.class));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isSaved", false);
                if (exitRequested) {
                    setResult(305, resultIntent);
                } else {
                    setResult(304, resultIntent);
                }
                finish();
            }
        } else {
            // Without a running conversion, the reverse service may be the active work, so it is
            // stopped before finishing.
            try {
                stopService(new Intent(this, VepReverseService.class));
            } catch (Exception e) {
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("isSaved", false);
            if (exitRequested) {
                setResult(305, resultIntent);
            } else {
                setResult(304, resultIntent);
            }
            finish();
        }
    }

    /** 启动后台解码任务并保持屏幕常亮 */
    void startConvert() {
        delayHandler.postDelayed(delayedTask, 2000L);
        Intent intent = new Intent(getApplicationContext(), ConvertService.class);
        intent.setExtrasClassLoader(VepVideoConvertParam.class.getClassLoader());
        intent.putExtra("param", convertParam);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startConvertService(intent);
    }

    void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Scans the given path; ScanCompleteListener receives this activity, and scan exceptions are
     * ignored.
     */
    void scanSavedFile(String path) {
        try {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new ScanCompleteListener(this));
        } catch (Exception e) {
        }
    }

    /** 播放已保存的视频，媒体库中没有时先扫描 */
    void playSavedVideo() {
        // Nothing happens while saving or when the file is missing. A throwing insert returns
        // without scanning, and a null Uri falls through to the scan.
        if (!isSaving && filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MoreShareClickListener.mediaTableFor(file), contentValues);
                    if (uri != null) {
                        openVideo(uri);
                        return;
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    return;
                }
                try {
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null,
                            new MediaScanListener(this));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Recycled and cleared in onDestroy.
     */
    Bitmap thumbnail = null;
    /**
     * Released in onDestroy, before each new dialog, and whenever start or pause throws.
     */
    MediaPlayer audioPlayer = null;
    int audioDuration = 0;
    ImageView playImage = null;
    SeekBar timeSeekBar = null;
    TextView curTimeView = null;
    boolean audioPrepared = false;

    /** 音频预览对话框 */
    void showAudioPlayDialog() {
        Dialog dialog = new Dialog(this, R.style.ShareDialogTheme);
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ve_layout_audio_play_dialog, null);
        dialog.setContentView(contentView);
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        String pathText = getResources().getString(R.string.share_to) + " : "
                + getResources().getString(R.string.app_name) + "/\n" + name;
        ((TextView) contentView.findViewById(R.id.audioPath)).setText(pathText);
        playImage = (ImageView) contentView.findViewById(R.id.audio_paly_img);
        timeSeekBar = (SeekBar) contentView.findViewById(R.id.timeSeekBar);
        curTimeView = (TextView) contentView.findViewById(R.id.curTimeView);
        contentView.findViewById(R.id.audio_paly_btn).setOnClickListener(new PlayButtonClickListener(this));
        timeSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        try {
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            audioPlayer = MediaPlayer.create(this, Uri.parse(convertParam.inputPath));
            audioDuration = audioPlayer.getDuration();
            audioPlayer.setVolume(1.0f, 1.0f);
            timeSeekBar.setMax(audioDuration);
            // The duration is shown as minutes and seconds, e.g. 125000 ms gives 125 s and
            // "02:05".
            curTimeView.setText(String.format("%02d:%02d", audioDuration / 1000 / 60, audioDuration / 1000 % 60));
            audioPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            try {
                if (audioPlayer != null) {
                    audioPlayer.release();
                }
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
        if (!isFinishing()) {
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.ve_radius_bg2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = DisplayUtils.dip2px(this, 300);
            attributes.height = DisplayUtils.dip2px(this, 170);
            dialog.getWindow().setAttributes(attributes);
        }
    }

    /** Progress has started, or the back dialog opens: the spinner gives way to the progress view. */
    void refreshProgressUi() {
        dismissProcessDialog();
    }

    /**
     * Moves playback to position in milliseconds and shows it, e.g. 61500 gives "01:01".
     */
    void seekAudio(int position) {
        if (audioPlayer != null) {
            try {
                audioPlayer.seekTo(position);
                curTimeView.setText(String.format("%02d:%02d", position / 1000 / 60, position / 1000 % 60));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * The volume is zeroed before pausing. Any failure releases and drops the player, so the later
     * calls skip it.
     */
    void pauseAudio() {
        if (audioPlayer != null) {
            try {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.setVolume(0.0f, 0.0f);
                    audioPlayer.pause();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                if (audioPlayer != null) {
                    audioPlayer.release();
                    audioPlayer = null;
                }
            }
        }
    }

    /**
     * Restores full volume before starting, which undoes the mute applied in pauseAudio.
     */
    void startAudio() {
        if (audioPlayer != null) {
            try {
                audioPlayer.setVolume(1.0f, 1.0f);
                audioPlayer.start();
                audioPlayer.setLooping(false);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                if (audioPlayer != null) {
                    audioPlayer.release();
                    audioPlayer = null;
                }
            }
        }
    }

    /** 铃声设置对话框 */
    void showRingtoneDialog() {
        if (!isFinishing()) {
            Dialog dialog = new Dialog(this, R.style.ShareDialogTheme);
            View contentView = View.inflate(this, R.layout.ve_dialog_ringtone_setting, null);
            dialog.setContentView(contentView);
            RadioGroup group = (RadioGroup) contentView.findViewById(R.id.rg_ringtone);
            group.setOnCheckedChangeListener(new RingtoneTypeCheckListener(this, contentView));
            contentView.findViewById(R.id.btn_negative).setOnClickListener(new PlayerDialogCloseListener(this, dialog));
            contentView.findViewById(R.id.btn_positive).setOnClickListener(new RingtoneSaveClickListener(this, group, dialog));
            if (!isFinishing()) {
                dialog.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.ve_radius_bg2);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                attributes.width = DisplayUtils.dip2px(this, 300);
                attributes.height = DisplayUtils.dip2px(this, 260);
                dialog.getWindow().setAttributes(attributes);
            }
        }
    }

    /** 6.0以上需要先申请修改系统设置的权限 */
    void setRingtoneWithPermission(Activity context, int ringtoneType) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.System.canWrite(context)) {
                    setRingtone(ringtoneType);
                } else {
                    awaitingWritePermission = true;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivityForResult(intent, ringtoneType);
                }
            } else {
                setRingtone(ringtoneType);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("isAlreadySaved", SsApplication.enabledFlag);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks that the next onActivityResult comes from the write-settings screen. Results from
     * share request 10001 therefore aren't read as a ringtone type.
     */
    boolean awaitingWritePermission = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (awaitingWritePermission && Build.VERSION.SDK_INT >= 23) {
            awaitingWritePermission = false;
            if (Settings.System.canWrite(this)) {
                setRingtone(requestCode);
            } else {
                Toast.makeText(this, R.string.permission__never_askagain,
                        Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void openVideo(Uri uri) {
        if (uri != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }
}
