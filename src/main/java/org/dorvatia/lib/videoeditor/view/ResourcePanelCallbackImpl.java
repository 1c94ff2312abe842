/*
 * Forwards fit-background panel events to the editor, each applied to the items currently selected
 * in the image list; dismissal removes the panel overlays. Selection and color events are dropped
 * while either the editor or the image list is missing.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Color;

import java.util.List;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class ResourcePanelCallbackImpl implements ResourcePanelCallback {
    final  ResourcePanelClickListener outer;

    ResourcePanelCallbackImpl(ResourcePanelClickListener panelClickListener){
        outer = panelClickListener;
    }
    @Override
    public final void onSelect(int viewMode) {
        if(outer.outer.editor != null && outer.outer.imageListView != null) {
            List<VeInputRes> resList = this.outer.outer.imageListView.getSelectedList();
            outer.outer.editor.setSelectedItems(resList, viewMode);
        }
    }

    @Override
    public final void onBackgroundColor(int bgColor) {
        if(outer.outer.editor != null && outer.outer.imageListView != null) {
            List<VeInputRes> resList = this.outer.outer.imageListView.getSelectedList();
            // Background and border colors share one editor call: true with the chosen color and
            // black here, false with the fixed 1 and the chosen border color below.
            outer.outer.editor.setBackground(resList, true, bgColor, Color.BLACK);
        }
    }

    @Override
    public final void onBorderColor(int borderColor) {
        if(outer.outer.editor != null && outer.outer.imageListView != null) {
            List<VeInputRes> resList = this.outer.outer.imageListView.getSelectedList();
            outer.outer.editor.setBackground(resList, false, 1, borderColor);
        }
    }


    @Override
    public final void onDismiss() {
        outer.outer.removeOverlays();
    }
}
