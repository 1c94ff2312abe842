/*
 * Receives the outcome of the redirect chain started by AdLauncher.openStore and only writes it to
 * the debug log: the failing URL on error, the final URL on success.
 */
package com.mineto.core;

import com.mineto.redirect.ResultListener;
import com.mineto.internal.util.Logger;

class RedirectListener implements ResultListener {
    final AdLauncher launcher;

    RedirectListener(AdLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onError(String url) {
        Logger.debug("redirect failure:" + url);
    }

    @Override
    public void onResult(String url, String endUrl) {
        Logger.debug("redirect success:" + endUrl);
    }
}
