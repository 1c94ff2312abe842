/*
 * Contract through which the edit view's click handlers hand work to the host editor. It covers
 * applying durations, effects, transitions, placement ranges and background colours to resources;
 * reversing a clip; tracking the selected item; and lifecycle signals such as onEditStart, onSave,
 * dismiss and onRelease.
 */
package org.dorvatia.lib.videoeditor.view;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

public interface EditViewListener {

    void applyDuration(List<VeInputRes> itemList, float duration);

    void applyEffect(List<VeInputRes> itemList, int effectType, boolean applyToAll, boolean reverse);

    void applyTransition(List<VeInputRes> itemList, boolean applyToAll, int transitionType, int duration);

    void reverseVideo(VeInputRes item);

    /**
     * Receives the cut range reported by the video cut panel, together with the clip's full
     * duration.
     */
    void applyPlacement(VeInputRes item, int startTime, int endTime, int duration);

    void setBusy(boolean busy);

    void dismiss();

    void onEditStart();

    void selectItem(VeInputRes selectedItem);

    void onSave();

    void onRefresh();

    VeInputRes getSelectedItem();

    void onRelease();

    void setSelectedItems(List<VeInputRes> itemList, int effectType);

    /** The fit-background panel's colour: the background colour, or the border colour. */
    void setBackground(List<VeInputRes> itemList, boolean background, int color, int borderColor);
}
