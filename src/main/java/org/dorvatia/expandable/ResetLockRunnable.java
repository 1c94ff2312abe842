/*
 * When run, clears the item's animationRunning flag; it has the same single step as
 * ResetStateRunnable.
 */
package org.dorvatia.expandable;

/**
 * <p>
 * クリック抑止ロックを解除する為のランナブル<BR>
 * </p>
 */
final class ResetLockRunnable implements Runnable {
	final VepExExpandableLayoutItem item;
	
	ResetLockRunnable(final VepExExpandableLayoutItem item) {
		this.item = item;
	}
	
	public final void run() {
		item.animationRunning = false;
	}
}
