/*
 * Shared container of timeline stickers, split into three lists by StickerItem.type: 1 media, 2
 * text, any other value other. Id lookups search media, then text, then other, and stop at the
 * first match. Position lookups with type 0 treat the three lists as one sequence in that same
 * order. The single instance lives in StickerStoreHolder, and getInstance empties it on every
 * call, so a caller must fetch it once and keep the reference.
 */
package org.dorvatia.lib.slideshow.module.sticker;

import java.util.ArrayList;
import java.util.List;

public final class StickerStore {
  public static StickerStore getInstance() {
    StickerStore instance = StickerStoreHolder.instance;
    instance.clear();

    return instance;
  }

  List<StickerItem> mediaItems = new ArrayList<StickerItem>();
  List<StickerItem> textItems = new ArrayList<StickerItem>();
  private final List<StickerItem> otherItems = new ArrayList<StickerItem>();

  /**
   * Package-private, so code outside this package must use getInstance.
   */
  StickerStore() {
  }

  /**
   * 清除元素
   */
  public final void clear() {
    if (mediaItems != null) {
      mediaItems.clear();
    }

    if (textItems != null) {
      textItems.clear();
    }

    otherItems.clear();
  }

  /**
   * 添加元素
   *
   * @param item 当前元素
   */
  public final void add(StickerItem item) {
    if (item.type == 1) {
      if (mediaItems != null) {
        mediaItems.add(item);
      }
    } else if (item.type == 2) {
      if (textItems != null) {
        textItems.add(item);
      }
    } else {
      otherItems.add(item);
    }
  }

  /**
   * 删除指定项
   *
   * @param stickerId 元素ID
   * @return 已删除项
   */
  public final StickerItem removeById(int stickerId) {
    // Removes only the first item with this id; if ids repeat, later ones stay.
    if (mediaItems != null && mediaItems.size() > 0) {
      for (int i = 0; i < mediaItems.size(); i++) {
        StickerItem item = mediaItems.get(i);
        if (item.id == stickerId) {
          return mediaItems.remove(i);
        }
      }
    }

    if (textItems != null && textItems.size() > 0) {
      for (int i = 0; i < textItems.size(); i++) {
        StickerItem item = textItems.get(i);
        if (item.id == stickerId) {
          return textItems.remove(i);
        }
      }
    }

    if (otherItems.size() > 0) {
      for (int i = 0; i < otherItems.size(); i++) {
        StickerItem item = otherItems.get(i);
        if (item.id == stickerId) {
          return otherItems.remove(i);
        }
      }
    }

    return null;
  }

  /**
   * 在全部元素中获取指定位置项
   *
   * @param position 元素位置
   * @return 当前元素
   */
  public final StickerItem getById(int position) {
    // Takes a combined position across all three lists, not an id, exactly as getItemAt with type
    // 0.
    return this.getItemAt(position, 0);
  }

  /**
   * 获取指定位置项
   *
   * @param position 元素位置
   * @param type 0-全部 1-媒体 2-文字 3-其他
   * @return 指定元素
   */
  public final StickerItem getItemAt(int position, int type) {
    // Negative or out-of-range positions return null, and a type other than 1 to 3 acts as 0. For
    // example, with type 0 and 2 media, 3 text and 1 other item, position 4 is past media, becomes
    // 2, and returns textItems.get(2).
    StickerItem item = null;
    if (position >= 0) {
      if (type == 1) {
        if (mediaItems != null && position < mediaItems.size()) {
          item = mediaItems.get(position);
        }
      } else if (type == 2) {
        if (textItems != null && position < textItems.size()) {
          item = textItems.get(position);
        }
      } else if (type == 3) {
        if (position < otherItems.size()) {
          item = otherItems.get(position);
        }
      } else {
        if (mediaItems != null) {
          if (position < mediaItems.size()) {
            return mediaItems.get(position);
          }

          position -= mediaItems.size();
        }

        if (textItems != null) {
          if (position < textItems.size()) {
            return textItems.get(position);
          }

          position -= textItems.size();
        }

        if (position < otherItems.size()) {
          item = otherItems.get(position);
        }
      }
    }

    return item;
  }

  /**
   * 获取指定项
   *
   * @param stickerId 元素ID
   * @return 当前元素
   */
  public final StickerItem findById(int stickerId) {
    StickerItem item;
    if (mediaItems != null && mediaItems.size() > 0) {
      for (int i = 0; i < mediaItems.size(); i++) {
        item = mediaItems.get(i);
        if (item.id == stickerId) {
          return item;
        }
      }
    }

    if (textItems != null && textItems.size() > 0) {
      for (int i = 0; i < textItems.size(); i++) {
        item = textItems.get(i);
        if (item.id == stickerId) {
          return item;
        }
      }
    }

    if (otherItems.size() > 0) {
      for (int i = 0; i < otherItems.size(); i++) {
        item = otherItems.get(i);
        if (item.id == stickerId) {
          return item;
        }
      }
    }

    return null;
  }

  /**
   * 获取元素数目
   *
   * @return 元素数目
   */
  public final int getCount() {
    return countByType(0);
  }

  /**
   * 指定类型统计
   *
   * @param type 0-全部 1-媒体 2-文字 3-其他
   * @return 数量
   */
  public final int countByType(int type) {
    // Type values outside 1 to 3 count all three lists, matching getItemAt's combined indexing.
    int n = 0;
    if (type == 1) {
      if (mediaItems != null) {
        n = mediaItems.size();
      }
    } else if (type == 2) {
      if (textItems != null) {
        n = textItems.size();
      }
    } else if (type == 3) {
      n = otherItems.size();
    } else {
      if (mediaItems != null) {
        n = mediaItems.size();
      }

      if (textItems != null) {
        n += textItems.size();
      }

      n += otherItems.size();
    }

    return n;
  }
}
