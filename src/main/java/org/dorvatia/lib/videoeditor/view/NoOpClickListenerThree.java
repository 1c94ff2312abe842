/*
 * Click handler with no effect; any view it is set on becomes clickable and swallows taps.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class NoOpClickListenerThree implements View.OnClickListener {

    final  VeBaseEditView outer;

    NoOpClickListenerThree(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onClick(View view) {
    }
}
