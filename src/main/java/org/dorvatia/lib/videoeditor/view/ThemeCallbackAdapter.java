/*
 * Callback base with empty dismiss, refresh and selection hooks; subclasses override only the ones
 * they need.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.videoeditor.theme.ThemeInfo;

public class ThemeCallbackAdapter {
    public void onDismiss() {
    }

    public void onRefresh() {
    }

    public void onSelected(ThemeInfo themeInfo) {
    }
}
