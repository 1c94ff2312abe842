package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import org.dorvatia.lib.slideshow.R;

/** Applies the middle export preset. */
final class Size720ClickListener implements View.OnClickListener {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;
    /** Button shown as selected. */
    private final View sizeButton1;
    /** Button shown as unselected. */
    private final View sizeButton2;
    /** Button shown as unselected. */
    private final View sizeButton3;

    Size720ClickListener(VepVideoReverseActivity activity, View sizeButton1, View sizeButton2, View sizeButton3) {
        this.activity = activity;
        this.sizeButton1 = sizeButton1;
        this.sizeButton2 = sizeButton2;
        this.sizeButton3 = sizeButton3;
    }

    /**
     * Stores 720 as the export height read by ExportClickListener; which button looks selected
     * depends only on the order the buttons were passed to the constructor.
     */
    @Override
    public void onClick(View v) {
        activity.targetHeight = 720;
        sizeButton1.setBackgroundResource(R.drawable.ve_bg_white_radius_storke_sel);
        sizeButton2.setBackgroundResource(R.drawable.ve_bg_white_radius_storke);
        sizeButton3.setBackgroundResource(R.drawable.ve_bg_white_radius_storke);
    }
}
