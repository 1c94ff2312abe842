/*
 * Save button of the ringtone dialog. It maps the checked radio button to a type code, passes it
 * to setRingtoneWithPermission, then closes the dialog.
 */
package org.dorvatia.lib.slideshow.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import org.dorvatia.lib.slideshow.R;

final class RingtoneSaveClickListener implements View.OnClickListener {
    final SsShareActivity activity;
    final RadioGroup group;
    final Dialog dialog;

    RingtoneSaveClickListener(SsShareActivity activity, RadioGroup group, Dialog dialog) {
        this.activity = activity;
        this.group = group;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int id = group.getCheckedRadioButtonId();
        int type;
        if (id == R.id.rb_ringtone) {
            type = 1;
        } else if (id == R.id.rb_notification) {
            type = 2;
        } else {
            // The alarm button falls through to type 4, and so does no selection at all (id -1).
            type = 4;
        }

        activity.setRingtoneWithPermission(activity, type);
        dialog.dismiss();
    }
}
