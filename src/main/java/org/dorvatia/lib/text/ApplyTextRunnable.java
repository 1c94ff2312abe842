/*
 * Posted by showText. It puts existing text into the editor and clears adding, so finishEditing
 * then refreshes the current sticker instead of creating one.
 */
package org.dorvatia.lib.text;

final class ApplyTextRunnable implements Runnable {
    final VepInstaTextView2 owner;
    final StyledText text;

    ApplyTextRunnable(VepInstaTextView2 owner, StyledText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        owner.editTextView.setStyledText(text);
        owner.adding = false;
    }
}
