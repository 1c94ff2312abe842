/*
 * Reverse-effect screen that supplies this app's hooks to the library's
 * VideoEffectReverseActivity. It preloads an interstitial on creation and opens the music library
 * with request code 2 when saving starts. Once the layout is ready it counts toward the back-press
 * ad; exports go straight to startExport and sharing goes through VShareActivity. It reports
 * pauses to Blacker and answers Blacker's host queries like the other host activities.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pribelio.videoeffecs.ad.BackAdCounter;
import com.pribelio.videoeffecs.application.VApplication;
import com.pribelio.videoeffecs.black.BlackInfoHost;
import com.pribelio.videoeffecs.black.Blacker;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;

import org.dorvatia.lib.videoeffect.VideoEffectReverseActivity;

public class VSubVideoEffectReverseActivity extends VideoEffectReverseActivity implements BlackInfoHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VApplication application = (VApplication) getApplication();
        if (application != null)
        {
            // Same interstitial preload as the editor screen.
            application.loadInterstitialAd(this);
        }
    }

    @Override
    protected final void onSaveStart() {
        // Save start opens the music library rather than saving directly, using request code 2 as
        // the editor's openMusicLibrary does.
        Intent intent = new Intent(this, SingleGroupMusicLibraryActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected final Class<?> getShareActivityClass() {
        return VShareActivity.class;
    }

    @Override
    protected final void onLayoutReady() {
        BackAdCounter adCounter = new BackAdCounter();
        // Back-press ad counting runs once the layout is ready.
        adCounter.countBackAndShowAd(this);
    }

    @Override
    protected final void onExport() {
        // Export goes straight to the superclass's startExport, without the process dialog the
        // editor screen shows.
        startExport();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Blacker.getInstance().onHostPause();
    }

    @Override
    public final Class getHostClass() {
        return VSubVideoEffectReverseActivity.class;
    }

    @Override
    public final boolean isBlackerEnabled() {
        return Blacker.getInstance().isEnabled();
    }

    @Override
    public final boolean canShowBlacker() {
        return Blacker.getInstance().canShow(VSubVideoEffectReverseActivity.this);
    }
}
