/*
 * Callbacks for item swaps, drag end and data changes during drag-sorting.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

public interface DragListener {
	
	public void onItemSwitched(int fromPosition, int toPosition);
	public void onDragFinished();
	public void onDataChanged();
	
}
