/*
 * Click listener that does nothing; setting it still makes the target view clickable, so taps stop
 * there.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    EmptyClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
    }
}
