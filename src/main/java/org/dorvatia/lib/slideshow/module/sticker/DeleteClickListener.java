/*
 * Click handler for a sticker row's delete area: while the adapter has a listener, it reads the
 * clicked view's string tag and parses it as an integer.
 */
package org.dorvatia.lib.slideshow.module.sticker;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

  final StickerControlAdapter adapter;

  DeleteClickListener(StickerControlAdapter adp) {
    adapter = adp;
  }

  @Override
  public final void onClick(View v) {
    if (adapter.listener != null) {
      String tags = (String) v.getTag();
      if (tags != null) {
        Integer.parseInt(tags);
      }
    }
  }
}
