/*
 * Receives add clicks and sticker range changes from StickerControlView.
 */
package org.dorvatia.lib.videoeffect.view;

public interface StickerCallback {
    public void onAddClick();

    public void onEffectChanged(int position, float duration, float timelinePosition, boolean moving);
}
