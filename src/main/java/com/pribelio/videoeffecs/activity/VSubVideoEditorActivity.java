/*
 * Video editor screen that plugs this app's activities into the library editor: the music library,
 * the image selector, the GIF library, the share screen and the material library. On creation it
 * shows the animated gif button and preloads an interstitial ad, and after launch it counts toward
 * the back-press ad. Export shows a process dialog, and DismissAndRefreshRunnable is posted to run
 * 700 ms later; showProcessDialog and dismissProcessDialog replace or clear the fragment in
 * progressDialog and swallow fragment errors. It reports pauses to Blacker and serves as its
 * BlackInfoHost.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pribelio.videoeffecs.GifUtils;
import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ad.BackAdCounter;
import com.pribelio.videoeffecs.application.VApplication;
import com.pribelio.videoeffecs.black.BlackInfoHost;
import com.pribelio.videoeffecs.black.Blacker;
import com.pribelio.videoeffecs.material.VSubGifLibraryActivity;
import com.pribelio.videoeffecs.material.VSubThemeMaterialLib;
import com.pribelio.videoeffecs.music.ui.SingleGroupMusicLibraryActivity;

import org.dorvatia.lib.activity.ProcessDialogFragment;
import org.dorvatia.lib.videoeditor.activity.VepVideoEditorActivity;

import pl.droidsonroids.gif.GifImageView;

public class VSubVideoEditorActivity extends VepVideoEditorActivity implements BlackInfoHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GifImageView gifImageView = findViewById(R.id.gpb_gif);
        getResources();
        GifUtils.showGif(gifImageView);
        gifImageView.setOnClickListener(new SubVideoAdClickListener(this));

        VApplication application = (VApplication) getApplication();
        // The interstitial is preloaded while the editor opens, provided the application object is
        // available.
        if (application != null)
        {
            application.loadInterstitialAd(this);
        }
    }

    @Override
    protected final void openMusicLibrary() {
        Intent intent = new Intent(this, SingleGroupMusicLibraryActivity.class);
        // The result comes back with request code 2, the same code the reverse screen uses for its
        // music pick.
        startActivityForResult(intent, 2);
    }

    @Override
    protected final Class getImageSelectorClass() {
        return VTemplateMultiVideoSelectorActivity.class;
    }

    @Override
    protected final Class<?> getGifLibraryClass() {
        return VSubGifLibraryActivity.class;
    }

    @Override
    protected final Class<?> getShareActivityClass() {
        return VShareActivity.class;
    }

    @Override
    protected final Class<?> getMaterialLibClass() {
        return VSubThemeMaterialLib.class;
    }

    @Override
    protected final void onPostLaunch() {
        BackAdCounter adCounter = new BackAdCounter();
        adCounter.countBackAndShowAd(this);
    }

    @Override
    public final void showProcessDialog()
    {
        try
        {
            // Any existing dialog is first removed in its own transaction, so a fresh one replaces
            // it rather than stacking; after this block the null check below is true and a new
            // fragment with the R.string.gen text is created.
            if (progressDialog != null)
            {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    transaction.remove(progressDialog);
                    // Plain commit can throw once state has been saved; the surrounding catch
                    // swallows that along with any other error.
                    transaction.commit();
                }
                progressDialog = null;
            }
            if (progressDialog == null) {
                progressDialog = new ProcessDialogFragment();
                progressDialog.resetStyle();

                Bundle bundle = new Bundle();
                bundle.putString("text",
                        getResources().getString(R.string.gen));
                progressDialog.setArguments(bundle);
            }
            progressDialog.show(getSupportFragmentManager(), "process");
        }
        catch (Exception e)
        {

        }
    }

    /**
     * dismissAllowingStateLoss and commitAllowingStateLoss avoid the state-loss exception, so the
     * field ends null.
     */
    @Override
    public final void dismissProcessDialog()
    {
        try
        {
            if (progressDialog != null)
            {
                progressDialog.dismissAllowingStateLoss();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                if (progressDialog != null && transaction != null) {
                    transaction.remove(progressDialog);
                    transaction.commitAllowingStateLoss();
                }
                progressDialog = null;
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected final void onExportClick() {
        showProcessDialog();
        // DismissAndRefreshRunnable runs 700 ms after the dialog is shown.
        handler.postDelayed(new DismissAndRefreshRunnable(this), 700);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to Blacker, as the other host activities do.
        Blacker.getInstance().onHostPause();
    }

    @Override
    public final Class getHostClass() {
        // Identifies this editor to Blacker as the host class.
        return VSubVideoEditorActivity.class;
    }

    @Override
    public final boolean isBlackerEnabled() {
        return Blacker.getInstance().isEnabled();
    }

    @Override
    public final boolean canShowBlacker() {
        return Blacker.getInstance().canShow(VSubVideoEditorActivity.this);
    }
}
