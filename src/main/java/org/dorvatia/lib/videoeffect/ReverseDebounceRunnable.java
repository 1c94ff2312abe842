/*
 * Delayed task that closes the progress dialog, starts export and only then reopens the static
 * gate for further clicks.
 */
package org.dorvatia.lib.videoeffect;

final class ReverseDebounceRunnable implements Runnable{

    final  ReverseDebounceClickListener outer;

    ReverseDebounceRunnable(ReverseDebounceClickListener reverseDebounceClickListener){
        outer = reverseDebounceClickListener;
    }

    @Override
    public final void run() {
        outer.outer.dismissProcessDialog();
        outer.outer.onExport();
        VideoEffectReverseActivity.autoSaveWatermark = true;
    }
}
