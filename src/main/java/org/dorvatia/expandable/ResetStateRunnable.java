/*
 * When run, clears the item's animationRunning flag; its body matches ResetLockRunnable exactly.
 */
package org.dorvatia.expandable;

/**
 * <p>
 * 展開可状態に戻る為のランナブル<BR>
 * </p>
 */
final class ResetStateRunnable implements Runnable {
	final VepExExpandableLayoutItem item;
	
	ResetStateRunnable(final VepExExpandableLayoutItem item) {
		this.item = item;
	}
	
	public final void run() {
		item.animationRunning = false;
	}
}
