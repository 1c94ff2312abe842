/*
 * Asks the editor to reverse the last selected resource, but only when it has resType 0. Any other
 * type, a null entry or an empty selection shows a toast. A missing list view or editor is only
 * logged.
 */
package org.dorvatia.lib.videoeditor.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ReverseVideoClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    ReverseVideoClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        if (editView.imageListView == null || editView.editor == null) {
            Log.i("Test", "OnReverseVideoBtnClicked imgListView or mListener is null;");
            return;
        }
        List listSelect = editView.imageListView.getSelectedList();
        if (listSelect != null && listSelect.size() > 0) {
            // The last entry of the selected list is used even when several are selected; the
            // others are ignored.
            VeInputRes curSelItem = (VeInputRes) listSelect.get(listSelect.size() - 1);
            if (curSelItem == null || curSelItem.resType != 0) {
                Toast.makeText(editView.context, "Please select one video, first!", Toast.LENGTH_SHORT).show();
            } else {
                editView.editor.reverseVideo(curSelItem);
            }
        } else {
            Toast.makeText(editView.context, "Please select one video, first!", Toast.LENGTH_SHORT).show();
        }
    }
}
