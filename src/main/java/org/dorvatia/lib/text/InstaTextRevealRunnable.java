/*
 * Runnable that redraws the sticker view of the held VepInstaTextView2 and then shows its edit
 * text view; it does nothing while editTextView is null.
 */
package org.dorvatia.lib.text;

import android.view.View;

final class InstaTextRevealRunnable implements Runnable {
    final VepInstaTextView2 view;


    InstaTextRevealRunnable(VepInstaTextView2 view) { this.view = view; }

    @Override
    public final void run()
    {
        if (view.editTextView != null) {
            // Any exception from the redraw or the visibility change is swallowed, so the edit
            // view can stay hidden.
            try {
                view.textStickerView.redraw();
                view.editTextView.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }
    }
}
