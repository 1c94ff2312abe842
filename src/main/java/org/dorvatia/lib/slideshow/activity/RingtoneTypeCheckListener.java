/*
 * Colours the ringtone-type radio buttons so that only the checked one uses the theme assistant
 * colour.
 */
package org.dorvatia.lib.slideshow.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.dorvatia.lib.slideshow.R;

final class RingtoneTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SsShareActivity activity;
    final View view;

    RingtoneTypeCheckListener(SsShareActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * All three buttons are first reset to the menu text colour, then only checkedId is
     * recoloured, so exactly one stays highlighted. For example, moving from alarm to notification
     * turns alarm back to the menu colour.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ((RadioButton)view.findViewById(R.id.rb_ringtone)).setTextColor(activity.getResources().getColor(R.color.colorMenuText));
        ((RadioButton)view.findViewById(R.id.rb_notification)).setTextColor(activity.getResources().getColor(R.color.colorMenuText));
        ((RadioButton)view.findViewById(R.id.rb_alarm)).setTextColor(activity.getResources().getColor(R.color.colorMenuText));
        ((RadioButton)view.findViewById(checkedId)).setTextColor(activity.getResources().getColor(R.color.theme_assistant_color));
    }
}
