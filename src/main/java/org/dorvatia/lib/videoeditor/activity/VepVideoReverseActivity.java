/*
 * Screen for reversing a chosen time range of a video. It checks the input file and output folder
 * from the intent, previews the video in a VideoView, lets the user pick start and end with a
 * double seek bar, and on request runs a ReverseController behind a progress dialog.
 * VepReverseService is bound in onCreate and unbound in onDestroy. Results go back through
 * finishWithResult (RESULT_OK with reverse_result, reverse_output and mInsertPos) or
 * finishWithFailure (code 0x0301, reverse_result false). The state flags are package-private, and
 * the listener objects created here each receive this activity.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileInputStream;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.mediautils.video.ReverseController;
import org.dorvatia.lib.mediautils.video.ServiceBinder;
import org.dorvatia.lib.mediautils.video.VepReverseService;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

public class VepVideoReverseActivity extends Activity {
    /**
     * Static, so the value carries across instances. The initial -5 makes the first reverse start
     * at once, because the gap to the current time far exceeds 5000 ms.
     */
    public static long lastReverseTime = -5L;
    ServiceBinder videoStreamReader;
    SsDoubleSeekBar2 seekBar;
    ReverseController reverseTask;
    VideoView videoView = null;
    private Bitmap leftBitmap, rightBitmap;
    TextView leftTimer, rightTimer, centerTimer;
    /**
     * Times are in milliseconds, as formatTime divides by 1000; in onCreate endTime is clamped to
     * totalTime.
     */
    int startTime = 0;
    int endTime = 100;
    int totalTime = 100;
    String inputFile = null;
    String outputPath = null;
    String outputFile = null;
    private int insertPos = -1;
    View playButton = null;
    boolean isProcessing = false;
    boolean isExiting = false;
    boolean isConvertSuccess = false;
    Handler handler = new Handler();
    /**
     * Posted 300 ms after each scheduleProgressUpdate call and removed by cancelProgressUpdate.
     */
    PositionCheckRunnable progressRunnable = new PositionCheckRunnable(this);
    boolean isFinishing = false;
    public final long timeoutMs = 5000L;
    /**
     * Set to the wall-clock time each time startReverse runs.
     */
    long startMillis = 0;
    int progressValue = -1;
    /**
     * Reset to 720 every time showQualityDialog opens.
     */
    int targetHeight = 720;
    /**
     * Posted with a 5000 ms delay when startReverse postpones a start.
     */
    Runnable retryRunnable = new DelayedStartRunnable(this);
    ProgressDialog progressDialog = null;
    private ServiceConnection serviceConnection = new ServiceConnectionListener(this);

    /**
     * Receives the seek bar handles as fractions of totalTime. Example: totalTime 10000 with
     * ratios 0.25 and 0.5 gives labels 00:02.5 and 00:05.0, a length of 00:02.5 after the
     * video_total prefix, and fields 2500 and 5000.
     */
    static void onRangeChanged(VepVideoReverseActivity activity, float startRatio, float endRatio, boolean fromStart) {
        activity.leftTimer.setVisibility(View.VISIBLE);
        activity.leftTimer.setText(activity.formatTime((int) (activity.totalTime * startRatio), false));
        activity.rightTimer.setVisibility(View.VISIBLE);
        activity.rightTimer.setText(activity.formatTime((int) (activity.totalTime * endRatio), false));
        activity.centerTimer.setText(activity.formatTime((int) ((endRatio - startRatio) * activity.totalTime), true));
        if (activity.videoView != null) {
            activity.pauseAndShowPlay();
            // pauseAndShowPlay also removes pending position checks before the seek.
            int seekPos = (int) (activity.totalTime * startRatio);
            // When the start handle did not move, preview the new end position instead
            if (!fromStart && (int) (activity.totalTime * startRatio) == activity.startTime) {
                seekPos = (int) (activity.totalTime * endRatio);
            }
            activity.videoView.seekTo(seekPos);
        }
        // The fields are updated only after the comparison above, so startTime there still holds
        // the previous start.
        activity.startTime = (int) (activity.totalTime * startRatio);
        activity.endTime = (int) (activity.totalTime * endRatio);
    }

    /**
     * Builds a new ReverseController for the current range and the given output height, resets the
     * state flags and records the start time. It then shows a cancelable horizontal progress
     * dialog; updateProgress(0) switches that dialog from indeterminate to a value of 0.
     */
    static void startReverse(VepVideoReverseActivity activity, int height) {
        activity.progressValue = -1;
        activity.reverseTask = new ReverseController(activity, activity.inputFile, activity.outputFile,
                activity.startTime, activity.endTime, height);
        activity.reverseTask.listener = new ReverseProgressCallback(activity);
        activity.isConvertSuccess = false;
        activity.isProcessing = true;
        activity.isExiting = false;
        activity.startMillis = System.currentTimeMillis();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle("Reverse");
        activity.progressDialog.setMessage(null);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setOnCancelListener(new CancelListener(activity));
        activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new ConfirmCancelClickListener(activity));
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
        activity.updateProgress(0);
        // A reverse started shortly after the previous one is postponed
        if (System.currentTimeMillis() - lastReverseTime < 5000L) {
            // Example: a call 2000 ms after the last postponed one resets lastReverseTime to now
            // and reposts retryRunnable. Because removeCallbacks runs first, only one delayed
            // start is pending, and it fires 5000 ms after the latest call.
            lastReverseTime = System.currentTimeMillis();
            activity.handler.removeCallbacks(activity.retryRunnable);
            activity.handler.postDelayed(activity.retryRunnable, 5000L);
        } else {
            activity.reverseTask.startReverse();
        }
    }

    /**
     * Starts the video when present, hides the play overlay and resumes position polling;
     * playButton must be non-null here.
     */
    static void resumePlayback(VepVideoReverseActivity activity) {
        if (activity.videoView != null) {
            activity.videoView.start();
        }
        activity.playButton.setVisibility(View.INVISIBLE);
        activity.scheduleProgressUpdate();
    }

    /**
     * Sets outputFile to null and returns null.
     */
    static String clearOutputFile(VepVideoReverseActivity activity) {
        activity.outputFile = null;
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("isConvertSuccess", isConvertSuccess);
            outState.putString("outputFile", outputFile);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ve_activity_video_reverse);

        if (savedInstanceState != null) {
            boolean temp = savedInstanceState.getBoolean("isConvertSuccess", false);
            outputFile = savedInstanceState.getString("outputFile");
            // isConvertSuccess is overwritten only when the saved value is true; otherwise it
            // keeps its false default.
            if (temp) {
                isConvertSuccess = temp;
            }
        }

        Intent intent = getIntent();
        // Without an intent there is no input to work on, so the failure result is returned before
        // the service is bound.
        if (intent == null) {
            finishWithFailure();
            return;
        }
        // Binding happens before the input checks below, so the failure exits after this point
        // leave a binding that onDestroy releases.
        Intent bindIntent=new Intent(this, VepReverseService.class);
        this.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        inputFile = intent.getStringExtra("inputFile");
        outputPath = intent.getStringExtra("outputPath");

        if (TextUtils.isEmpty(inputFile) || TextUtils.isEmpty(outputPath)) {
            finishWithFailure();
            return;
        }

        // A missing input file ends the activity with the failure result, and so does an exception
        // thrown by the check.
        try {
            File f = new File(inputFile);
            if (!f.exists()) {
                finishWithFailure();
                return;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            finishWithFailure();
            return;
        }

        // A failure to create the output folder is only logged; onReverseClicked tries to create
        // it again with mkdir.
        try {
            File outputFolder = new File(outputPath);
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }

        // A missing or non-positive end time means the whole video, and a non-positive total ends
        // the activity with the failure result.
        startTime = intent.getIntExtra("mNowStartTime", 0);
        endTime = intent.getIntExtra("mNowEndTime", -1);
        totalTime = intent.getIntExtra("mTotalMaxTime", 0);
        insertPos = intent.getIntExtra("mInsertPos", -1);
        if (totalTime <= 0) {
            Log.e("VideoReverse", "mTotalMaxTime : " + totalTime
                    + " ve_finish!");
            finishWithFailure();
            return;
        }

        // Example: totalTime 8000 with endTime 0 or 9000 gives endTime 8000 in both cases.
        if (endTime <= 0) {
            endTime = totalTime;
        } else if (endTime > totalTime) {
            endTime = totalTime;
        }

        findViewById(R.id.ly_center).setOnClickListener(new ReversePlayClickListener(this));
        seekBar = (SsDoubleSeekBar2) findViewById(R.id.seekbar);
        seekBar.setMaxProgress(totalTime);
        seekBar.setProgressRange(startTime, endTime);

        // Handle images are decoded only when absent or recycled; onDestroy recycles them.
        if (leftBitmap == null || leftBitmap.isRecycled()) {
            leftBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.vep_mms_video_cut_left);
        }

        if (rightBitmap == null || rightBitmap.isRecycled()) {
            rightBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.vep_mms_video_cut_right);
        }

        seekBar.setThumbBitmaps(leftBitmap, rightBitmap);
        seekBar.setListener(new RangeChangeListener(this));

        leftTimer = (TextView) findViewById(R.id.leftTimerDesc);
        rightTimer = (TextView) findViewById(R.id.rightTimerDesc);
        centerTimer = (TextView) findViewById(R.id.centerTimerDesc);

        leftTimer.setText(formatTime(startTime, false));
        rightTimer.setText(formatTime(endTime, false));
        centerTimer.setText(formatTime((endTime - startTime), true));

        videoView = (VideoView)findViewById(R.id.video_view);
        // startPlayback itself does not touch playButton, so calling it before playButton is
        // looked up does not fail.
        startPlayback();
        playButton = findViewById(R.id.play_btn);
        
        findViewById(R.id.vTopBack).setOnClickListener(new StopClickListener(this));
        findViewById(R.id.start_reverse).setOnClickListener(new ToggleClickListener(this));
    }

    /**
     * Removes pending position checks, pauses the video and shows the play overlay; playButton
     * must be non-null.
     */
    final void pauseAndShowPlay() {
        cancelProgressUpdate();
        if (videoView != null) {
            videoView.pause();
        }
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the preview from the input file. Current playback is stopped first, then the
     * prepared, error and completion listeners are reattached, playback starts and polling begins.
     * An exception is logged and leaves the view as it was.
     */
    final void startPlayback() {
        if (inputFile==null || videoView == null) {
            return;
        }
        try {
            videoView.stopPlayback();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }

        try {
            videoView.setVideoPath(inputFile);
            videoView.setOnPreparedListener(new PreparedListener(this));
            videoView.setOnErrorListener(new ErrorListener(this));
            videoView.setOnCompletionListener(new CompletionListener(this));
            videoView.start();
            scheduleProgressUpdate();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Recreates the runnable if it was cleared. Each call adds one more delayed post, and
     * removeCallbacks in cancelProgressUpdate clears all pending posts of it.
     */
    final void scheduleProgressUpdate() {
        if (progressRunnable == null) {
            progressRunnable = new PositionCheckRunnable(this);
        }
        handler.postDelayed(progressRunnable, 300);
    }

    private void cancelProgressUpdate() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Formats milliseconds as mm:ss.d, where d is tenths of a second; desc adds the video_total
     * string as a prefix. Example: 65432 gives min 1, sec 5 and tenths floor(432 / 100) = 4, so
     * the result is 01:05.4. Values of 0 or less give 00:00 with no tenths digit.
     */
    final String formatTime(int t, boolean desc) {
        String time = null;
        String timeTotal = getResources().getString(R.string.video_total);
        int min = 0;
        int sec = 0;
        if (t <= 0) {
        	if (desc) {
				timeTotal += "00:00";
			}else {
				timeTotal = "00:00";
			}
		}else {
			float floatSecond = (float)t / 1000.0f;
			float floatMin = floatSecond / 60f;
			min = (int)Math.floor(floatMin);
			sec = (int)Math.floor(floatSecond) - (min * 60);
			
			int count = (int)Math.floor(((float)t - ((float)((int)Math.floor(floatSecond)) * 1000))*1.0f/100);
			
			String fen = String.valueOf(min);
			if (min < 10) {
				fen = "0" + fen;
			}
			if (sec < 10){
				time = "0" + sec;
			}else {
				time = String.valueOf(sec);
			}
			
			time = fen + ":" + time;
			
			// Float rounding could push the tenths digit to 10, so it is clamped back to 0.
			if (count >= 10) {
				count = 0;
			}
			
			time = time + "." + count;
			
			if (desc) {
				timeTotal = timeTotal + time;
			} else {
				timeTotal = time;
			}
		}
        return timeTotal;
    }


    /**
     * Sets result code 0x0301 with reverse_result false and a single space as the output path,
     * then finishes.
     */
    private void finishWithFailure() {
        Intent intent = new Intent();
        intent.putExtra("reverse_result", false);
        intent.putExtra("reverse_output", " ");
        setResult(0x0301, intent);
        finish();
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        cancelProgressUpdate();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isProcessing = false;
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        cancelProgressUpdate();

        if (reverseTask != null) {
            reverseTask.stopReverseService();
            reverseTask.release();
            reverseTask = null;
        }
        dismissProgress();

        if (seekBar != null) {
            seekBar.clearBitmaps();
        }

        if (leftBitmap != null) {
            if (!leftBitmap.isRecycled()) {
                leftBitmap.recycle();
            }
            leftBitmap = null;
        }
        if (rightBitmap != null) {
            if (!rightBitmap.isRecycled()) {
                rightBitmap.recycle();
            }
            rightBitmap = null;
        }
        try{
        	this.unbindService(serviceConnection);
        }catch(Exception ex) {
        	ThrowableExtension.printStackTrace(ex);
        	Log.e("RevseseService", "onDestroy: RevseseService un bind");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and goes through confirmExit; isExiting marks the exit request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExiting = true;
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While a reverse runs, the user must confirm the exit in a dialog. Otherwise isExiting is
     * cleared and the activity returns its result at once.
     */
    final void confirmExit() {
        if (isProcessing) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("Tips");
            ab.setMessage("Is processing, Are you sure stop \uff1f");
            ab.setPositiveButton("Yes", new ConfirmExitClickListener(this));
            ab.setNegativeButton("No", new DismissDialogClickListener(this));
            ab.setOnDismissListener(new DismissRestoreListener(this));
            ab.show();
        } else {
            isExiting = false;
            finishWithResult();
        }
    }

    /**
     * Reports success with the output path only when outputPath is non-empty and isConvertSuccess
     * is set. mInsertPos is returned unchanged from the starting intent.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(outputPath) && isConvertSuccess) {
            intent.putExtra("reverse_result", true);
            intent.putExtra("reverse_output", outputFile);
        } else {
            intent.putExtra("reverse_result", false);
            intent.putExtra("reverse_output", " ");
        }
        intent.putExtra("mInsertPos", insertPos);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    final void showQualityDialog() {
        targetHeight = 720;
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, which would replace a layout set earlier.
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.ve_dialogview_video_width);

        View tv_high = dlg.getWindow().findViewById(R.id.tv_high);
        View tv_mid = dlg.getWindow().findViewById(R.id.tv_mid);
        View tv_low = dlg.getWindow().findViewById(R.id.tv_low);

        // Each size listener gets its own view first and the other two after it; the export
        // listener receives the dialog.
        tv_high.setOnClickListener(new Size1280ClickListener(this, tv_high, tv_mid, tv_low));

        tv_mid.setOnClickListener(new Size720ClickListener(this, tv_mid, tv_high, tv_low));

        tv_low.setOnClickListener(new Size480ClickListener(this, tv_low, tv_high, tv_mid));

        View tv_export = dlg.getWindow().findViewById(R.id.tv_export);
        tv_export.setOnClickListener(new ExportClickListener(this, dlg));
    }


    /**
     * Dismisses any dialog and always leaves progressDialog null, so a later call does nothing.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Leaves indeterminate mode on the first update and does nothing when no dialog exists.
     */
    final void updateProgress(int pos) {
        if (progressDialog != null) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(pos);
        }
    }

    /**
     * Handles the reverse button. It pauses the preview and rejects a missing input or a task
     * already running, re-showing that task's dialog. It then builds the target name from the
     * range and input name and deletes a previous output with a different name. Finally it either
     * opens the quality dialog or, when a large enough output already exists, asks whether to redo
     * or reuse it.
     */
    static void onReverseClicked(VepVideoReverseActivity activity) {
        try {
            activity.videoView.pause();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        activity.playButton.setVisibility(View.VISIBLE);
        if (activity.inputFile == null) {
            Toast.makeText(activity, "Please a video first !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.reverseTask != null) {
            Toast.makeText(activity, "Is processing, please stop first!", Toast.LENGTH_SHORT).show();
            if (activity.progressDialog != null) {
                activity.progressDialog.show();
            }
            return;
        }
        try {
            File input = new File(activity.inputFile);
            if (!input.exists()) {
                Toast.makeText(activity, "File not exist !", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: inputFile /a/b/clip.mp4, outputPath /out and range 1000 to 4000 give
            // /out/Reverse_s1000e4000_clip.mp4.mp4.
            String name = activity.inputFile.substring(activity.inputFile.lastIndexOf("/") + 1);
            String target = activity.outputPath + File.separator + "Reverse_s" + activity.startTime
                    + "e" + activity.endTime + "_" + name + ".mp4";
            // A previous output with a different name is deleted, so only the latest target is
            // kept on disk.
            if (!TextUtils.isEmpty(activity.outputFile) && !activity.outputFile.equals(target)) {
                try {
                    File previous = new File(activity.outputFile);
                    if (previous.exists()) {
                        previous.delete();
                    }
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
            activity.outputFile = target;
            try {
                File outputFolder = new File(activity.outputPath);
                if (!outputFolder.exists()) {
                    outputFolder.mkdir();
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }

            // An existing output larger than 10 KB may be reused
            boolean outputExists;
            try {
                File existing = new File(activity.outputFile);
                if (existing.exists()) {
                    // For a FileInputStream, available() serves as the file size. A file of 10240
                    // bytes or less is deleted and treated as absent.
                    FileInputStream stream = new FileInputStream(existing);
                    int available = stream.available();
                    stream.close();
                    if (available > 10240) {
                        outputExists = true;
                    } else {
                        existing.delete();
                        outputExists = false;
                    }
                } else {
                    outputExists = false;
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
                outputExists = false;
            }

            // With no usable output the flow goes straight to the quality dialog; otherwise the
            // user chooses between redoing and reusing the existing file.
            if (!outputExists) {
                activity.showQualityDialog();
            } else {
                AlertDialog.Builder ab = new AlertDialog.Builder(activity);
                ab.setTitle("Tips");
                ab.setMessage("File is exist : " + activity.outputFile + "\n Is need redo ?");
                ab.setPositiveButton("Redo", new DeleteOutputClickListener(activity));
                ab.setNegativeButton("Use it", new ContinueClickListener(activity));
                ab.setOnDismissListener(new NoOpDismissListener(activity));
                AlertDialog dlg = ab.create();
                dlg.setCancelable(true);
                dlg.show();
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }
}
