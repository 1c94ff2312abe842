/*
 * Empty click handler for the time edit panel; setting it makes the panel clickable, so taps on it
 * stop there.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class EmptyTimeEditClickListener implements View.OnClickListener {

    final TimeEditClickListener parent;

    EmptyTimeEditClickListener(TimeEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
    }
}
