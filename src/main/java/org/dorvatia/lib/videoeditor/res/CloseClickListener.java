/*
 * Closes the theme settings screen by finishing the activity it holds.
 */
package org.dorvatia.lib.videoeditor.res;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final VeThemeSettingActivity activity;

  CloseClickListener(VeThemeSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
