/*
 * Toggles the time editor panel in VeTransEditView. A click while timeEditView is set calls
 * removeTimeEdit and stops. Otherwise a TimeEditView is created if needed, wired to its apply,
 * click, touch and close listeners, and added to the base_trans_view frame.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.edit.view.TimeEditView;
import org.dorvatia.lib.utils.DisplayUtils;

final class TransEditTimeClickListener implements View.OnClickListener {
    final VeTransEditView editView;

    TransEditTimeClickListener(VeTransEditView view) {
        this.editView = view;
    }

    @Override
    public void onClick(View view) {
        // This is the close path of the toggle; any non-null timeEditView takes it, whether or not
        // the panel is still attached.
        if (this.editView.timeEditView != null) {
            this.editView.removeTimeEdit();
            return;
        }
        this.editView.removeTimeEdit();

        if (this.editView.editListener != null) {
            this.editView.editListener.clearSelection();
        }

        if (this.editView.timeEditView == null) {
            this.editView.timeEditView = new TimeEditView(this.editView.context);
            this.editView.timeEditView.setListener(new TransEditTimeApplyListener(this));

            // An empty click listener and a touch listener that returns false are attached to the
            // panel itself.
            this.editView.timeEditView.setOnClickListener(new TransEditTimeNoopClickListener(this));
            this.editView.timeEditView.setOnTouchListener(new TransEditTimeTouchListener(this));

            View closeBtn = this.editView.timeEditView.findViewById(R.id.close_btn);
            if (closeBtn != null) {
                closeBtn.setOnClickListener(new TransEditTimeCloseListener(this));
            }
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.editView.timeEditView.getLayoutParams();
        if (params == null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 17 below is Gravity.CENTER.
            params = new FrameLayout.LayoutParams(-1, -2);
        }
        params.gravity = 17;
        // Centered, 90% of the screen width
        params.width = (int) ((DisplayUtils.getScreenWidth(this.editView.context) * 1.0f) * 0.9f);


        // On a 1080-pixel-wide screen the width above becomes (int)(1080 * 0.9) = 972. The panel
        // is added only if it is not already a child of the frame.
        if (((FrameLayout) this.editView.findViewById(R.id.base_trans_view)).indexOfChild(this.editView.timeEditView) < 0) {
            ((FrameLayout) this.editView.findViewById(R.id.base_trans_view)).addView(this.editView.timeEditView, params);
        }
    }

}
