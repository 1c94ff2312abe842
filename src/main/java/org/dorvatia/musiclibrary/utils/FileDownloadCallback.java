/*
 * Writes a successful download response to savePath/fileName, adding the bytes after whatever the
 * file already holds. Every failure, whether the save path is empty, the status is not 2xx, the
 * directory cannot be made or the write fails, goes through the inherited onFailure() and so
 * reaches the ErrorListener.
 */
package org.dorvatia.musiclibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class FileDownloadCallback extends DownloadCallback {

    private final String url, savePath;
    private String fileName;

    FileDownloadCallback(Request request, ErrorListener callback, String url, String savePath, String fileName) {
        super(request, callback);
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.i("OKHttpUtils", "onResponse: " + fileName);
        if (TextUtils.isEmpty(fileName)) {
            // With no file name given, the name is the 32-character hex MD5 of the URL, so the
            // same URL always maps to the same file.
            fileName = Md5Util.md5(url);
        }
        if (TextUtils.isEmpty(savePath)) {
            response.close();
            onFailure(call, new IOException("Save path does not exist"));
            return;
        }
        // Any 2xx counts as success, including 206 Partial Content for a ranged request.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("Unexpected response code " + response.code()));
            return;
        }
        File dir = new File(savePath);
        if (dir.exists() || dir.mkdirs()) {
            File file = new File(savePath, fileName);
            ResponseBody body = response.body();
            if (body != null) {
                InputStream inputStream;
                inputStream = body.byteStream();
                try {
                    // contentLength() is -1 when the length is unknown, and then the write throws
                    // and is reported through onFailure().
                    StreamToFile.writeStream(inputStream, file, body.contentLength());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        } else {
            response.close();
            onFailure(call, new IOException("Save directory could not be created"));
        }
    }
}
