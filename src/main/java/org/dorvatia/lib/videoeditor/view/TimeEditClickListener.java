/*
 * Toggles the time edit panel. A click while the panel exists closes overlays. Otherwise the
 * editor is told that editing starts, and the panel is created once with TimeEditCallback, no-op
 * click and touch handlers and a close handler. It is then added to the toolbar container at
 * screen width and container height.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.dorvatia.lib.slideshow.module.edit.view.TimeEditView;
import org.dorvatia.lib.utils.DisplayUtils;

final class TimeEditClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    TimeEditClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        // A non-null timeEditView makes the click a close request.
        if (editView.timeEditView != null) {
            editView.removeOverlays();
        } else {
            editView.removeOverlays();
            if (editView.editor != null) {
                editView.editor.onEditStart();
            }
            if (editView.timeEditView == null) {
                editView.timeEditView = new TimeEditView(editView.context);
                editView.timeEditView.setListener(new TimeEditCallback(this));
                editView.timeEditView.setOnClickListener(new EmptyTimeEditClickListener(this));
                editView.timeEditView.setOnTouchListener(new EmptyTimeEditTouchListener(this));
                if (editView.timeEditView.findViewById(R.id.close_btn) != null) {
                    editView.timeEditView.findViewById(R.id.close_btn).setOnClickListener(new TimeEditCloseClickListener(this));
                }
            }
            // Layout values are set on every open, so the panel takes the container's current
            // height each time.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editView.timeEditView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(-1, -2);
            }
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = DisplayUtils.getScreenWidth(editView.context);
            layoutParams.height = editView.toolbarContainer.getHeight();
            // Adding only when absent avoids attaching a child that already has this parent, which
            // the framework rejects.
            if (editView.toolbarContainer.indexOfChild(editView.timeEditView) < 0) {
                editView.toolbarContainer.addView(editView.timeEditView, layoutParams);
            }
        }
    }
}
