/*
 * Shows a full-screen activity that plays an animated GIF resource through Glide and closes when
 * back is pressed.
 */
package com.pribelio.videoeffecs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.pribelio.videoeffecs.R;

public class VAdLoadActivity extends Activity {
    private ImageView imageView;
    boolean backPressed = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; the feature request has
        // to come before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.videofx_loading_activity);
        this.imageView = (ImageView) findViewById(R.id.gif);
        com.bumptech.glide.Glide.with(this).asGif().load(Integer.valueOf(R.drawable.gif_ad)).into(this.imageView);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. False is returned for every key, so no key is reported as
        // consumed.
        if (i == 4) {
            this.backPressed = true;
            finish();
        }
        return false;
    }
}
