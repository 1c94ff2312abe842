/*
 * Click handler for the gallery screen that opens VAdLoadActivity for a result with request code
 * 111. The answer reaches the gallery activity's onActivityResult.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.view.View;

import com.pribelio.videoeffecs.R;

final class GalleryAdClickListener implements View.OnClickListener
{
    GalleryAdClickListener(VGalleryActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        activity.findViewById(R.id.ll_main_container);
        Intent intent = new Intent(activity, VAdLoadActivity.class);
        activity.startActivityForResult(intent, 111);
    }

    final VGalleryActivity activity;
}
