/*
 * List adapter that shows the stickers of one type from a StickerStore as rows, each with a
 * two-thumb seek bar for the sticker's time range, a thumbnail and a delete area. setStore and
 * setDuration must be called before the list binds rows; without a store, getCount is zero and
 * getView returns null. Seek changes go out through SeekBarChangeCallback to the
 * StickerSeekListener, and delete clicks go through DeleteClickListener. Handle and thumbnail
 * bitmaps are shared across rows and cached. release() recycles them and drops the context, after
 * which getView returns null.
 */
package org.dorvatia.lib.slideshow.module.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.bitmap2.ResourceBitmapLoader;
import org.dorvatia.lib.res.ResourceType;
import org.dorvatia.lib.res.TypedResItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.gif.GifSticker;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;
import org.dorvatia.lib.slideshow.view.SsMyImageView;
import org.dorvatia.nsticker.core.Sticker;

/**
 * 列表适配器
 */
public final class StickerControlAdapter extends BaseAdapter {

  private int selectedIndex = -1;
  private View selectedView = null;
  private Context context = null;
  private List<View> rowViews = new ArrayList<>();
  /**
   * Package-visible so the row callbacks can check it; while it is null, seek and delete events
   * are dropped.
   */
  StickerSeekListener listener = null;
  private Bitmap leftHandle = null;
  private Bitmap rightHandle = null;
  /**
   * Thumbnails keyed by label plus path for media stickers and by "text:<id>" for text stickers;
   * entries are recycled when a text sticker is refreshed and in release().
   */
  private Map<String, Bitmap> thumbnailCache = new HashMap<String, Bitmap>();
  StickerStore store = null;
  private int duration = 0;
  /**
   * Store type passed to countByType and getItemAt: 1 media, 2 text, 3 other, any other value all;
   * it defaults to media.
   */
  private int storeType = 1;
  private boolean deleteVisible = false;

  public StickerControlAdapter(Context ctx) {
    this.context = ctx;
  }

  public final void setListener(StickerSeekListener onChanged) {
    listener = onChanged;
  }

  public final void setStore(StickerStore store, int type) {
    this.store = store;
    this.storeType = type;
  }

  public final void setDuration(int d) {
    duration = d;
  }

  @Override
  public int getCount() {
    return store != null ? store.countByType(this.storeType) : 0;
  }

  @Override
  public Object getItem(int i) {
    return store != null ? store.getItemAt(i, this.storeType) : null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (context == null || store == null) {
      return null;
    }
    View rowView = convertView;
    if (rowView == null) {
      rowView = LayoutInflater.from(context).inflate(R.layout.ve_view_sticker_control_list_row, parent, false);
      rowViews.add(rowView);
    }

    StickerItem trackItem = (StickerItem) this.getItem(position);

    // Both handle bitmaps are decoded once and shared by every row, and they are decoded again if
    // release() or other code has recycled them.
    if (leftHandle == null || leftHandle.isRecycled()) {
      leftHandle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ve_ss_cut_left);
    }

    if (rightHandle == null || rightHandle.isRecycled()) {
      rightHandle = BitmapFactory.decodeResource(context.getResources(), R.drawable.ve__cut_right);
    }
    SsDoubleSeekBar2 skm = (SsDoubleSeekBar2) rowView.findViewById(R.id.sticker_control_row_seekbar);
    if (skm != null) {
      // The row position is stored as the active thumb so SeekBarChangeCallback can report it as
      // the index.
      skm.setActiveThumb(position);
      skm.setMaxProgress(duration);
      if (trackItem != null) {
        // The ratios are scaled to the bar's range and truncated. For example, startRatio 0.25 and
        // endRatio 0.5 with duration 8000 give 2000 to 4000.
        skm.setProgressRange((int) (trackItem.startRatio * duration), (int) (trackItem.endRatio * duration));
      }

      skm.enableTimeLabels();
      skm.setThumbBitmaps(leftHandle, rightHandle);
      skm.setListener(new SeekBarChangeCallback(this));
      skm.invalidate();
    }

    SsMyImageView imageView = (SsMyImageView) rowView.findViewById(R.id.sticker_control_row_img);

    if (imageView != null && trackItem != null) {
      // Clearing Glide's request first stops a GIF load started for this row's previous position
      // from later landing in the reused view.
      com.bumptech.glide.Glide.with(this.context).clear(imageView);
      imageView.setImageBitmap(null);

      if (trackItem.type == 1) {
        // Type 1 items must carry the sticker bar's TypedResItem in data.
        TypedResItem mySticker = trackItem.data;

        // The key joins label and path. A cached bitmap is reused while it is not recycled; a
        // recycled entry is dropped and the icon is reloaded.
        String cacheKey = mySticker.getLabel() + mySticker.getPath();
        if (!TextUtils.isEmpty(cacheKey) && null != thumbnailCache) {
          boolean cached = false;
          if (thumbnailCache.containsKey(cacheKey)) {
            Bitmap bitmap = thumbnailCache.get(cacheKey);

            if (bitmap != null && !bitmap.isRecycled()) {
              imageView.setImageBitmap(bitmap);
              cached = true;
            } else {
              thumbnailCache.remove(cacheKey);
              imageView.setImageBitmap(null);
            }
          }

          // 缓存中没有可用图片时重新加载图标
          if (!cached) {
            Bitmap iconBitmap = null;
            // Asset stickers load through the asset loader and online ones from a local file path.
            // Any other source type leaves the image empty, and a failed load caches nothing.
            if (mySticker.getSourceType() == ResourceType.ASSERT) {
              iconBitmap = ResourceBitmapLoader.loadAssetBitmap(context, mySticker.getPath());
            } else if (mySticker.getSourceType() == ResourceType.ONLINE) {
              iconBitmap = BitmapFactory.decodeFile(mySticker.getPath());
            }

            if (iconBitmap != null) {
              imageView.setImageBitmap(iconBitmap);
              thumbnailCache.put(cacheKey, iconBitmap);
            }
          }
        }
      } else if (trackItem.type == 2) {
        // Text thumbnails are keyed by sticker id, so a row reused for another position still
        // looks up the bitmap of the sticker it now shows.
        String cacheKey = String.format("text:%d", trackItem.id);
        if (null != thumbnailCache) {
          // needsRefresh discards and recycles the cached thumbnail once, then clears the flag.
          if (trackItem.needsRefresh) {
            if (thumbnailCache.containsKey(cacheKey)) {
              Bitmap bitmap = thumbnailCache.remove(cacheKey);
              if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
              }
            }

            trackItem.needsRefresh = false;
          }

          if (thumbnailCache.containsKey(cacheKey)) {
            Bitmap bitmap = thumbnailCache.get(cacheKey);

            if (bitmap != null && !bitmap.isRecycled()) {
              imageView.setImageBitmap(bitmap);
            } else {
              thumbnailCache.remove(cacheKey);
              imageView.setImageBitmap(null);
            }
          }

          // When the text sticker is present, a new 80x80 thumbnail is drawn on every bind and
          // replaces both the cached entry and any bitmap shown above.
          Sticker textSticker = trackItem.content;
          if (textSticker != null) {
            Bitmap textBitmap = textSticker.createThumbnail(80, 80);

            if (textBitmap != null && !textBitmap.isRecycled()) {
              imageView.setImageBitmap(textBitmap);
              thumbnailCache.put(cacheKey, textBitmap);
            }
          }
        }
      } else if (trackItem.content instanceof GifSticker) {
        GifSticker stc = (GifSticker) trackItem.content;
        String imgPath = "";
        if (stc.getSourceType() == 1) {
          imgPath = "file://" + stc.getSource();
        } else {
          imgPath = "file:///android_asset/" + stc.getSource();
        }

        com.bumptech.glide.Glide
            .with(this.context)
            .asGif()
            .load(imgPath)
            .centerCrop()
            .into(imageView);
      }
    }

    FrameLayout ly = (FrameLayout) rowView.findViewById(R.id.itemDelete);
    if (ly != null) {
      // The tag holds position plus 1000 as a string, so row 2 gets "1002", which
      // DeleteClickListener parses.
      ly.setTag("" + (position + 1000));

      if (this.deleteVisible) {
        ly.setVisibility(View.VISIBLE);
      } else {
        ly.setVisibility(View.GONE);
      }

      ly.setOnClickListener(new DeleteClickListener(this));
    }

    return rowView;
  }

  /**
   * Clears seek bar bitmaps and images in every row this adapter has inflated, since rowViews
   * keeps them all. With context null, the adapter cannot bind rows afterwards.
   */
  public final void release() {
    this.listener = null;
    this.context = null;
    if (this.rowViews != null) {
      int len = this.rowViews.size();
      for (int i = 0; i < len; i++) {
        View v = this.rowViews.get(i);
        SsDoubleSeekBar2 skm = (SsDoubleSeekBar2) v.findViewById(R.id.sticker_control_row_seekbar);
        if (skm != null) {
          skm.clearBitmaps();
        }

        ImageView imageView = (ImageView) v.findViewById(R.id.sticker_control_row_img);
        if (imageView != null) {
          imageView.setImageBitmap(null);
        }
      }
    }

    if (this.leftHandle != null) {
      if (!this.leftHandle.isRecycled()) {
        this.leftHandle.recycle();
      }
      this.leftHandle = null;
    }

    if (this.rightHandle != null) {
      if (!this.rightHandle.isRecycled()) {
        this.rightHandle.recycle();
      }
      this.rightHandle = null;
    }

    if (null != thumbnailCache) {
      Collection<Bitmap> values = thumbnailCache.values();
      for (Bitmap bitmap : values) {
        if (bitmap != null && !bitmap.isRecycled()) {
          bitmap.recycle();
        }
      }

      thumbnailCache.clear();
    }
  }
}
