package org.dorvatia.lib.slideshow.module.filter.view;

/**
 * Listener.
 */
public interface EffectListener {
}
