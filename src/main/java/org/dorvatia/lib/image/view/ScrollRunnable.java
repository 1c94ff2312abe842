/*
 * Defers a scrollToEnd call on the selected-items scroll view until this runnable runs.
 */
package org.dorvatia.lib.image.view;

final class ScrollRunnable implements Runnable {
	final VepImgSelectedScrollView scrollView;

	ScrollRunnable(VepImgSelectedScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void run() {
		this.scrollView.scrollToEnd();
	}
}
