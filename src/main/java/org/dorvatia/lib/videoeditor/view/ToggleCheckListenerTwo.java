/*
 * Each check change, in either direction, notifies the editor of an edit start and then animates
 * the base image; the checked flag plays no part.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.CompoundButton;

final class ToggleCheckListenerTwo  implements CompoundButton.OnCheckedChangeListener  {
    final  VeBaseEditView outer;

    ToggleCheckListenerTwo(VeBaseEditView veBaseEditView){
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
