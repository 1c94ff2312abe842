/*
 * Handles video-tab clicks: highlights the clicked tab, resets the image tab to the normal bar
 * color, and notifies the top bar's listener.
 */
package org.belvonix.pick;

import android.view.View;
import android.widget.TextView;

import org.dorvatia.lib.belvonix.R;

final class TopBarVideoTabClickListener implements View.OnClickListener {
    final VepMMTopBarView topBar;

    TopBarVideoTabClickListener(VepMMTopBarView topBar) {
        super();
        this.topBar = topBar;
    }

    @Override
    public final void onClick(View v) {
        // Recolors only when the clicked view is a TextView; the listener is notified either way.
        if(v != null && (v instanceof TextView)) {
            ((TextView)v).setTextColor(this.topBar.getResources().getColor(R.color.theme_assistant_color));
            ((TextView)this.topBar.findViewById(R.id.tv_top_image)).setTextColor(this.topBar.getResources().getColor(R.color.album_bar_text_color));
        }

        // A null listener just skips the callback.
        if(this.topBar.listener != null) {
            this.topBar.listener.onVideoTab();
        }
    }
}
