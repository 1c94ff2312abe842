/*
 * Runs one HTTP request as a BackgroundTask: openConnection builds the URL or form body from
 * RequestParams and writes the body, doInBackground reads status and response, and onFinish closes
 * the streams and disconnects. The response is read as text, or streamed into a file when a cache
 * file is set. start decides whether the callback runs directly on the worker thread or is posted
 * through SuccessRunnable and FailureRunnable; onError passes failures on the same way.
 */
package com.mineto.net;

import android.net.Uri;

import com.mineto.thread.BackgroundTask;
import com.mineto.thread.ThreadUtils;
import com.mineto.internal.util.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest extends BackgroundTask {
    private HttpMethod method;
    private String url;
    private RequestParams params;
    private int connectTimeout = 5000;
    private int readTimeout = 5000;
    private String body;
    private File cacheFile;
    private String userAgent;
    HttpCallback callback;
    /**
     * Stays 0 when the request fails before a status is read, so onError then reports code 0.
     */
    int responseCode;
    private boolean runOnMain;
    private InputStream inputStream;
    private FileOutputStream fileOutput;
    private HttpURLConnection connection;
    private BufferedReader reader;

    public HttpRequest(String url, HttpMethod method) {
        // Defaults to the platform's http.agent system property; setUserAgent overrides it.
        this.userAgent = System.getProperty("http.agent");
        this.url = url;
        this.method = method;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.error(e.getMessage());
            }
        }

    }

    private void writeBody() throws IOException {
        OutputStream outputStream = this.connection.getOutputStream();
        outputStream.write(this.body.getBytes("UTF-8"));
        outputStream.close();
    }

    private void encodeParams() {
        if (this.params != null) {
            // For params {a=1, b="x y"} the body becomes "a=1&b=x%20y", in the map's iteration
            // order; the builder has no scheme or host, so only the encoded query is taken.
            Uri.Builder uriBuilder = new Uri.Builder();
            Iterator iterator = this.params.toMap().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry)iterator.next();
                uriBuilder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }

            Uri uri = uriBuilder.build();
            this.body = uri.getEncodedQuery();
        }

    }

    private void openConnection() throws IOException {
        String requestUrl = this.url;
        // Non-POST requests carry the parameters in the query string
        if (this.params != null && this.method != HttpMethod.POST) {
            Uri.Builder builder = Uri.parse(this.url).buildUpon();
            Iterator iterator = this.params.toMap().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry)iterator.next();
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }

            requestUrl = builder.toString();
        }

        this.connection = (HttpURLConnection)(new URL(requestUrl)).openConnection();
        this.connection.setRequestMethod(this.method.name());
        this.connection.setUseCaches(false);
        this.connection.setConnectTimeout(this.connectTimeout);
        this.connection.setReadTimeout(this.readTimeout);
        this.connection.setRequestProperty("Charset", "UTF-8");
        this.connection.setRequestProperty("accept", "*/*");
        this.connection.setRequestProperty("User-Agent", this.userAgent);
        // The form content type is sent for every method, not only POST.
        this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (this.method == HttpMethod.POST) {
            // Output must be enabled before getOutputStream is called; the body is written here,
            // before doInBackground asks for the status code.
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.encodeParams();
            // The body is only set by encodeParams, so with no params it stays null and nothing is
            // written.
            if (this.body != null) {
                this.writeBody();
            }
        }

        Logger.debug("[url] : " + requestUrl);
        Logger.debug("[data] : " + this.body);
    }

    public HttpRequest setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public HttpRequest setCallback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public HttpRequest setParams(RequestParams params) {
        this.params = params;
        return this;
    }

    @Override
    protected void doInBackground() throws IOException {
        this.openConnection();
        this.responseCode = this.connection.getResponseCode();
        String response = "";
        // 3xx codes count as success too; a 404 throws an IllegalStateException whose message ends
        // in "current sc=404".
        if (this.responseCode >= 200 && this.responseCode < 400) {
            if (this.cacheFile != null) {
                // Download into a timestamped temp file, then move it onto the cache file
                File tempFile = new File(this.cacheFile.getParent(), String.format("%d_%s", System.currentTimeMillis(), this.cacheFile.getName()));
                // For a cache file "img.png" the data first goes to "<current millis>_img.png" in
                // the same directory.
                this.fileOutput = new FileOutputStream(tempFile);
                this.inputStream = this.connection.getInputStream();
                this.connection.getInputStream();
                byte[] bytes = new byte[1024];

                int len;
                while((len = this.inputStream.read(bytes)) != -1) {
                    this.fileOutput.write(bytes, 0, len);
                }

                this.fileOutput.flush();
                // In this branch the callback receives the cache file's absolute path, not the
                // response content.
                response = this.cacheFile.getAbsolutePath();
                tempFile.renameTo(this.cacheFile);
            } else {
                this.inputStream = this.connection.getInputStream();
                this.reader = new BufferedReader(new InputStreamReader(this.inputStream, "UTF-8"));
                StringBuilder sbResponse = new StringBuilder();

                String line;
                // readLine drops line breaks, so a body "a\nb" arrives as "ab".
                while((line = this.reader.readLine()) != null) {
                    sbResponse.append(line);
                }

                response = sbResponse.toString();
            }

            if (this.callback != null) {
                if (this.runOnMain) {
                    ThreadUtils.post(new SuccessRunnable(this, response));
                } else {
                    // Without runOnMain the callback runs on the worker thread, inside
                    // doInBackground.
                    this.callback.onResponse(this.responseCode, response);
                }
            }

        } else {
            throw new IllegalStateException("scCode must (mSC >= 200 && mSC < 400) current sc=" + this.responseCode);
        }
    }

    @Override
    protected void onError(Throwable t) {
        if (this.callback != null) {
            if (this.runOnMain) {
                ThreadUtils.post(new FailureRunnable(this, t));
            } else {
                this.callback.onError(this.responseCode, t);
            }
        }

    }

    @Override
    protected void onFinish() {
        // Each close is null-checked and its errors are only logged, so cleanup works whichever
        // step the request stopped at.
        this.closeQuietly(this.fileOutput);
        this.closeQuietly(this.reader);
        this.closeQuietly(this.inputStream);
        if (this.connection != null) {
            this.connection.disconnect();
        }

    }

    public void start(boolean runOnMain) {
        // runOnMain is set before queuing, so doInBackground and onError both see the choice.
        this.runOnMain = runOnMain;
        ThreadUtils.execute(this);
    }

    public HttpRequest setReadTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }
}
