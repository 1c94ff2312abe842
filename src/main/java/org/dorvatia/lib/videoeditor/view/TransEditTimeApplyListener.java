/*
 * Receives the value chosen in the time editor, applies it as a transition duration through
 * editListener, then refreshes the image list.
 */
package org.dorvatia.lib.videoeditor.view;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.slideshow.module.edit.view.OnValueChangedListener;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class TransEditTimeApplyListener implements OnValueChangedListener {
    final TransEditTimeClickListener owner;

    TransEditTimeApplyListener(TransEditTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(boolean applyAll, float value) {
        // Both editListener and imageListView must exist; without either, the value is dropped
        // with no message.
        if (this.owner.editView.editListener != null && this.owner.editView.imageListView != null) {
            List<VeInputRes> selectList = this.owner.editView.imageListView.getSelectedResList();
            // applyAll replaces the list's selection with every clip in the session.
            if (applyAll) {
                selectList = this.owner.editView.session.getResList();
            }
            if (selectList != null) {
                // An empty list shows a toast and applies nothing. A null list only logs an error.
                if (selectList.size() == 0) {
                    Toast.makeText(this.owner.editView.context, "Please select one !", Toast.LENGTH_SHORT).show();
                } else {
                    this.owner.editView.editListener.applyTransitionWithDuration(selectList, value);
                    this.owner.editView.imageListView.refresh();
                }
            } else {
                Log.e("SlideShow", "BaseEditView imgListView.getSelectList is null!!!");
            }
        }
    }

}
