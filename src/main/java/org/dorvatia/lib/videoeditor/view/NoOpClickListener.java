/*
 * Click handler that takes no action; a view given it becomes clickable and consumes taps.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener{

    final  VeBaseEditView outer;

    NoOpClickListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onClick(View view) {
    }
}
