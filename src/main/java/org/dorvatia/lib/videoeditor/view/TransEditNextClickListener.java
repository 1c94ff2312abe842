/*
 * Advances the transition editor to the clip after the current one. It settles on a current clip,
 * finds its index in the session, and asks the session to load the bitmap at index + 1.
 * TransEditImageLoadListener completes the step. Loading is switched on only when a next clip
 * exists.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class TransEditNextClickListener implements View.OnClickListener {
    final VeTransEditView editView;

    TransEditNextClickListener(VeTransEditView view) {
        this.editView = view;
    }

    @Override
    public void onClick(View view) {
        this.editView.removeTimeEdit();
        // Continues only when the image list exists and is INVISIBLE. Any other visibility ends
        // the click after removeTimeEdit.
        if (this.editView.imageListView == null || this.editView.imageListView.getVisibility() != View.INVISIBLE || this.editView.imageListView == null) {
            return;
        }
        if (this.editView.editListener != null) {
            this.editView.editListener.clearSelection();
        }
        List<VeInputRes> selectList = this.editView.imageListView.getSelectedResList();
        if (selectList == null || selectList.size() <= 0) {
            Toast.makeText(this.editView.context, "Please select one image or video, first!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The host's current clip takes priority. If the host has none, the last item selected in
        // the list is used instead.
        this.editView.inputRes = this.editView.editListener != null ? this.editView.editListener.getCurrentRes() : null;
        VeInputRes lastRes = null;
        if (this.editView.imageListView != null) {
            List<VeInputRes> selectedList = this.editView.imageListView.getSelectedResList();
            if (selectedList != null && selectedList.size() > 0) {
                lastRes = selectedList.get(selectedList.size() - 1);
            }
        }
        if (this.editView.inputRes != null) {
            // When the host's clip differs from the last selected item, the list scrolls to the
            // host clip's index, and the host clip stays current.
            if (!(lastRes == null || this.editView.inputRes == lastRes)) {
                int currentIndex = this.editView.session.indexOfRes(this.editView.inputRes);
                this.editView.imageListView.scrollToPosition(currentIndex);
            }
        } else if (lastRes != null) {
            this.editView.inputRes = lastRes;
        }
        // Reached only when neither the host nor the list supplied a clip.
        if (this.editView.inputRes == null) {
            Toast.makeText(this.editView.context, "Please select one image or video, first!", Toast.LENGTH_SHORT).show();
            return;
        }
        int currentIndex = this.editView.session.indexOfRes(this.editView.inputRes);
        // Example: if the current clip is at index 2, the clip at index 3 is requested. Only a
        // non-null result starts a load, so the final clip loads nothing.
        VeInputRes nextRes = this.editView.session.getRes(currentIndex + 1);
        if (nextRes != null) {
            if (this.editView.editListener != null) {
                this.editView.editListener.setLoading(true);
            }
            this.editView.session.loadBitmap(this.editView.context.getApplicationContext(), nextRes, new TransEditImageLoadListener(this), true);
        }
    }

}
