/*
 * Timer task toggling caret visibility each period, then posting a redraw to the view's handler
 * when blinking is enabled.
 */
package org.dorvatia.lib.edit;

import java.util.TimerTask;

final class BlinkTask extends TimerTask {
  final CaretController caret;

  BlinkTask(CaretController caret) {
    this.caret = caret;
  }

  public final void run() {

    caret.cursorVisible = !caret.cursorVisible;

    if (caret.blinkEnabled && this.caret.view != null) {
      this.caret.view.getHandler().post(new InvalidateRunnable(this));
    }

  }
}
