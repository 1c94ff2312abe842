package com.pribelio.videoeffecs.activity;

import android.view.Gravity;
import android.view.View;

final class DrawerOpenListener implements View.OnClickListener {

    final VHomeActivity activity;

    DrawerOpenListener(VHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the drawer at the start edge, which is left in left-to-right layouts.
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
