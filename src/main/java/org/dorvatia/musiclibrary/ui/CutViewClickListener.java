/*
 * Click handler that tells the cut view's range listener the cut is confirmed, and does nothing
 * while no listener is set.
 */
package org.dorvatia.musiclibrary.ui;

import android.view.View;

final class CutViewClickListener implements View.OnClickListener {
    final VepMLMusicCutView cutView;

    CutViewClickListener(VepMLMusicCutView view) {
        this.cutView = view;
    }

    @Override
    public final void onClick(View view) {
        if (cutView.rangeListener != null) {
            cutView.rangeListener.onCutConfirmed();
        }
    }
}
