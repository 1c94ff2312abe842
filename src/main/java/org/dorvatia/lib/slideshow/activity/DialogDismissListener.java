/*
 * Releases the share activity's audio player whenever the dialog this listener watches is
 * dismissed.
 */
package org.dorvatia.lib.slideshow.activity;

import android.content.DialogInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SsShareActivity activity;
    
    DialogDismissListener(SsShareActivity shareActivity) {
        this.activity = shareActivity;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A playing player is paused before release, then the shared field is nulled so later code
        // sees no player; any exception is printed, and the field stays set if release fails.
        if (this.activity.audioPlayer != null)
            try {
                if (this.activity.audioPlayer.isPlaying())
                    this.activity.audioPlayer.pause(); 
                this.activity.audioPlayer.release();
                this.activity.audioPlayer = null;
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
            }  
    }
}
