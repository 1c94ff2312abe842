package com.pribelio.videoeffecs.activity;

import android.view.View;

final class DrawerCloseListener implements View.OnClickListener {

    final VHomeActivity activity;

    DrawerCloseListener(VHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes every open drawer of the layout, not only one side.
        activity.drawerLayout.closeDrawers();
    }
}
