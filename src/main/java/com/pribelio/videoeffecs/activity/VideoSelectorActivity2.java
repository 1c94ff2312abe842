/*
 * Single-video picker that opens VSubVideoEffectReverseActivity for a gallery pick or a camera
 * recording. onCreate wires the back button, the transition overlay and banner, and the GIF ad
 * button, and it clears the ad container. launchCamera records into a temporary file on external
 * storage. Each non-null picked or captured Uri goes through openReverseIfValid, which rejects
 * clips under one second before passing the Uri on and finishing.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import org.dorvatia.lib.mediautils.MediaUtils;
import org.dorvatia.lib.video.VepSingleVideoSelectorActivity;

import com.pribelio.videoeffecs.GifUtils;
import com.pribelio.videoeffecs.R;

import pl.droidsonroids.gif.GifImageView;

public class VideoSelectorActivity2 extends VepSingleVideoSelectorActivity {
    FrameLayout adContainer;
    RelativeLayout bannerLayout;
    FrameLayout transitionView;
    /**
     * Starts true, but onCreate replaces it with the is_show_tanstion extra, default false,
     * whenever the activity has an intent.
     */
    private boolean showTransition = true;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back_btn).setOnClickListener(new VideoSelectorCloseListener(this));
        // All transition setup sits inside this check, so without an intent transitionView and
        // bannerLayout stay null.
        if (getIntent() != null) {
            showTransition = getIntent().getBooleanExtra("is_show_tanstion", false);
            transitionView = (FrameLayout) this.findViewById(R.id.fy_home_tanstion_view);
            bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
			// The overlay fades out 500 ms later only on Lollipop and above when requested;
			// otherwise it is hidden at once and the banner shown.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && showTransition) {
            new Handler().postDelayed(new VideoSelectorFadeOutRunnable(this), 500);
			} else {
            transitionView.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.VISIBLE);
			}
        }
         GifImageView request_img_view = (GifImageView) this.findViewById(R.id.iv_request_gif);
         getResources();
        GifUtils.showGif(request_img_view);
         request_img_view.setOnClickListener(new VideoSelectorAdClickListener(this));
         adContainer= (FrameLayout) findViewById(R.id.video_add_view);
         // When the ad container is missing, removeAllViews throws and the error is ignored.
         try{
         adContainer.removeAllViews();//清除原来的广告
         }catch (Exception e){}
    }

    /**
     * Opens the camera to record a video into a temporary file.
     */

    @Override
    public final void launchCamera() {
        // Nothing happens, not even an error, when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // Recordings go into the .tmpb folder at the root of external storage, which is
            // created on first use.
            File mOutPutFileDir = new File(
                    Environment.getExternalStorageDirectory().getPath()
                            + "/.tmpb/");
            if (!mOutPutFileDir.exists()) {
                mOutPutFileDir.mkdirs();
            }
            File outPutFile = new File(mOutPutFileDir, "video_tmp.mp4");
            // Any earlier video_tmp.mp4 is deleted so the camera writes a fresh file; a failed
            // delete is ignored.
            if (outPutFile.exists()) {
                try {
                    outPutFile.delete();
                } catch (Exception e) {
                }
            }
            try {

                Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                Uri u = null;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
					u = FileProvider.getUriForFile(this,"com.pribelio.videoeffecs.fileProvider", outPutFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				}
				else{
					u = Uri.fromFile(outPutFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				}

                if (u != null) {
                    startActivityForResult(intent, 2);
                }
			} catch (Exception e) {
				// An exception from FileProvider or from starting the capture is shown as a toast
				// and logged.
				showError(e.toString());
				Log.e("SuperVideo", e.toString());
			}
		}
    }

    /**
     * Shows the error message.
     */

    @Override
    public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onImagePicked(Uri uri) {
        if (uri != null) {
            openReverseIfValid(uri);
        }

    }

    @Override
    public final void onVideoCaptured(Uri uri) {
        if (uri == null || uri == null) {
            return;
        }
        openReverseIfValid(uri);

    }

    @Override
    public final void showCaptureError(String message) {
        // Capture errors are only logged and never shown on screen.
        Log.e("Test", "onSelectPictureException : " + message);
    }

    @Override
    public final void onVideoPicked(Uri uri) {
        if (uri != null && uri != null) {
            openReverseIfValid(uri);
        }
    }

    /**
     * Opens the reverse editor unless the video is shorter than one second.
     */
    private void openReverseIfValid(Uri uri) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // getPath turns the Uri into a path for the retriever. A null path or an unreadable
            // file throws and ends in the reverse_error_video toast.
            String mVideoPath = MediaUtils.getPath(this, uri);
            Log.i("HomeActivtity", "mVideoPath" + mVideoPath);
            File f = new File(mVideoPath);
            Log.i("HomeActivtity", "file.exists()" + f.exists());
            retr.setDataSource(mVideoPath);
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is in milliseconds and integer division floors it, so 999 ms gives 0
            // and is rejected while 1500 ms gives 1 and passes. A missing duration makes parseInt
            // throw, which leads to the error toast.
            int timeInMillis = Integer.parseInt( time );
            int duration = timeInMillis / 1000;
            if( duration == 0 ){
                Toast.makeText(this,R.string.reverse_invalid_video,Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(this, VSubVideoEffectReverseActivity.class);
            // The original Uri, not the resolved path, is passed on as videoUri.
            intent.putExtra("videoUri",uri);
            startActivity(intent);
            finish();
        }catch (Exception e)
        {
            Toast.makeText(this,R.string.reverse_error_video,Toast.LENGTH_LONG).show();
        } finally {
            // release runs on every path, including the early return, and its own errors are
            // ignored.
            try {
                retr.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly. The method returns false for every key, so it
        // reports no key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
