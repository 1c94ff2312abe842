/*
 * Declares no methods; ThemeItemClickListener only checks that one has been set before it selects
 * a row.
 */
package org.dorvatia.lib.slideshow.module.theme;

public interface ThemeSelectListener {
}
