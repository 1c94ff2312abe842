/*
 * Closes overlays and, only while the edit toolbar is INVISIBLE, tells the editor that editing
 * starts. It then opens the image editor for the current selection, or shows a toast if nothing is
 * selected.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.Toast;

import java.util.List;

final class ConfirmClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    ConfirmClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        editView.removeOverlays();
        if (editView.editToolBar != null && editView.editToolBar.getVisibility() == View.INVISIBLE) {
            if (editView.editor != null) {
                editView.editor.onEditStart();
            }
            // onEditStart fires before the selection check, so the editor hears of it even when
            // only the toast follows.
            List list = editView.imageListView.getSelectedList();
            if (list != null && list.size() > 0) {
                VeBaseEditView.openImageEditor(editView);
            } else {
                Toast.makeText(editView.context, "Please select one image or video, first!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
