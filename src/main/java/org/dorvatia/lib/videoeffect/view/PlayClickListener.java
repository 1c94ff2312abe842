/*
 * On click, resends the owner's current selectedColor through onSeekChanged when a listener
 * exists. It then always posts ShowControlsTask, which re-enables colorGallery focus.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    PlayClickListener(VideoBarView view) {
        this.owner = view;
    }

    final VideoBarView owner;

    @Override
    public final void onClick(View v) {
        if (this.owner.listener != null)
            this.owner.listener.onSeekChanged(this.owner.selectedColor);

        this.owner.handler.post(new ShowControlsTask(this));
    }

}
