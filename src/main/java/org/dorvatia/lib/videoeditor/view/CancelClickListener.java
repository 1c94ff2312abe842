/*
 * Forwards a click to the editor's release handler, and does nothing while the base view has no
 * editor.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final VeBaseEditView outer;
    CancelClickListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onClick(View view) {
        if(this.outer.editor != null) {
            this.outer.editor.onRelease();
        }
    }
}
