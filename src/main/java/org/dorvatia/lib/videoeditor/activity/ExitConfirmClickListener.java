/*
 * Confirm handler for the exit dialog. It runs the activity's onPostLaunch and then finishes the
 * activity.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

final class ExitConfirmClickListener
  implements View.OnClickListener
{
  final AlertDialog dialog;
  final VepVideoEditorActivity activity;
  
  ExitConfirmClickListener(VepVideoEditorActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // finish is reached whether onPostLaunch returns normally or throws any Exception or
    // Throwable, so the activity always closes. The dialog is dismissed only after that.
    try
    {
      this.activity.onPostLaunch();
      if (Build.VERSION.SDK_INT > 12) {
        this.activity.finish();
      } else {
        this.activity.finish();
      }
    }
    catch (Exception e)
    {
      this.activity.finish();
    }
    catch (Throwable t)
    {
      this.activity.finish();
    }
    this.dialog.dismiss();
  }
}
