/*
 * Empty click listener set on the TimeEditView itself; clicks on the panel trigger nothing here.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class TransEditTimeNoopClickListener implements View.OnClickListener {
    final TransEditTimeClickListener owner;

    TransEditTimeNoopClickListener(TransEditTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
