package org.dorvatia.lib.videoeffect;

import android.view.View;

/**
 * Holds a single view reference.
 */
final class ViewHolder {

    private View view;

    public ViewHolder(View view) {
        this.view = view;
    }

}
