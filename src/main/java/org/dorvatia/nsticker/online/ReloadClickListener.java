/*
 * Click handler that delegates entirely to OnlineStickerPanel.reload for its panel.
 */
package org.dorvatia.nsticker.online;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
   final OnlineStickerPanel panel;

   ReloadClickListener(OnlineStickerPanel panel) {
      this.panel = panel;
   }

   public final void onClick(View view) {
      OnlineStickerPanel.reload(this.panel);
   }
}
