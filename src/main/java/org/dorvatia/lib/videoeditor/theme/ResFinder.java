/*
 * Builds a fixed catalogue of filter resources and looks them up by label. The constructor adds
 * asset-sourced FilteredResItem entries made by createFilteredItem, each using its label as its
 * tag, then one ThemeEffectRes for a BLEND_SCREEN effect marked ONLINE and enabled. findByLabel
 * scans the entries in the order they were added.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.ResourceType;

public final class ResFinder
{
  private List<FilteredResItem> items;
  private Context context;

  public ResFinder()
  {
    this.items = new ArrayList<>();
    this.context = null;
    // context is still null here, so every item, including the effect item below, receives a null
    // context.
    items.add(createFilteredItem("ORI", "", GPUFilterType.NOFILTER));
    items.add(createFilteredItem("B4", "filter/BW/Selium.jpg", GPUFilterType.ASHBY));
    items.add(createFilteredItem("B8", "filter/BW/Kopan.jpg", GPUFilterType.DOGPATCH));
    items.add(createFilteredItem("V4", "filter/Classic/Icy.jpg", GPUFilterType.HUDSON));

    items.add(createFilteredItem("Sunshine", "filter/curve/f6.png", GPUFilterType.F6));
    items.add(createFilteredItem("Chocolate", "filter/curve/f10.png", GPUFilterType.F10));
    items.add(createFilteredItem("Dream", "filter/curve/f13.png", GPUFilterType.F13));
    items.add(createFilteredItem("Ice", "filter/curve/f4.png", GPUFilterType.F4));

    // Two labels can share one filter type, and two items can share one image path; lookups go by
    // label only.
    items.add(createFilteredItem("HUDSON", "filter/image/mode5.png", GPUFilterType.HUDSON));
    items.add(createFilteredItem("TOASTER", "filter/image/mode5.png", GPUFilterType.TOASTER));

    // Built without createFilteredItem, so this item gets no file path, resource type or source
    // type; it is given an effect type and enabled instead.
    GPUFilterType types = GPUFilterType.BLEND_SCREEN;
    ThemeEffectRes effectRes = new ThemeEffectRes();
    effectRes.setContext(this.context);
    effectRes.setLabel("D1");
    effectRes.setFilterType(types);
    effectRes.setTag("D1");
    effectRes.markDirty();
    effectRes.resetCacheIndex();
    effectRes.setEffectType(ResourceType.ONLINE);
    effectRes.enable();
    items.add(effectRes);
  }

  /**
   * Every item made here is typed FILTERED, sourced as ASSERT, tagged with its label, and has
   * markDirty and resetCacheIndex called before it is returned.
   */
  private FilteredResItem createFilteredItem(String label, String path, GPUFilterType type) {
    FilteredResItem item = new FilteredResItem();
    item.setContext(this.context);
    item.setLabel(label);

    item.setFilterType(type);

    item.setFilePath(path);

    item.setResourceType(ResourceType.FILTERED);

    item.setSourceType(ResourceType.ASSERT);
    item.setTag(label);
    item.markDirty();
    item.resetCacheIndex();
    return item;
  }

  /**
   * Returns the first item whose label compares equal to the argument, or null when none does;
   * e.g. "Ice" gives the F4 curve item and "D1" gives the effect item.
   */
  public final AbstractResItem findByLabel(String label)
  {
    for (int i = 0; i < this.items.size(); i++) {
      AbstractResItem item = this.items.get(i);
      if (item.getLabel().compareTo(label) == 0) {
        return item;
      }
    }
    return null;
  }
}
