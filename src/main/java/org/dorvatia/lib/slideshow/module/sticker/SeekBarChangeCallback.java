/*
 * Forwards a row seek bar's range changes to the adapter's StickerSeekListener, using the bar's
 * active thumb as the index. getView sets that thumb to the row position; with no listener set,
 * the change is dropped.
 */
package org.dorvatia.lib.slideshow.module.sticker;

import org.dorvatia.lib.slideshow.view.OnRangeChangedListener;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

final class SeekBarChangeCallback implements OnRangeChangedListener {
  final StickerControlAdapter adapter;

  SeekBarChangeCallback(StickerControlAdapter adp) {
    adapter = adp;
  }

  @Override
  public final void onRangeChanged(SsDoubleSeekBar2 b, float startValue, float endValue, boolean userTracking) {
    if (adapter.listener != null) {
      int curIndex = b.getActiveThumb();
      adapter.listener.onRangeChanged(curIndex, startValue, endValue, userTracking);
    }
  }
}
