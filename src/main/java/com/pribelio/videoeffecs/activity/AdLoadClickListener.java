/*
 * On a click, starts VAdLoadActivity from the held VMainActivity for a result, under request code
 * 111, so the result comes back to that activity.
 */
package com.pribelio.videoeffecs.activity;

import android.content.Intent;
import android.view.View;

final class AdLoadClickListener implements View.OnClickListener {
    final VMainActivity activity;

    AdLoadClickListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(this.activity, VAdLoadActivity.class);
        activity.startActivityForResult(i, 111);
    }
}
