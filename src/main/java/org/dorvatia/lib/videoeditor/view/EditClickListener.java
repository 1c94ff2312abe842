/*
 * Forwards a click to the editor's refresh handler; clicks are ignored while the base view has no
 * editor.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final  VeBaseEditView outer;


    EditClickListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }


    @Override
    public final void onClick(View view) {
        if(this.outer.editor != null) {
            this.outer.editor.onRefresh();
        }
    }
}
