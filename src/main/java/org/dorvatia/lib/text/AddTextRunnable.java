/*
 * Posted by VepInstaTextView2.addText, after the reveal runnable, to load a new empty StyledText
 * into the editor if the editor still exists when this task runs.
 */
package org.dorvatia.lib.text;

final class AddTextRunnable implements Runnable {
    final VepInstaTextView2 owner;
    final StyledText text;

    AddTextRunnable(VepInstaTextView2 owner, StyledText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        // The editor may be removed and set to null by finishEditing or dismissEditing before this
        // posted task runs.
        if (owner.editTextView != null) {
            try {
                if (owner.doneListener != null) {
                    DoneListener doneListener = owner.doneListener;
                }

                // Any exception from setStyledText is logged.
                owner.editTextView.setStyledText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
