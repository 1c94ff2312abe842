/*
 * Click handler that opens VeThemeSettingActivity from the theme material screen with an explicit
 * Intent that carries no extras and expects no result.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Intent;
import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    final VeThemeMaterialLib activity;
    SettingClickListener(VeThemeMaterialLib activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity,  VeThemeSettingActivity.class);
        activity.startActivity(intent);
    }
}
