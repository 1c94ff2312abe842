/*
 * Click handler for the theme material screen's back button: it reports RESULT_CANCELED and then
 * finishes the activity.
 */
package org.dorvatia.lib.videoeditor.res;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VeThemeMaterialLib activity;
    BackClickListener(VeThemeMaterialLib activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The result is set before finish so that it is delivered to the caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
