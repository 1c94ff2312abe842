/*
 * Hides the touch image, then settles which resource is current and reports it through the
 * editor's selectItem.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class SelectItemClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    SelectItemClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        if (editView.imageTouchView != null) {
            editView.imageTouchView.setVisibility(View.INVISIBLE);
            editView.imageTouchView.requestLayout();
        }
        if (editView.editor != null) {
            VeInputRes item = null;
            // The editor's selection wins. If the list's last selected item differs from it, the
            // list scrolls to the editor's item at its session index.
            editView.currentRes = editView.editor.getSelectedItem();
            VeInputRes listRes;
            if (editView.imageListView != null) {
                List list = editView.imageListView.getSelectedList();
                if (list != null && list.size() > 0) {
                    listRes = (VeInputRes) list.get(list.size() - 1);
                    item = listRes;
                }
            }
            if (editView.currentRes != null) {
                if (item != null && editView.currentRes != item) {
                    int position = editView.session.indexOfRes(editView.currentRes);
                    editView.imageListView.scrollToPosition(position);
                }
            } else {
                // Only when the editor has no selection does the list's last selected item become
                // current; it stays null if the list is empty or missing.
                editView.currentRes = item;
            }
            editView.editor.selectItem(editView.currentRes);
        }
    }
}
