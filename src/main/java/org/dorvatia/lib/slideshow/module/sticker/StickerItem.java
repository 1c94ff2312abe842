/*
 * Mutable record for one sticker: its resource, sticker object, kind, id and time range as
 * fractions that the adapter multiplies by the duration.
 */
package org.dorvatia.lib.slideshow.module.sticker;

import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.nsticker.core.Sticker;

public final class StickerItem {
  public TypedResItem data;
  public Sticker content;
  public boolean needsRefresh = false;
  // 1-媒体, 2-文字
  public int type = 1;
  public int id = 0;
  public int trackIndex = 0;
  public int trackKind = 0;
  // 时间范围比例
  public float startRatio = 0f;

  public float endRatio = 1f;
}
