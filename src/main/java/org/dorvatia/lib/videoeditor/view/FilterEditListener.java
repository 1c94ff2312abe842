/*
 * Callbacks the filter panel fires when a filter is picked for the selected items, on cancel, and
 * on confirm.
 */
package org.dorvatia.lib.videoeditor.view;

import java.util.List;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public interface FilterEditListener 
{
   public void onResSelected(List<VeInputRes> list, FilteredResItem res);
   public void onCancel();
   public void onConfirm();
   
}
