/*
 * Handles the confirm button: writes the chosen start and end into the media item, passes the item
 * to the cut listener, then resets the view.
 */
package org.belvonix.cut;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final VepMMVideoCutView view;
 
    ConfirmClickListener(VepMMVideoCutView ui) {
        this.view = ui;
    }
 
   
 
    @Override
    public void onClick(View arg0) {
        if (view.cutListener != null && view.mediaInfo != null) {
            if (view.mediaItem != null) {
                // A range covering the whole clip, from 0 to the full duration, is stored as
                // untrimmed with 0 and totalMs. Any other range is stored as trimmed with startMs
                // and endMs.
                if (view.startMs == 0 && view.endMs == view.mediaInfo.getDuration()) {
                	view.mediaItem.setTiming(false, 0, view.totalMs);
                } else {
                	view.mediaItem.setTiming(true, view.startMs, view.endMs);
                }
            }
            view.cutListener.onItemSelected(view.mediaItem);
        }
       
        // Runs whether or not a listener or media info exists.
        view.reset();
    }

}
