package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Returns to the preceding screen after the acknowledgment dialog. */
final class ContinueClickListener implements DialogInterface.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    ContinueClickListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // Flags are set before finishWithResult so the result it reports sees a successful, idle
        // state.
        activity.isConvertSuccess = true;
        activity.isProcessing = false;
        activity.finishWithResult();
    }
}
