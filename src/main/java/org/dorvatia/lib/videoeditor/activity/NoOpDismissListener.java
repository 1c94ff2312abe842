package org.dorvatia.lib.videoeditor.activity;

import android.content.DialogInterface;

/** Dismiss listener that does nothing. */
final class NoOpDismissListener implements DialogInterface.OnDismissListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    NoOpDismissListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissal has no side effect; the stored activity reference is never read here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Intentionally empty
    }
}
