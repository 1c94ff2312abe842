/*
 * Runnable posted by ScanCompleteListener after a media scan completes. It checks the activity's
 * convertParam against null.
 */
package org.dorvatia.lib.slideshow.activity;

import org.dorvatia.lib.slideshow.save.VepVideoConvertParam;

final class ConvertParamCheckTask implements Runnable {
    final ScanCompleteListener owner;

    ConvertParamCheckTask(ScanCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.convertParam != null) {
            VepVideoConvertParam vepVideoConvertParam = owner.activity.convertParam;
        }
    }
}
