/*
 * Relays range changes from the video cut panel to the editor's applyPlacement for the edit view's
 * current resource; it does nothing when no editor is attached.
 */
package org.dorvatia.lib.videoeditor.view;

final class ImageEditCallback implements VideoCutCallback {

    final ImageEditClickListener parent;

    ImageEditCallback(ImageEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCutRangeChanged(int startTime, int endTime, int duration) {
        if (parent.editView.editor != null) {
            parent.editView.editor.applyPlacement(parent.editView.currentRes, startTime, endTime, duration);
        }
    }
}
