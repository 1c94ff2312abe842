/*
 * Posted through the view's handler; redraws the blinking caret's view there.
 */
package org.dorvatia.lib.edit;

final class InvalidateRunnable implements Runnable {
  final BlinkTask task;

  InvalidateRunnable(BlinkTask task) {
    this.task = task;
  }

  public final void run() {
    this.task.caret.view.invalidate();
  }
}
