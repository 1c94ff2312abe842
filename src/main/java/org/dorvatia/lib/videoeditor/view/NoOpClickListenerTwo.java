/*
 * Click handler that does nothing with a tap; setting it still makes the target view clickable.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class NoOpClickListenerTwo  implements View.OnClickListener {


    final  VeBaseEditView outer;

    NoOpClickListenerTwo(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onClick(View view) {//no op

    }
}
