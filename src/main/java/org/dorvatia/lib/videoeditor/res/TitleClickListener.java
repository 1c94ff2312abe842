/*
 * Counts rapid clicks on the title in the activity's clickCount and lastClickTime fields. On a
 * qualifying click it toggles ThemeManager2's server and toasts the resulting isTestServer value.
 */
package org.dorvatia.lib.videoeditor.res;

import android.view.View;
import android.widget.Toast;

final class TitleClickListener implements View.OnClickListener {
    final VeThemeMaterialLib activity;
    TitleClickListener(VeThemeMaterialLib activity) {
        this.activity = activity;
    }

    // ten quick clicks on the title switch the theme server
    @Override
    public final void onClick(View view) {
        long thisClickTime = System.currentTimeMillis();
        // A click counts only if it comes within 200 ms of the previous one. The first click of a
        // run resets the count to 0, so the toggle takes 11 clicks, each within 200 ms of the one
        // before.
        if (thisClickTime - activity.lastClickTime < 200) {
            activity.clickCount++;
            activity.lastClickTime = thisClickTime;
            if (activity.clickCount == 10) {
                // The count is reset so that a further run of rapid clicks can toggle the server
                // back.
                activity.clickCount = 0;
                ThemeManager2 presenter = ThemeManager2.getInstance();
                presenter.toggleServer(activity);
                Toast.makeText(activity,  "" + ThemeManager2.getInstance().isTestServer(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A slow click restarts the run from this click's time.
            activity.clickCount = 0;
            activity.lastClickTime = System.currentTimeMillis();
        }
    }
}
