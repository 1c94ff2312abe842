/*
 * Click listener whose onClick does nothing; it only keeps the AddClipClickListener it was built
 * with.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class BgNoopClickListener implements View.OnClickListener {
    final AddClipClickListener listener;

    BgNoopClickListener(AddClipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    }

}
