/*
 * Any change of the check state, on or off, tells the editor an edit started and then runs the
 * base image animation; the checked value itself is ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.CompoundButton;

final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final  VeBaseEditView outer;

    ToggleCheckListener(VeBaseEditView veBaseEditView){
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
