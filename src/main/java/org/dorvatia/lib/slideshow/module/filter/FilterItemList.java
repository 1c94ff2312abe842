/*
 * Builds the fixed, ordered list of filter presets, each a FilteredResItem that pairs a label with
 * an asset image path and a GPU filter type. The constructor fills the list through
 * createFilterItem, and getCount and getItem read it by index. An item's index is therefore its
 * place in the constructor's order.
 */
package org.dorvatia.lib.slideshow.module.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.ResourceType;

public final class FilterItemList {
  private Context context = null;
  private List<FilteredResItem> items = new ArrayList<FilteredResItem>();

  /**
   * 创建列表数据
   *
   * @param ctx 上下文对象
   */
  public FilterItemList(Context ctx) {
    this.context = ctx;

    // Twenty-eight presets follow the NOFILTER entry labelled ORI: twelve C, eight B and seven V
    // entries. Several B entries reuse the same asset image with different filter types, so the
    // path alone does not identify a preset.
    items.add(createFilterItem("ORI", "", GPUFilterType.NOFILTER));
    items.add(createFilterItem("C1", "filter/Film/Agx100/map.png", GPUFilterType.LOFI));
    items.add(createFilterItem("C2", "filter/Film/Kuc100.jpg", GPUFilterType.XPRO2));
    items.add(createFilterItem("C3", "filter/Era/1977.jpg", GPUFilterType.Y1977));
    items.add(createFilterItem("C4", "filter/Vintage/Weson.jpg", GPUFilterType.EARLYBIRD));
    items.add(createFilterItem("C5", "filter/Vintage/Lethe.jpg", GPUFilterType.SUTRO));
    items.add(createFilterItem("C6", "filter/Era/1970.jpg", GPUFilterType.Y1970));
    items.add(createFilterItem("C7", "filter/Era/1974.jpg", GPUFilterType.Y1975));
    items.add(createFilterItem("C8", "filter/Classic/Alone.jpg", GPUFilterType.KELVIN));
    items.add(createFilterItem("C9", "filter/Classic/Passion.jpg", GPUFilterType.HEFE));
    items.add(createFilterItem("C10", "filter/Classic/Vigour.jpg", GPUFilterType.TOASTER));
    items.add(createFilterItem("C11", "filter/Classic/Drama.jpg", GPUFilterType.BRANNAN));
    items.add(createFilterItem("C12", "filter/Classic/Pizazz.jpg", GPUFilterType.NASHVILLE));

    items.add(createFilterItem("B1", "filter/BW/Kopan.jpg", GPUFilterType.CHARMES));
    items.add(createFilterItem("B2", "filter/BW/BWRetro.jpg", GPUFilterType.GINGHAM));
    items.add(createFilterItem("B3", "filter/BW/Selium.jpg", GPUFilterType.WILLOW));
    items.add(createFilterItem("B4", "filter/BW/Selium.jpg", GPUFilterType.ASHBY));
    items.add(createFilterItem("B5", "filter/BW/BWRetro.jpg", GPUFilterType.BWRetro));
    items.add(createFilterItem("B6", "filter/BW/Kopan.jpg", GPUFilterType.CLARENDON));
    items.add(createFilterItem("B7", "filter/BW/Kopan.jpg", GPUFilterType.INKWELL));
    items.add(createFilterItem("B8", "filter/BW/Kopan.jpg", GPUFilterType.DOGPATCH));

    items.add(createFilterItem("V1", "filter/Classic/Fade.jpg", GPUFilterType.VALENCIA));
    items.add(createFilterItem("V2", "filter/Classic/Gloss.jpg", GPUFilterType.AMARO));
    items.add(createFilterItem("V3", "filter/Classic/Pale.jpg", GPUFilterType.WALDEN));
    items.add(createFilterItem("V4", "filter/Classic/Icy.jpg", GPUFilterType.HUDSON));
    items.add(createFilterItem("V5", "filter/Classic/Versa.jpg", GPUFilterType.MAYFAIR));
    items.add(createFilterItem("V6", "filter/Classic/Listless.jpg", GPUFilterType.RISE));
    items.add(createFilterItem("V7", "filter/Classic/Mild.jpg", GPUFilterType.SIERRA));
  }

  /**
   * The label is also stored as the tag, which FilterAdapter shows as the row name. Every item is
   * read from assets and typed as FILTERED. context must be assigned before this runs, as the
   * constructor does.
   */
  private FilteredResItem createFilterItem(String label, String path, GPUFilterType filterType) {
    FilteredResItem item = new FilteredResItem();
    item.setContext(this.context);
    item.setLabel(label);
    item.setFilterType(filterType);
    item.setFilePath(path);
    item.setResourceType(ResourceType.FILTERED);
    item.setSourceType(ResourceType.ASSERT);
    item.setTag(label);
    item.markDirty();
    item.resetCacheIndex();
    return item;
  }

  /**
   * 获取数据条目数
   *
   * @return 条目数
   */
  public final int getCount() {
    return items.size();
  }

  /**
   * 获取指定条目
   *
   * @param pos 条目索引
   * @return 当前对象
   */
  public final AbstractResItem getItem(int pos) {
    // Throws IndexOutOfBoundsException for pos outside 0 to getCount() - 1; the FilteredResItem is
    // returned through its AbstractResItem type.
    return items.get(pos);
  }
}
