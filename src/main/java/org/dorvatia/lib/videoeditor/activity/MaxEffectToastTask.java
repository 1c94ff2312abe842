/*
 * Shows a short toast built from the max_effect_num string with 30 filled in, the same 30-effect
 * cap that SpecialEffectAdjustListener.onAddClick checks before posting this task.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import org.dorvatia.lib.slideshow.R;

final class MaxEffectToastTask implements Runnable
{
    final SpecialEffectAdjustListener listener;
    
    MaxEffectToastTask(final SpecialEffectAdjustListener l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        final Resources res = listener.activity.getResources();
        final String msg = String.format(res.getString(R.string.max_effect_num), 30);
        Toast.makeText((Context)listener.activity, (CharSequence)msg, Toast.LENGTH_SHORT).show();
    }
}
