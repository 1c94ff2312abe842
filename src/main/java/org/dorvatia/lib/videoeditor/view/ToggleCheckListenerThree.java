/*
 * Whether the box is checked or cleared, the editor is told an edit started and the base image
 * animation then runs; the new state is not read.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.CompoundButton;

final class ToggleCheckListenerThree  implements CompoundButton.OnCheckedChangeListener {
    final  VeBaseEditView outer;

    ToggleCheckListenerThree(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if(this.outer.editor != null){
            this.outer.editor.onEditStart();
        }
        this.outer.animateBaseImage();
    }
}
