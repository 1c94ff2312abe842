/*
 * On click, passes the fragment's own resources list, not a copy, to its listener; nothing happens
 * without a listener.
 */
package com.pribelio.videoeffecs.ui;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final MediaListFragment fragment;

    ConfirmClickListener(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onItemsChanged(this.fragment.resources);
        }
    }
}
