/*
 * Listens to the bottom magic panel. Selecting an effect logs it for analytics, stores the bean on
 * the activity, calls setFlipped(true) on the preview and installs a ParticleTouchListener that
 * builds particle tracks from the renderer callbacks. Confirm and close both undo the flip.
 * Confirm refreshes the player and clears the redo list, while close finishes the record and
 * clears the magic preview view.
 */
package com.pribelio.videoeffecs.activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;

import com.dorvatia.logcat.AnalyticsHelper;
import com.pribelio.videoeffecs.ui.BottomMagicListener;

final class MagicSelectListener implements BottomMagicListener
{
    MagicSelectListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    public final void onMagicSelected(VeMagicBean sticker3)
    {
        // A null bean skips the analytics but is still stored, which clears magicBean.
        if (sticker3 != null)
        {
            Map<String, String> map = new HashMap<String, String>();
            map.put("onMagicViewClick", sticker3.getMagicName());
            MobclickAgent.onEvent(magicActivity, "magic_use", map);
            AnalyticsHelper.getInstance().appendLog("magic_" + sticker3.getMagicName());
        }
        VMagicActivity.resetSaved(magicActivity);
        magicActivity.magicBean = sticker3;
        if (magicActivity.previewView != null)
        {
            magicActivity.previewView.setFlipped(true);
            // Each selection installs a fresh listener, and that listener reads magicBean when
            // setAspect runs.
            magicActivity.previewView.setTextureListener(new ParticleTouchListener(this));
        }

    }

    public final void onConfirm()
    {
        magicActivity.setToolVisibility(8);
        if (magicActivity.previewView != null)
        {
            magicActivity.previewView.setFlipped(false);
            magicActivity.previewView.refreshPlayer();
            // magicPreviewView is used without a check here, so it must exist whenever previewView
            // does.
            magicActivity.magicPreviewView.clearRedo();
            // Unlike onClose, confirm hides the panels only when the preview exists.
            magicActivity.hideBottomPanels();
        }

    }

    public final void onClose()
    {
        magicActivity.setToolVisibility(8);
        if (magicActivity.previewView != null) {
            magicActivity.previewView.setFlipped(false);
            magicActivity.previewView.finishRecord();
        }
        if (magicActivity.magicPreviewView != null) {
            magicActivity.magicPreviewView.clear();
        }
        magicActivity.hideBottomPanels();
    }

    final VMagicActivity magicActivity;
}
