/*
 * Makes a stored view visible when run, so the change can be posted to run later instead of done
 * at once.
 */
package org.dorvatia.lib.edit;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final VepEditTextView2 editView;
    final View view;

    ShowViewRunnable(final VepEditTextView2 vepEditTextView2, final View view) {
        this.editView = vepEditTextView2;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
