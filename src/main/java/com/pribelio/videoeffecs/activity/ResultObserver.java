package com.pribelio.videoeffecs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import org.dorvatia.lib.res.VepMediaItemRes;

/**
 * Handles the value from MediaSaveEmitter; only 15 navigates, and any other value is ignored.
 */
final class ResultObserver implements io.reactivex.functions.Consumer {

    final MediaSelectCallback parent;

    ResultObserver(MediaSelectCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(Object arg) {
        int n = (int) arg;
        if (n == 15) {
            // Keeps only the most recent selection, so the extra always carries exactly one item.
            if (parent.activity.selectedMedia.size() > 1) {
                VepMediaItemRes last = parent.activity.selectedMedia.get(parent.activity.selectedMedia.size() - 1);
                parent.activity.selectedMedia.clear();
                parent.activity.selectedMedia.add(last);
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("video_and_image", parent.activity.selectedMedia);
            // Mode 1 opens magicActivityClass and forwards module and extraData from the launching
            // intent; any other mode returns the list to the caller as RESULT_OK.
            if (parent.activity.mode == 1) {
                intent.setClass(parent.activity, parent.activity.magicActivityClass);
                // SINGLE_TOP reuses the target if it is already on top instead of creating a new
                // instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("module", parent.activity.getIntent().getStringExtra("module"));
                intent.putExtra("extraData", (Parcelable) parent.activity.getIntent().getParcelableExtra("extraData"));
                parent.activity.startActivity(intent);
                parent.activity.finish();
            } else {
                parent.activity.setResult(Activity.RESULT_OK, intent);
                parent.activity.finish();
            }
        }
    }
}
