package org.dorvatia.lib.slideshow.module.filtereffect;

/**
 * Layer control listener.
 */
public interface ControlListener {

    /**
     * Range changed.
     *
     * @param index index
     * @param start start position
     * @param end end position
     * @param byUser whether the change came from the user
     */
    void onRangeChanged(int index, float start, float end, boolean byUser);

    /**
     * Item delete.
     *
     * @param index index
     */
    void onItemDelete(int index);
}
