/*
 * Handles a tap on the panel's download button. Without a network connection it shows a short
 * toast. Otherwise, if the panel has a listener, it shows the loading view and passes the sticker
 * and its label to the listener's onDownloadFinished.
 */
package org.dorvatia.nsticker.online;

import android.view.View;
import android.widget.Toast;

import org.dorvatia.musiclibrary.utils.OkHttpUtils;

final class NetworkDownloadClickListener implements View.OnClickListener {
   final OnlineStickerPanel panel;

   NetworkDownloadClickListener(OnlineStickerPanel panel) {
      this.panel = panel;
   }

   public final void onClick(View view) {
      if(OkHttpUtils.isNetworkAvailable(this.panel.context)) {
         if(this.panel.listener != null) {
            OnlineStickerPanel.showLoading(this.panel);
            this.panel.listener.onDownloadFinished(this.panel.sticker.getLabel(), this.panel.sticker);
         }
      } else {
         Toast.makeText(this.panel.context, "please connect to the network !", Toast.LENGTH_SHORT).show();
      }

   }
}
