package org.dorvatia.lib.slideshow.module.filtereffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Store effects.
 */
public final class SpecialEffectStore {
    /**
     * effect list.
     */
    List<SpecialEffectRes> effects;

    /**
     * Instantiates a new {@link SpecialEffectStore} instance.
     */
    public SpecialEffectStore() {
        effects = new ArrayList<>();
    }

    /**
     * Adds.
     *
     * @param element effect resource
     */
    public final void add(SpecialEffectRes element) {
        // Null elements are ignored. Duplicates are allowed.
        if (element == null || effects == null) {
            return;
        }

        effects.add(element);
    }

    /**
     * Remove all effects.
     */
    public final void clear() {
        if (effects == null) {
            return;
        }

        effects.clear();
    }

    /**
     * Remove an effect.
     *
     * @param index delete item's index
     * @return effect resource
     */
    public final SpecialEffectRes remove(int index) {
        // An out-of-range index returns null and leaves the list unchanged. A valid removal shifts
        // later effects down by one.
        if (effects == null || index < 0 || index >= effects.size()) {
            return null;
        }

        // remove it from list.
        return effects.remove(index);
    }

    /**
     * Gets filter by index
     *
     * @param i index
     * @return filter resource
     */
    public final SpecialEffectRes get(int i) {
        // An out-of-range index returns null instead of throwing.
        return effects == null || i < 0 || i >= effects.size() ?
                null : effects.get(i);
    }

    /**
     * Gets the effects' size.
     *
     * @return effect's size.
     */
    public final int size() {
        return effects == null ? 0 : effects.size();
    }

}
