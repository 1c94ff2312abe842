/*
 * Applies a duration value from the time edit panel to resources, then refreshes the list view; it
 * needs both an editor and a list view.
 */
package org.dorvatia.lib.videoeditor.view;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.slideshow.module.edit.view.OnValueChangedListener;

final class TimeEditCallback implements OnValueChangedListener {

    final TimeEditClickListener parent;

    TimeEditCallback(TimeEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onValueChanged(boolean fromUser, float value) {
        if (parent.editView.editor != null && parent.editView.imageListView != null) {
            List cellList = parent.editView.imageListView.getSelectedList();
            // A change marked fromUser applies to every resource in the session; other changes
            // apply only to the selection. An empty list shows a toast, and a null one is only
            // logged.
            if (fromUser) {
                cellList = parent.editView.session.getResList();
            }
            if (cellList != null) {
                if (cellList.size() != 0) {
                    parent.editView.editor.applyDuration(cellList, value);
                    parent.editView.imageListView.notifyDataChanged();
                } else {
                    Toast.makeText(parent.editView.context, "Please select one !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("SlideShow", "BaseEditView imgListView.getSelectList is null!!!");
            }
        }
    }
}
