/*
 * Empty marker type held as VeFilterBarView's callback; it declares no methods.
 */
package org.dorvatia.lib.videoeffect.view;

public interface FilterBarListener {
}
