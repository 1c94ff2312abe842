/*
 * Sticker store screen that shows download progress in an ExportProgressDialog instead of the
 * default progress display. onProgressStart opens the dialog for the item and remembers its key,
 * and onProgressUpdate forwards progress to it. onProgressFinished returns the key as an OK result
 * and closes the store, so the caller learns which sticker was fetched.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pribelio.videoeffecs.ui.ExportProgressDialog;

import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.nsticker.online.VepOnlineStoreActivity;

public class VStickerOnlineStoreActivity extends VepOnlineStoreActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned off before the dialog is created, so progress goes through the
        // ExportProgressDialog attached to the superclass's rootView.
        useDefaultProgress = false;
        stickerAdapter = new ExportProgressDialog(VStickerOnlineStoreActivity.this, rootView);
        stickerAdapter.setListener(new ProgressDoneListener(this));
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
    protected void onDestroy() {
        super.onDestroy();
    }

    private ExportProgressDialog stickerAdapter;
    private String selectedKey;

    @Override
    public final void onProgressStart(String key, AbstractResItem value) {
        // A null dialog skips the display, but the key is still recorded for the result.
        if (stickerAdapter != null)
        {
            stickerAdapter.show(value);
        }
        selectedKey = key;
    }

    /** The download dialog is done: the store closes and hands the sticker's key back. */
    final void onProgressFinished() {
        Intent data = new Intent();
        data.putExtra("key", selectedKey);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onProgressUpdate(int progressData) {
        if (stickerAdapter != null)
        {
            stickerAdapter.setProgress(progressData);
        }
    }
}
