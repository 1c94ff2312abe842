/*
 * Forwards a click to the theme view's effectCallback as onDismiss. When no callback is set, the
 * click is ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class ThemeApplyClickListener implements View.OnClickListener {
    final VeVideoThemeView themeView;

    ThemeApplyClickListener(VeVideoThemeView view) {
        this.themeView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.themeView.effectCallback != null) {
            this.themeView.effectCallback.onDismiss();
        }
    }

}
