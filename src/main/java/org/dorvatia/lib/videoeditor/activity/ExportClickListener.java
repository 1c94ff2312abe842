package org.dorvatia.lib.videoeditor.activity;

import android.app.AlertDialog;
import android.view.View;

/** Kicks off the reverse export workflow using the selected export size. */
final class ExportClickListener implements View.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;
    /** Dialog closed after the export starts. */
    private final AlertDialog dialog;

    ExportClickListener(VepVideoReverseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * targetHeight is read at click time, so the last size pressed wins; the dialog closes only
     * after exportVideo returns.
     */
    @Override
    public void onClick(View v) {
        VepVideoReverseActivity.startReverse(activity, activity.targetHeight);
        dialog.dismiss();
    }
}
