package org.dorvatia.nsticker.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.dorvatia.lib.utils.Prefs;

final class BarNewIconClickListener implements View.OnClickListener {
    final VepNStickerBarView barView;

    BarNewIconClickListener(VepNStickerBarView vepNStickerBarView) {
        this.barView = vepNStickerBarView;
    }

    /**
     * Does nothing without a target activity. Otherwise it hides the badge, records the click and
     * opens the activity with the app name, for a result when the bar is in an activity.
     */
    public final void onClick(View view) {
        if (this.barView.targetActivityClass != null) {
            // 4 is INVISIBLE, so the badge keeps its layout space.
            this.barView.newIcon.setVisibility(View.INVISIBLE);
            Prefs.putPreference(this.barView.context, "xlb_stickerbar_new", "stickerbar_new_icon", "newicon_clicked");
            Intent intent = new Intent(this.barView.context, this.barView.targetActivityClass);
            intent.putExtra("appName", this.barView.appName);
            if (this.barView.context instanceof Activity) {
                ((Activity) this.barView.context).startActivityForResult(intent, VepNStickerBarView.REQUEST_CODE_STORE);
            } else {
                this.barView.context.startActivity(intent);
            }
        }

    }
}
