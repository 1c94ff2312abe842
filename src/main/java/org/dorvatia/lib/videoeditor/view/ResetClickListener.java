/*
 * On click, clears the edit view's overlays, reaching that view through the enclosing add-clip
 * listener's editView field.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final AddClipClickListener outer;

    ResetClickListener(AddClipClickListener addClipClickListener){
        outer = addClipClickListener;
    }


    @Override
    public final void onClick(View view) {
        outer.editView.removeOverlays();
    }
}
