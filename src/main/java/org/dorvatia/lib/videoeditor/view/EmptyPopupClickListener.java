/*
 * Empty click handler for the video cut panel; setting it makes the panel clickable, so taps on it
 * stop there.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class EmptyPopupClickListener implements View.OnClickListener {

    final ImageEditClickListener parent;

    EmptyPopupClickListener(ImageEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
    }
}
