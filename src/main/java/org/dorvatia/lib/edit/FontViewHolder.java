/*
 * Holds a row's two font name views so recycled rows skip lookups.
 */
package org.dorvatia.lib.edit;

import android.widget.TextView;

final class FontViewHolder {
  public TextView firstNameView;
  public TextView secondNameView;
}
