/*
 * Callback contract a row adapter uses to report row expansion, add taps and cut-range changes.
 */
package org.dorvatia.musiclibrary.resource;

import org.dorvatia.musiclibrary.ui.CutCallback;

public interface AdapterListener extends CutCallback {
    void onExpand();
    void onAddClick();
}
