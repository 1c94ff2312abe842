/*
 * Relays download dialog events for one theme. Completion notifies the optional callback. A cancel
 * asks the theme manager to remove that theme asynchronously by its descriptionKey, but only under
 * the conditions checked in onCancel.
 */
package org.dorvatia.lib.videoeditor.res;

import org.dorvatia.lib.slideshow.gif.DownloadDialog;
import org.dorvatia.lib.slideshow.gif.DownloadDialogListener;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class GifLoadListener implements DownloadDialogListener {

    final ThemeCallback completion;
    final DownloadDialog gifInfo;
    final ThemeManager task;
    final ThemeItem theme;

    GifLoadListener(ThemeCallback completion, DownloadDialog gifInfo, ThemeManager task,
                    ThemeItem theme) {
        this.completion = completion;
        this.gifInfo = gifInfo;
        this.task = task;
        this.theme = theme;
    }

    @Override
    public final void onComplete(boolean canceled) {
        // The canceled flag is ignored, so the callback fires on every completion. A null callback
        // is allowed and skipped.
        if (completion != null) {
            completion.onFinish();
        }
    }

    @Override
    public final void onCancel(boolean dismiss) {
        // Both conditions must hold. A cancel below the finish threshold, or one without dismiss,
        // leaves the theme in place.
        if (gifInfo.getProgress() >= DownloadDialog.finishThreshold && dismiss) {
            task.removeThemeAsync(theme.descriptionKey);
        }
    }
}
