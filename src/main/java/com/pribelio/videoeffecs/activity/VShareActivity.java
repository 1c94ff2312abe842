/*
 * Customizes the library share screen for this app. When a save starts it checks the rating
 * prompt. Sharing builds ACTION_SEND intents whose wording and MIME type come from isShareMode,
 * the convert mode and keepAudio, with FileProvider content Uris on Android N and later. shareFile
 * goes through the system chooser while shareWithFileProvider targets one package, and both start
 * with request code 10001. Conversion runs as a foreground service on Android O and later, and
 * exit requests open the back dialog.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.rate.RatePrompter;

import java.io.File;

import org.dorvatia.lib.slideshow.activity.SsShareActivity;
import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;

public class VShareActivity extends SsShareActivity {

    private ViewGroup before;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = findViewById(R.id.toolitembar);
        v.setBackground(getResources().getDrawable(R.drawable.bgBottomMenuBar));
        before = findViewById(R.id.before);
    }

    @Override
    protected final void onSaveStart() {
        super.onSaveStart();
        // Passes false where the home screen passes true; the prompt check runs each time a save
        // starts.
        RatePrompter rr = new RatePrompter(false);
        rr.checkAndShow(VShareActivity.this);
    }

    /**
     * Sends the saved file through the system chooser, with subject, text and MIME type all chosen
     * by the same mode test.
     */
    @Override
    protected final void shareFile(File toShare) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        VepVideoConvertParam param = getConvertParam();
        // Video wording applies in share mode or when param.convertMode is 0, 3 or 4. Every other mode
        // gets audio wording.
        if (isShareMode() || param.convertMode == 0 || param.convertMode == 3 || param.convertMode == 4)
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
            intent.putExtra(Intent.EXTRA_TEXT, "Video create by " + getResources().getString(R.string.app_name));
        }
        else
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share Audio");
            intent.putExtra(Intent.EXTRA_TEXT, "Audio create by " + getResources().getString(R.string.app_name));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    this, "com.pribelio.videoeffecs.fileProvider", toShare));
        else
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(toShare));

        // Uses the same condition as the wording above. Example: convertMode 2 with keepAudio true
        // gives "audio/mp3", and with keepAudio false gives "audio/wav".
        intent.setType(isShareMode() || param.convertMode == 0 || param.convertMode == 3 || param.convertMode == 4
                ? "video/mp4" : (param.keepAudio ? "audio/mp3" : "audio/wav"));
        startActivityForResult(Intent.createChooser(intent, "share"), 10001);
    }

    @Override
    protected final void shareWithFileProvider(String packageName, File toShare) {
        // Shares straight to one app by setting its package, with no chooser; any exception, such
        // as that app not being installed, ends in a short toast.
        try
        {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this,
                        "com.pribelio.videoeffecs.fileProvider", toShare);
            }
            else {
                uri = Uri.fromFile(toShare);
            }
            MobclickAgent.onEvent(VShareActivity.this, VShareActivity.class.getSimpleName(), "share_Youtube");
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setPackage(packageName);
            VepVideoConvertParam param = getConvertParam();

            // Same mode test as shareFile, but here the title goes in EXTRA_TITLE and EXTRA_TEXT
            // carries only the app name.
            if (isShareMode() || param.convertMode == 0 || param.convertMode == 3 || param.convertMode == 4)
            {
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Video");
            }
            else
            {
                // For audio, param.keepAudio selects mp3 when true and wav otherwise.
                if (param.keepAudio)
                {
                    shareIntent.setType("audio/mp3");
                }
                else
                {
                    shareIntent.setType("audio/wav");
                }
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Audio");
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name));
            startActivityForResult(shareIntent, 10001);
        }
        catch (Exception e)
        {
            Toast.makeText(this, "check " + "youtube", Toast.LENGTH_SHORT).show();
        }
    }

    private Handler handler2 = new Handler();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void onExitRequested() {
        // An exit request shows the back dialog instead of leaving at once.
        showBackDialog();
    }

    @Override
    protected final void startConvertService(Intent convertService) {
        // From Android O, apps in the background may not start ordinary services, so
        // startForegroundService is used, and the service must then call startForeground within
        // the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(convertService);
        } else {
            startService(convertService);
        }
    }
}
