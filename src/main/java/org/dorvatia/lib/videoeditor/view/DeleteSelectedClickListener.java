/*
 * Inserts copies of the selected resources into the session, each with mirrored and reversed
 * cleared, then dismisses the editor. A single selection is copied at its own index; several are
 * added in iteration order. Items of resType 3 or 4 are never copied, and null entries are
 * skipped. The editor's dismiss runs in every case, including when the session or list is missing
 * or the selection is empty.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class DeleteSelectedClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    DeleteSelectedClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        editView.removeOverlays();
        if (editView.session != null && editView.imageListView != null) {
            List list = editView.imageListView.getSelectedList();
            if (list != null && list.size() > 0) {
                int i;
                if (list.size() == 1) {
                    VeInputRes res = (VeInputRes) list.get(0);
                    if (res.resType != 3 && res.resType != 4) {
                        i = editView.session.indexOfRes(res);
                        // Clearing both flags means the copy carries neither state, whatever the
                        // original had.
                        VeInputRes selItem = res.copy();
                        selItem.mirrored = false;
                        selItem.reversed = false;
                        editView.session.insertRes(selItem, i);
                    }
                } else {
                    // The last resource is read once before the loop, and its reversed flag
                    // decides where every copy goes. The session's count grows as copies go in, so
                    // the insert index is recomputed on each pass.
                    VeInputRes item = editView.session.getRes(editView.session.getResCount() - 1);
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        VeInputRes image = (VeInputRes) it.next();
                        if (image != null) {
                            VeInputRes copyItem = image.copy();
                            copyItem.mirrored = false;
                            copyItem.reversed = false;
                            if (image.resType != 3) {
                                if (image.resType == 4) {
                                    continue;
                                }
                                // keep a reversed last item at the end
                                if (item != null) {
                                    boolean frontReversed = item.reversed;
                                    if (frontReversed) {
                                        // With a reversed last item, each copy goes at
                                        // getResCount() - 2. For example, with 5 resources the
                                        // first copy goes at index 3, and the next at index 4 once
                                        // the count is 6.
                                        editView.session.insertRes(copyItem, editView.session.getResCount() - 2);
                                        continue;
                                    }
                                }
                                editView.session.addRes(copyItem);
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(editView.context, "Please select one image or video, first!", Toast.LENGTH_SHORT).show();
            }
        }
        // Dismiss sits outside all the checks, so the editor closes after the toast path too.
        if (editView.editor != null) {
            editView.editor.dismiss();
        }
    }
}
