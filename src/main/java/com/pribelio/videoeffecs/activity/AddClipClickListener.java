/*
 * On a click, calls hideBottomPanels first, then shows bottom panel 1 only if effectDataSource
 * counts one or more items of type 1.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class AddClipClickListener implements View.OnClickListener {
    final VMainActivity activity;

    AddClipClickListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hideBottomPanels();
        if(this.activity.effectDataSource.countByType(1) > 0) {
            this.activity.showBottomPanel(1);
        }

    }
}
