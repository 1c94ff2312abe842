/*
 * VepChooseScrollView.addItem posts this with a 150 ms delay, so the new child has been laid out
 * before scrollToLast reads its edge.
 */
package org.dorvatia.lib.video.view;

/**
 *
 * 定时执行滚动到最后任务
 *
 */
final class ScrollToEndTask implements Runnable {

    final VepChooseScrollView scrollView;

    /**
     * @param scrollView
     */
    ScrollToEndTask(VepChooseScrollView scrollView) {
		this.scrollView = scrollView;
    }
    public void run() {
        scrollView.scrollToLast();
    }
}
