/*
 * Callbacks for confirming the selected media, reaching the selection limit, or confirming with
 * nothing selected.
 */
package org.belvonix.pick;

import java.util.List;

import org.dorvatia.lib.res.VepMediaItemRes;

public interface SelectionListener  {
    void onSelectedChanged(List<VepMediaItemRes> items);

    void onLimitReached(int limit);

    void onNoneSelected();
}
