/*
 * Downloads a URL to a file with HTTP GET on the calling thread and reports progress and
 * completion to a DownloadCallbackAdapter. The reports go through Runnables posted to a Handler,
 * so they run on the thread that built the loader. The caller must run downloadFile off the main
 * thread, because Android refuses network calls there. setCacheDir records a directory path and
 * creates the directory.
 */
package org.dorvatia.lib.videoeditor.res;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncImageLoader {
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * new Handler() binds to the Looper of the constructing thread. The loader must therefore be
     * built on a thread with a Looper, or construction throws.
     */
    private final Handler handler = new Handler();
    private String cacheDir;
    private String cachePrefix = "cache_";
    private String tag = "AsyncImageLoader";

    public final void setCacheDir(String path) {
        // A path without a trailing slash is ignored without error: cacheDir keeps its old value
        // and nothing is created. For example, "/data/x" is ignored and "/data/x/" is accepted.
        if (!path.endsWith("/")) {
            return;
        }
        cacheDir = path;
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked.
            dir.mkdirs();
        }
    }

    public final void downloadFile(String urlStr, String filePath, DownloadCallbackAdapter cb) throws IOException {
        final URL url = new URL(urlStr);
        final HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        // Only connecting is limited to 5000 ms; reads use the connection's default timeout.
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        // Requesting identity encoding keeps the server from compressing the body, so the content
        // length matches the bytes written to the file.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setDoInput(true);

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Only status 200 counts as success. Any other code ends in a RuntimeException whose
            // message is the code, for example "404".
            if (connection.getResponseCode() == 200) {
                // getContentLength returns -1 when the server sends no length, and that -1 is
                // passed to progress callbacks unchanged.
                final int contentLength = connection.getContentLength();// content length
                is = connection.getInputStream();
                fos = new FileOutputStream(filePath);
                byte[] buffer = new byte[4096];// 4kb
                int len = 0;
                int totalLen = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    totalLen += len;
                    final int finalTotalLen = totalLen;
                    // One progress report is posted for each read, carrying the running total. For
                    // example, a 10000-byte body read as 4096, 4096 and 1808 bytes posts totals of
                    // 4096, 8192 and 10000.
                    handler.post(new ProgressNotifier(this, cb, finalTotalLen, contentLength));
                }
                handler.post(new CompleteNotifier(this, cb));
                is.close();
                fos.close();
            } else {
                throw new RuntimeException(connection.getResponseCode() + "");
            }
        } catch (Exception e) {
            // Because of precise rethrow, throw e can only pass on the IOException or unchecked
            // exceptions raised in the try block. No error callback is posted from this method.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            // The exception is printed through ThrowableExtension and then rethrown to the caller.
            throw e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // Disconnect runs on every path, after both streams have been closed.
            connection.disconnect();
        }
    }
}
