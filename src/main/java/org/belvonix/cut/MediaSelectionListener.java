/*
 * Callbacks reporting that one video item was selected or that the selection was cleared.
 */
package org.belvonix.cut;

import org.dorvatia.lib.res.VepVideoMediaItem;

public interface MediaSelectionListener  {
    void onSelectionCleared();

    void onItemSelected(VepVideoMediaItem item);
}
