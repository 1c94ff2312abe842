/*
 * Turns an array of display labels into the matching SsTransRes entries of the shared
 * TransResItemManager catalogue, keeping label order; a label with no match leaves null in that
 * slot.
 */
package org.dorvatia.lib.slideshow.module.trans;

import android.content.Context;

public final class TransResList {
	private SsTransRes[] items;
	
	public TransResList(Context context, CharSequence[] strings) {
		this.items = new SsTransRes[strings.length];

		for(int i = 0; i < this.items.length; ++i) {
			CharSequence s = strings[i];
			TransResItemManager transResManager = TransResItemManager.getInstance(context);
			SsTransRes transRes = transResManager.findByLabel(context, (String) s);
			this.items[i] = transRes;
		}
	}
	
	public final SsTransRes getItem(int index) {
		if (this.items != null && index < this.items.length) {
			return this.items[index];
		}
		
		return null;
	}
	
	public final SsTransRes[] getItems() {
		return this.items;
	}
}
