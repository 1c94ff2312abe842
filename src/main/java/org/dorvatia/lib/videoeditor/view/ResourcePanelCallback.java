/*
 * Events from the fit-background panel: a mode selection, background or border color, and
 * dismissal.
 */
package org.dorvatia.lib.videoeditor.view;

public interface ResourcePanelCallback {

    public void onSelect(int position);

    public void onBackgroundColor(int color);

    public void onBorderColor(int color);

    public void onDismiss();
}
