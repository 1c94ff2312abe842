/*
 * Callback with no arguments that VepInstaTextView2.fireDismiss invokes when a listener is set.
 */
package org.dorvatia.lib.text;

public interface DismissListener {
    void onDismiss();
}
