package org.dorvatia.nsticker.online;

import android.view.View;

/**
 * Store screen helpers.
 */
final class StoreHelper {
    private StoreHelper() {
    }

    /** The store's list is shown: its loading progress goes away. */
    static void markDataLoaded(VepOnlineStoreActivity activity) {
        activity.progressView.setVisibility(View.GONE);
    }
}
