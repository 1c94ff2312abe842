/*
 * Builds a fixed, ordered list of filter items and lets callers look them up by position or find a
 * position by label. The constructor fills the list once through createFilter, so position 0 is
 * the unfiltered entry and positions 1 to 23 follow GPUFilterType F1 to F23 in order. No shown
 * method adds or removes entries afterwards, so the 24 positions stay stable for the catalog's
 * lifetime. indexOfFilter matches by label, so a different item object with an equal label maps to
 * the same position.
 */
package com.pribelio.videoeffecs.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.GPUFilterType;
import org.dorvatia.lib.res.AbstractResItem;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.res.ResourceType;

public final class FilterCatalog
{
  /**
   * Handed to every item createFilter builds; the constructor sets it before the first
   * createFilter call, and items made earlier would get null.
   */
  private Context            context;
  private List<FilteredResItem> filters  = new ArrayList<FilteredResItem>();

  public FilterCatalog(Context context)
  {
    this.context = context;
    // The unfiltered entry has an empty file path, while every other entry names a curve image
    // under filter/curve/.
    this.filters.add(createFilter("ORI",  "", GPUFilterType.NOFILTER));
    this.filters.add(createFilter("Memory",  "filter/curve/f1.png", GPUFilterType.F1));
    this.filters.add(createFilter("Pink",  "filter/curve/f2.png", GPUFilterType.F2));
    this.filters.add(createFilter("Romance",  "filter/curve/f3.png", GPUFilterType.F3));
    this.filters.add(createFilter("Ice",  "filter/curve/f4.png", GPUFilterType.F4));
    this.filters.add(createFilter("Princess",  "filter/curve/f5.png", GPUFilterType.F5));
    this.filters.add(createFilter("Sunshine",  "filter/curve/f6.png", GPUFilterType.F6));
    this.filters.add(createFilter("Baby",  "filter/curve/f7.png", GPUFilterType.F7));
    this.filters.add(createFilter("Warm",  "filter/curve/f8.png", GPUFilterType.F8));
    this.filters.add(createFilter("Angle",  "filter/curve/f9.png", GPUFilterType.F9));
    this.filters.add(createFilter("Chocolate",  "filter/curve/f10.png", GPUFilterType.F10));
    this.filters.add(createFilter("Love",  "filter/curve/f11.png", GPUFilterType.F11));
    this.filters.add(createFilter("Magic",  "filter/curve/f12.png", GPUFilterType.F12));
    this.filters.add(createFilter("Dream",  "filter/curve/f13.png", GPUFilterType.F13));
    this.filters.add(createFilter("Happiness",  "filter/curve/f14.png", GPUFilterType.F14));
    this.filters.add(createFilter("Beauty",  "filter/curve/f15.png", GPUFilterType.F15));
    this.filters.add(createFilter("Moment",  "filter/curve/f16.png", GPUFilterType.F16));
    this.filters.add(createFilter("Rose",  "filter/curve/f17.png", GPUFilterType.F17));
    this.filters.add(createFilter("Cute",  "filter/curve/f18.png", GPUFilterType.F18));
    this.filters.add(createFilter("Girly",  "filter/curve/f19.png", GPUFilterType.F19));
    this.filters.add(createFilter("Miracle",  "filter/curve/f20.png", GPUFilterType.F20));
    this.filters.add(createFilter("Lily",  "filter/curve/f21.png", GPUFilterType.F21));
    this.filters.add(createFilter("Sweet",  "filter/curve/f22.png", GPUFilterType.F22));
    this.filters.add(createFilter("Secret",  "filter/curve/f23.png", GPUFilterType.F23));
  }

  /**
   * Builds one item. The label is also stored as the tag, which is the text the list adapter shows
   * for the row. markDirty and resetCacheIndex run only after every field has been set.
   */
  private FilteredResItem createFilter(String label, String filePath, GPUFilterType filterType) {
      FilteredResItem fileterItem = new FilteredResItem();
      fileterItem.setContext(this.context);
      fileterItem.setLabel(label);
      fileterItem.setFilterType(filterType);
      fileterItem.setFilePath(filePath);
      fileterItem.setResourceType(ResourceType.FILTERED);
      fileterItem.setSourceType(ResourceType.ASSERT);
      fileterItem.setTag(label);
      fileterItem.markDirty();
      fileterItem.resetCacheIndex();
      return fileterItem;
  }

  public final int getFilterCount()
  {
      return this.filters.size();
  }
  
  /**
   * position must lie in 0..getFilterCount()-1, otherwise List.get throws
   * IndexOutOfBoundsException.
   */
  public final AbstractResItem getFilter(int position) {
      return (AbstractResItem)this.filters.get(position);
  }

  /**
   * Linear scan that compares labels with compareTo and returns the first match. A null argument
   * or an unmatched label gives -1. Example: an item labelled "Ice" gives 4, its place in the
   * constructor's order.
   */
  public final int indexOfFilter(FilteredResItem filter) {
      if (filter != null) {
          for (int i = 0; i < this.filters.size(); i++) {
              if (((AbstractResItem)this.filters.get(i)).getLabel().compareTo(filter.getLabel()) == 0) {
                  return i;
              }
          }
      }
      return -1;
  }
}
