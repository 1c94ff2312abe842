/*
 * Forwards a click to the theme view's effectCallback as onRefresh rather than onDismiss. With no
 * callback set, the click is ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class ThemeBackClickListener implements View.OnClickListener {
    final VeVideoThemeView themeView;

    ThemeBackClickListener(VeVideoThemeView view) {
        this.themeView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.themeView.effectCallback != null) {
            this.themeView.effectCallback.onRefresh();
        }
    }

}
