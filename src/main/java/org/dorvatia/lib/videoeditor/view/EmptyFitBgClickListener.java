/*
 * Click handler for the fit-background panel that takes no action; registering it makes the panel
 * clickable, so taps on it stop there.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class EmptyFitBgClickListener implements View.OnClickListener {
    final ResourcePanelClickListener outer;

    EmptyFitBgClickListener(ResourcePanelClickListener resourcePanelClickListener){
        outer = resourcePanelClickListener;
    }


    @Override
    public final void onClick(View view) {

    }
}
