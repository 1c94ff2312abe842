/*
 * Handles the time editor's close button by removing the TimeEditView from the base_trans_view
 * frame when it is a child there.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;

final class TransEditTimeCloseListener implements View.OnClickListener {
    final TransEditTimeClickListener owner;

    TransEditTimeCloseListener(TransEditTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The timeEditView field stays set, so the next time-button click takes the
        // removeTimeEdit-and-return path instead of reopening the panel.
        if (this.owner.editView.timeEditView != null && ((FrameLayout) this.owner.editView.findViewById(R.id.base_trans_view)).indexOfChild(this.owner.editView.timeEditView) >= 0) {
            ((FrameLayout) this.owner.editView.findViewById(R.id.base_trans_view)).removeView(this.owner.editView.timeEditView);
        }
    }

}
