/*
 * RelativeLayout subclass whose only constructor passes a null Context up.
 */
package org.dorvatia.lib.videoeditor.view;

import android.widget.RelativeLayout;

public final class ThemeBaseLayout extends RelativeLayout {
    protected ThemeBaseLayout() {
        super(null);
    }
}
