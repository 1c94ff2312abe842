package com.pribelio.videoeffecs.activity;

import android.view.View;

final class MagicClickListener implements View.OnClickListener {

    final VMagicActivity activity;

    MagicClickListener(VMagicActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts like Back: it first hides whatever bottom panel is showing, and it asks to exit only
     * when nothing is left to hide.
     */
    @Override
    public final void onClick(View v) {
        if (activity.bottomContainer.getChildCount() > 0) {
            if (activity.bottomContainer.getChildCount() == 1) {
                // A lone, visible edit fragment is hidden by a transaction; if it is already
                // hidden, the exit dialog is shown.
                if (activity.bottomContainer.getChildAt(0) == activity.editFragment.getView()) {
                    if (!activity.editFragment.isHidden()) {
                        activity.getSupportFragmentManager().beginTransaction().hide(activity.editFragment).commit();
                        return;
                    }
                } else {
                    activity.hideBottomPanels();
                    return;
                }
            } else {
                activity.hideBottomPanels();
                return;
            }
        }
        activity.showExitDialog();
    }
}
