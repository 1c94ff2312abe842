/*
 * Callback that VepInstaTextView2 invokes from fireDone and dismissEditing when a listener is set.
 */
package org.dorvatia.lib.text;

public interface DoneListener {
    void onDone();
}
