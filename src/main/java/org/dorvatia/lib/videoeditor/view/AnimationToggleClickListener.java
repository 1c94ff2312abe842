/*
 * Toggles the edit view's shared timeEnabled flag and writes the opposite flag into the visible
 * field of every selected item. The animation button's selected state mirrors the change. When
 * nothing is selected, only a toast is shown.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;

final class AnimationToggleClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    AnimationToggleClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        // Overlays are dismissed before any toggle, even when the selection turns out to be empty.
        editView.removeOverlays();
        if (editView.imageListView != null) {
            List listSelect = editView.imageListView.getSelectedList();
            if (listSelect != null && listSelect.size() > 0) {
                VepVideoImageRes stResItem;
                // Enabled time means the button is unselected and items are visible; disabled
                // means the button is selected and items are hidden. The flag flips first, so one
                // click moves the button and all selected items to the same new state.
                if (editView.timeEnabled) {
                    editView.timeEnabled = false;
                    editView.findViewById(R.id.animation_imgView).setSelected(true);
                    for (Iterator iterator2 = listSelect.iterator(); iterator2.hasNext(); ) {
                        stResItem = (VepVideoImageRes) iterator2.next();
                        stResItem.visible = false;
                    }
                } else {
                    editView.timeEnabled = true;
                    editView.findViewById(R.id.animation_imgView).setSelected(false);
                    for (Iterator iterator3 = listSelect.iterator(); iterator3.hasNext(); ) {
                        stResItem = (VepVideoImageRes) iterator3.next();
                        stResItem.visible = true;
                    }
                }
            } else {
                Toast.makeText(editView.context, "Please select the image or video first!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
