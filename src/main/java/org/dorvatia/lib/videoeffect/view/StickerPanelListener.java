/*
 * Base class with empty methods; a subclass overrides only the sticker panel events it needs.
 */
package org.dorvatia.lib.videoeffect.view;

public class StickerPanelListener {
    public void onEffectChanged(int position, float duration, float timelinePosition, boolean moving) {
    }

    public void onAddClick() {
    }

    public void onOkClick() {
    }

}
