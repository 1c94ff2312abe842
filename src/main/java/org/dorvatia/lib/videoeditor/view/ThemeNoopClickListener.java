/*
 * Click listener that does nothing; it only keeps the VeVideoThemeView it was created with.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class ThemeNoopClickListener implements View.OnClickListener {
    final VeVideoThemeView themeView;

    ThemeNoopClickListener(VeVideoThemeView view) {
        this.themeView = view;
    }

    @Override
    public void onClick(View view) {
    }

}
