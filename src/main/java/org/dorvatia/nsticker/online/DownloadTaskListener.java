/*
 * Reacts to the stages of a sticker download task on behalf of its panel. Progress values go to
 * the panel's listener, when one is set. A true result with a sticker present hides the loading
 * view, unzips the sticker, refreshes the ad lock and records the sticker's label, group name and
 * color style in preferences. Any exception in those steps, like an explicit failure, hides the
 * loading view and resets the panel's downloading state.
 */
package org.dorvatia.nsticker.online;

import java.util.zip.ZipException;

import org.dorvatia.lib.utils.Prefs;

final class DownloadTaskListener implements TaskCallback {
   final OnlineStickerPanel panel;

   DownloadTaskListener(OnlineStickerPanel panel) {
      this.panel = panel;
   }

   public final void onProgressUpdate(Integer... progress) {
      if(this.panel.listener != null) {
         // At least one progress value is expected; only the first is forwarded.
         this.panel.listener.onDownloadProgress(progress[0].intValue());
      }

   }

   public final void onPostExecute(Object result) {
      // The result must be a Boolean; false or a missing sticker leaves everything unchanged.
      if(((Boolean)result).booleanValue() && this.panel.sticker != null) {
         OnlineStickerPanel.hideLoading(this.panel);

         try {
            // keeps the ZipException handler below reachable
            if(false) {
               throw (ZipException)null;
            }

            // Unzipping runs first, so if it throws, the ad lock is not refreshed and no
            // preference is written.
            this.panel.sticker.unzip();
            this.panel.refreshAdLock();
            // Once the sticker is saved, prefs mark the label unlocked and map the group id to its
            // label and color style.
            Prefs.putPreference(this.panel.context, "ad_lock_manager", this.panel.sticker.getLabel() + "", "unlocked");
            Prefs.putPreference(this.panel.context, "group_names", "" + this.panel.sticker.getGroupId(), this.panel.sticker.getLabel() + "");
            Prefs.putPreference(this.panel.context, "sticker_colorstyle", "" + this.panel.sticker.getGroupId(), this.panel.sticker.getBackup2() + "");
         } catch (ZipException zipException) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(zipException);
            this.onFailure();
         } catch (Exception exception) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(exception);
            this.onFailure();
         }
      }

   }

   public final void onPreExecute() {
      OnlineStickerPanel.hideLoading(this.panel);
   }

   /**
    * A failed download hides the progress and may be tried again.
    */
   public final void onFailure() {
      OnlineStickerPanel.hideLoading(this.panel);
      OnlineStickerPanel.resetDownloading(this.panel);
   }
}
