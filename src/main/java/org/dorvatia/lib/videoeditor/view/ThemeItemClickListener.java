/*
 * Passes the clicked item's position from an AdapterView to VeVideoThemeView.access$1700. The
 * clicked view and the row id are ignored.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.AdapterView;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final VeVideoThemeView themeView;

    ThemeItemClickListener(VeVideoThemeView view) {
        this.themeView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VeVideoThemeView.access$1700(this.themeView, position);
    }

}
