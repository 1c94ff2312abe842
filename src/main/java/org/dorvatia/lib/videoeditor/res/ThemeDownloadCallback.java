/*
 * Download listener for one theme that drives a DownloadDialog. Progress maps onto the dialog's
 * bar. On completion, the theme is removed if the dialog reports it was cancelled. On error, the
 * dialog is closed and a short toast is shown.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.widget.Toast;

import org.dorvatia.lib.slideshow.gif.DownloadDialog;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeDownloadCallback implements DownloadListener {
    final DownloadDialog gifPlayer;
    final ThemeManager presenter;
    final ThemeItem themeRes;
    final Context context;
    ThemeDownloadCallback(DownloadDialog gifPlayer, ThemeManager presenter, ThemeItem themeRes, Context context) {
        this.gifPlayer = gifPlayer;
        this.presenter = presenter;
        this.themeRes = themeRes;
        this.context = context;
    }

    @Override
    public final void onProgress(int finalTotalLen, int contentLength) {
        if (gifPlayer != null) {
            // Scales the bytes received into 0 to 30 of the dialog's progress; for example, 5000
            // of 10000 bytes gives 15. The long cast keeps finalTotalLen × 30 from overflowing int
            // past about 71 MB.
            gifPlayer.updateProgress((int) ((long) finalTotalLen * 30 / contentLength));
        }
    }

    @Override
    public final void onComplete() {
        // Only when the dialog reports it was cancelled is the theme removed asynchronously by its
        // descriptionKey. Otherwise completion does nothing here.
        if (gifPlayer.isCancelled()) {
            presenter.removeThemeAsync(themeRes.descriptionKey);
        }
    }

    @Override
    public final void onError() {
        if (gifPlayer != null) {
            gifPlayer.dismiss();
        }
        // The toast is shown even when there is no dialog.
        Toast.makeText(context, "data error", Toast.LENGTH_SHORT).show();
    }
}
