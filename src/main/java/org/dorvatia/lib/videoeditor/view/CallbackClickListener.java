/*
 * Forwards a click to the editor's onSave callback; with no editor attached, the click does
 * nothing.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {

    final VeBaseEditView editView;

    CallbackClickListener(VeBaseEditView editView) {
        this.editView = editView;
    }

    @Override
    public final void onClick(View v) {
        if (editView.editor != null) {
            editView.editor.onSave();
        }
    }
}
