/*
 * Toggles animation for the clips selected in VeTransEditView's image list. Each click flips
 * animationEnabled, the selected state of the trans_animation_edit button, and the flipped field
 * of each selected clip's transition. removeTimeEdit is always called first. With nothing
 * selected, a toast appears and no state changes.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class TransEditAnimToggleListener implements View.OnClickListener {
    final VeTransEditView editView;

    TransEditAnimToggleListener(VeTransEditView view) {
        this.editView = view;
    }

    @Override
    public void onClick(View view) {
        this.editView.removeTimeEdit();
        if (this.editView.imageListView != null) {
            List<VeInputRes> list = this.editView.imageListView.getSelectedResList();
            if (list == null || list.size() <= 0) {
                Toast.makeText(this.editView.context, "Please select the image or video first!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Turning the flag off marks the button selected and sets flipped to false; turning it
            // on does the reverse. The button's selected state is therefore the inverse of
            // animationEnabled.
            if (this.editView.animationEnabled) {
                this.editView.animationEnabled = false;
                this.editView.findViewById(R.id.trans_animation_edit).setSelected(true);
                // Clips whose getTransition returns null are skipped.
                for (VepVideoImageRes res : list) {
                    SsTransRes trans = res.getTransition();
                    if (trans != null) {
                        trans.flipped = false;
                    }
                }
                // Returning here stops the enable branch below from undoing this click.
                return;
            }
            this.editView.animationEnabled = true;
            this.editView.findViewById(R.id.trans_animation_edit).setSelected(false);
            for (VepVideoImageRes res2 : list) {
                SsTransRes trans2 = res2.getTransition();
                if (trans2 != null) {
                    trans2.flipped = true;
                }
            }
        }
    }

}
