/*
 * Callbacks held in a VBottomMagicView's listener field: onMagicSelected with the picked
 * VeMagicBean, plus onClose and onConfirm from its click listeners.
 */
package com.pribelio.videoeffecs.ui;

import org.dorvatia.lib.filter.gpu.magic.VeMagicBean;

public interface BottomMagicListener {
    public abstract void onMagicSelected(VeMagicBean magic);

    public abstract void onClose();

    public abstract void onConfirm();
}
