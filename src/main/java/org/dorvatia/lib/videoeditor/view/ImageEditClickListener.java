/*
 * Toggles the video cut panel. A click while the panel exists closes overlays. Otherwise it
 * notifies the editor and picks the resource to cut from the selection. It then builds a
 * VideoCutView seeded with that resource's start, end and media duration, wires its handlers and
 * adds it to the toolbar container at screen width and container height. Range changes flow back
 * through ImageEditCallback to the editor, and the close button ends in removeOverlays.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.slideshow.R;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ImageEditClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    ImageEditClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        // A non-null effectView makes this click a close request.
        if (editView.effectView != null) {
            editView.removeOverlays();
        } else {
            int coverTime;
            int endTime;
            if (editView.editor != null) {
                editView.editor.onEditStart();
            }
            editView.removeOverlays();
            if (editView.imageListView != null) {
                List listSelect = editView.imageListView.getSelectedList();
                if (listSelect != null && listSelect.size() > 0) {
                    // currentRes is kept when it is in the selection; otherwise the last selected
                    // item replaces it. setCurrentRes is called only when the new item has resType
                    // 0.
                    if (editView.currentRes != null) {
                        if (!listSelect.contains(editView.currentRes)) {
                            editView.currentRes = (VeInputRes) listSelect.get(listSelect.size() - 1);
                            if (editView.currentRes != null && editView.currentRes.resType == 0) {
                                editView.setCurrentRes(editView.currentRes);
                            }
                        }
                    } else {
                        editView.currentRes = (VeInputRes) listSelect.get(listSelect.size() - 1);
                        if (editView.currentRes != null && editView.currentRes.resType == 0) {
                            editView.setCurrentRes(editView.currentRes);
                        }
                    }
                    // Only a resType 0 resource opens the panel; any other type, or a null item,
                    // gets a toast.
                    if (editView.currentRes == null || editView.currentRes.resType != 0) {
                        Toast.makeText(editView.context, "Please select an video, first!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (editView.currentRes != null && editView.currentRes.resType == 0) {
                            // Times are truncated to int. For example, startTime 2000, endTime 0
                            // and mediaDuration 8000 give a range of 2000 to 8000 after the check
                            // below.
                            coverTime = (int) editView.currentRes.startTime;
                            int duration = (int) editView.currentRes.mediaDuration;
                            endTime = (int) editView.currentRes.endTime;
                            // no valid end time set: use the whole clip
                            if (endTime <= coverTime) {
                                endTime = (int) editView.currentRes.mediaDuration;
                            }
                            editView.effectView = new VideoCutView(editView.context, coverTime, endTime, duration);
                            editView.effectView.setCallback(new ImageEditCallback(this));
                            editView.effectView.setOnClickListener(new EmptyPopupClickListener(this));
                            editView.effectView.setOnTouchListener(new EmptyPopupTouchListener(this));
                            if (editView.effectView.findViewById(R.id.close_btn) != null) {
                                editView.effectView.findViewById(R.id.close_btn).setOnClickListener(new PopupCloseClickListener(this));
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editView.effectView.getLayoutParams();
                            if (layoutParams == null) {
                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the lines below
                                // override both with screen width and container height.
                                layoutParams = new FrameLayout.LayoutParams(-1, -2);
                            }
                            layoutParams.gravity = Gravity.CENTER;
                            layoutParams.width = DisplayUtils.getScreenWidth(editView.context);
                            layoutParams.height = editView.toolbarContainer.getHeight();
                            // Adding only when absent keeps the panel from being attached twice.
                            if (editView.toolbarContainer.indexOfChild(editView.effectView) < 0) {
                                editView.toolbarContainer.addView(editView.effectView, layoutParams);
                            }
                        }
                    }
                }
            }
        }
    }
}
