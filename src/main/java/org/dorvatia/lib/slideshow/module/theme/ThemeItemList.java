/*
 * Wraps the theme list; getItem returns null when the list is missing or the position is outside
 * it.
 */
package org.dorvatia.lib.slideshow.module.theme;

import java.util.List;

public final class ThemeItemList {
	List<ThemeItem> items;

	public final ThemeItem getItem(int position) {
		if (this.items != null && position >= 0 && position < this.items.size()) {
			return this.items.get(position);
		}
		return null;
	}
}
