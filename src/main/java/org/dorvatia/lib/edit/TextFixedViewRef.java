/*
 * Holds a reference to a VepTextFixedView2 passed at construction.
 */
package org.dorvatia.lib.edit;

public final class TextFixedViewRef {

    private VepTextFixedView2 textView;

    public TextFixedViewRef(final VepTextFixedView2 vepTextFixedView2) {
        this.textView = vepTextFixedView2;
    }
}
