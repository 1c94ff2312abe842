package org.dorvatia.lib.videoeditor.res;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Base of the theme file manager: the theme folder, the executor its deletions run on, and the
 * file helpers.
 */
public abstract class ViewRangeListener {
    static final ExecutorService executor = ThreadPoolHolder.getExecutor();

    final Context context;
    final File dir;
    final String configName;

    ViewRangeListener(Context context, File dir, String configName) {
        this.context = context;
        this.dir = dir;
        this.configName = configName;
    }

    /**
     * Deletes the theme chosen by the subclass; runs on the executor.
     */
    protected abstract void deleteTheme();

    /**
     * Deletes a file, or a folder with everything in it.
     */
    final void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The local file name of a download URL: its last path segment.
     */
    public static String urlToFileName(String url) {
        return url == null ? "" : url.substring(url.lastIndexOf("/") + 1);
    }
}
