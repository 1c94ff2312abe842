/*
 * Called by the strip's delete listener after an item's view has been removed.
 */
package org.dorvatia.lib.video.view;

/**
 * 图片选择监听器
 * 
 */
public interface ItemRemovedListener {
	 void onItemRemoved();
}
