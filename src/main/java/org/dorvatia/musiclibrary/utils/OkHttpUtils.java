/*
 * Static HTTP and network helpers built on OkHttp. Each request gets a new client with 15-second
 * connect, read and write timeouts. A ProgressInterceptor is added only when a progress listener
 * is given. fetchString() blocks until the body arrives. download() queues a ranged GET whose
 * response FileDownloadCallback writes to disk. isNetworkAvailable() checks the active connection
 * and shows a toast when it is down.
 */
package org.dorvatia.musiclibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class OkHttpUtils {

    /**
     * A new client is built per call, so calls share no connection pool or settings.
     */
    private static OkHttpClient buildClient(ProgressListener progressListener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);
        if (progressListener != null) {
            builder.addNetworkInterceptor(new ProgressInterceptor(progressListener));
        }
        return builder.build();
    }

    public static String fetchString(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // execute() blocks, so calling this from the Android main thread throws
        // NetworkOnMainThreadException.
        Response response = buildClient(null).newCall(request).execute();
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    return body.string();
                }
            }
            // A non-2xx status or a missing body gives an empty string; transport errors still
            // throw IOException.
            return "";
        } finally {
            // The response is closed on every path, including after body.string() returns.
            response.close();
        }
    }

    /**
     * Range 1024 sends "bytes=1024-", which asks for everything from byte 1024; range 0 asks for
     * the whole file. enqueue() runs the callback on an OkHttp background thread.
     */
    public static void download(String url, String savePath, String fileName, long range, ProgressListener progressListener,
                                ErrorListener callback) {
        // resume from the given byte offset
        Headers headers = Headers.of("Range", "bytes=" + String.valueOf(range) + "-");
        Request request = new Request.Builder().url(url).headers(headers).build();
        buildClient(progressListener).newCall(request).enqueue(new FileDownloadCallback(request, callback, url, savePath, fileName));
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean net = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            try {
                // The toast is posted to the main looper because a Toast needs a Looper thread.
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(new NoNetworkToast(context));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
            net = false;
        } else {
            int netType = networkInfo.getType();
            // && binds tighter than ||, so Wi-Fi passes even while still connecting, mobile must
            // be fully connected, and any other type gives false.
            net = netType == ConnectivityManager.TYPE_WIFI
                    || netType == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected();
        }
        return net;
    }
}
