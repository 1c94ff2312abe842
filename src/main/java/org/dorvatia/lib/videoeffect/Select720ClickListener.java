/*
 * Click handler for the 720 quality option: it records 720 as the activity's reverseQuality and
 * marks the selected view while clearing the highlight from the other two.
 */
package org.dorvatia.lib.videoeffect;

import android.view.View;

import org.dorvatia.lib.slideshow.R;

final class Select720ClickListener implements View.OnClickListener {
    final VideoEffectReverseActivity activity;
    final View selectedView, otherView1, otherView2;

    Select720ClickListener(VideoEffectReverseActivity activity, View sel, View other1, View other2) {
        this.activity = activity;
        this.selectedView = sel;
        this.otherView1 = other1;
        this.otherView2 = other2;
    }

    @Override
    public final void onClick(View v) {
        // Highlighting depends on constructor order: the first view is the selected one.
        this.activity.reverseQuality = 720;
        this.selectedView.setBackgroundResource(R.drawable.ve_bg_white_radius_storke_sel);
        this.otherView1.setBackgroundResource(R.drawable.ve_bg_white_radius_storke);
        this.otherView2.setBackgroundResource(R.drawable.ve_bg_white_radius_storke);
    }
}
