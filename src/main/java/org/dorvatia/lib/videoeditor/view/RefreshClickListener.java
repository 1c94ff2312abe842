/*
 * Calls the base edit view's refresh on each click; the listener itself checks no state first.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class RefreshClickListener  implements View.OnClickListener {
    final VeBaseEditView outer;
    RefreshClickListener(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }

    @Override
    public final void onClick(View view) {
        this.outer.refresh();
    }
}
