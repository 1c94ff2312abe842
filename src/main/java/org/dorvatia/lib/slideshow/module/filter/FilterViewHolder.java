/*
 * Holds the image, label and image frame of one filter row, stored as the row's tag.
 */
package org.dorvatia.lib.slideshow.module.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FilterViewHolder {
  public ImageView image;
  public TextView name;
  public View layout;
}
