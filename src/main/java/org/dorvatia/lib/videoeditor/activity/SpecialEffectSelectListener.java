/*
 * Applies a special effect picked in the effect chooser through VepVideoEditorActivity.applyEffect
 * and logs its name. applyEffect is called even for a null effect, and only the log is skipped;
 * onApply hides the edit panel.
 */
package org.dorvatia.lib.videoeditor.activity;

import com.dorvatia.logcat.AnalyticsHelper;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.videoeffect.view.EffectSelectionCallback;

final class SpecialEffectSelectListener extends EffectSelectionCallback
{
    final VepVideoEditorActivity activity;
    
    SpecialEffectSelectListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onEffectSelected(final SpecialEffectRes res) {
        VepVideoEditorActivity.applyEffect(activity, res);
        if (res != null) {
            AnalyticsHelper.getInstance().appendLog("am_effect_" + res.getName());
        }
    }
    
    @Override
    public final void onApply() {
        VepVideoEditorActivity.hideEditPanel(activity);
    }
}
