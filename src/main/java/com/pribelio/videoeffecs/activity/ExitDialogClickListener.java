/*
 * Handles a dialog button by running the activity helper and finishing the activity. It also
 * finishes the activity when the helper throws any Exception or Error, and dismisses the dialog
 * afterwards.
 */
package com.pribelio.videoeffecs.activity;

import android.content.DialogInterface;
import android.os.Build;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

  final VMagicActivity activity;

  ExitDialogClickListener(VMagicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    try {
      activity.runActivityHelper();
      if (Build.VERSION.SDK_INT > 12) {
        activity.finish();
      } else {
        activity.finish();
      }
    } catch (Exception e) {
      activity.finish();
    } catch (Throwable e) {
      activity.finish();
    }
    dialog.dismiss();
  }
}
