/*
 * Handles the cancel button: tells the cut listener, if one is set, that the selection was
 * cleared, then resets the owning cut view.
 */
package org.belvonix.cut;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final VepMMVideoCutView view;
 
    CancelClickListener(VepMMVideoCutView ui) {
        this.view = ui;
    }
 
   
 
    @Override
    public void onClick(View arg0) {
        if (view.cutListener != null) {
        	view.cutListener.onSelectionCleared();
        }
        view.reset();
    }

}
