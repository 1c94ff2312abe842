/*
 * Marks which of VideoFitBgView's five mode icons is selected. VideoFitBgView.selectItem posts it
 * to the view's handler, so the icons change on a later pass, not inside the click. Each branch
 * sets exactly one icon selected and clears the other four. A missing icon is skipped, so none may
 * end up selected.
 */
package org.dorvatia.lib.videoeditor.view;

final class FitBgSelectRunnable implements Runnable {
    final VideoFitBgView fitBgView;
    /**
     * The mode code passed to selectItem: 1 is original, 2 full, 3 fit and 4 shadow. Any other
     * value takes the final branch.
     */
    final int mode;

    FitBgSelectRunnable(VideoFitBgView fitBgView, int i) {
        this.fitBgView = fitBgView;
        this.mode = i;
    }

    @Override
    public void run() {
        // Every branch writes all five icons, so the previous selection is cleared without having
        // to remember which icon it was.
        if (this.mode == 1) {
            // The first four icons are null-checked because findViewById returns null when the
            // inflated layout lacks that id.
            if (this.fitBgView.originalImage != null) {
                this.fitBgView.originalImage.setSelected(true);
            }
            if (this.fitBgView.fullImage != null) {
                this.fitBgView.fullImage.setSelected(false);
            }
            if (this.fitBgView.fitImage != null) {
                this.fitBgView.fitImage.setSelected(false);
            }
            if (this.fitBgView.shadowImage != null) {
                this.fitBgView.shadowImage.setSelected(false);
            }
            // shadowHorizontalImage is written with no null check in every branch, so run relies
            // on the layout providing img_shadow_horizontal.
            this.fitBgView.shadowHorizontalImage.setSelected(false);
        } else if (this.mode == 2) {
            if (this.fitBgView.originalImage != null) {
                this.fitBgView.originalImage.setSelected(false);
            }
            if (this.fitBgView.fullImage != null) {
                this.fitBgView.fullImage.setSelected(true);
            }
            if (this.fitBgView.fitImage != null) {
                this.fitBgView.fitImage.setSelected(false);
            }
            if (this.fitBgView.shadowImage != null) {
                this.fitBgView.shadowImage.setSelected(false);
            }
            this.fitBgView.shadowHorizontalImage.setSelected(false);
        } else if (this.mode == 3) {
            if (this.fitBgView.originalImage != null) {
                this.fitBgView.originalImage.setSelected(false);
            }
            if (this.fitBgView.fullImage != null) {
                this.fitBgView.fullImage.setSelected(false);
            }
            if (this.fitBgView.fitImage != null) {
                this.fitBgView.fitImage.setSelected(true);
            }
            if (this.fitBgView.shadowImage != null) {
                this.fitBgView.shadowImage.setSelected(false);
            }
            this.fitBgView.shadowHorizontalImage.setSelected(false);
        } else if (this.mode == 4) {
            if (this.fitBgView.originalImage != null) {
                this.fitBgView.originalImage.setSelected(false);
            }
            if (this.fitBgView.fullImage != null) {
                this.fitBgView.fullImage.setSelected(false);
            }
            if (this.fitBgView.fitImage != null) {
                this.fitBgView.fitImage.setSelected(false);
            }
            if (this.fitBgView.shadowImage != null) {
                this.fitBgView.shadowImage.setSelected(true);
            }
            this.fitBgView.shadowHorizontalImage.setSelected(false);
        } else {
            if (this.fitBgView.originalImage != null) {
                this.fitBgView.originalImage.setSelected(false);
            }
            if (this.fitBgView.fullImage != null) {
                this.fitBgView.fullImage.setSelected(false);
            }
            if (this.fitBgView.fitImage != null) {
                this.fitBgView.fitImage.setSelected(false);
            }
            if (this.fitBgView.shadowImage != null) {
                this.fitBgView.shadowImage.setSelected(false);
            }
            this.fitBgView.shadowHorizontalImage.setSelected(true);
        }
    }

}
