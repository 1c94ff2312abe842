package app.ads;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request on the calling thread; the form fields go in the body of a POST and in the
 * query of a GET. The callback runs on the main thread when execute is told so.
 */
public class HttpRequest {
    private final String url;
    private final HttpMethod method;
    private RequestParams params;
    private HttpCallback callback;

    public HttpRequest(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public void execute(boolean callbackOnMainThread) {
        int code = 0;
        try {
            String form = encode(params != null ? params.buildParams() : null);
            String target = method == HttpMethod.GET && form.length() > 0 ? url + "?" + form : url;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            deliver(callbackOnMainThread, code, body.toString("UTF-8"), null);
        } catch (Exception e) {
            deliver(callbackOnMainThread, code, null, e);
        }
    }

    private void deliver(boolean onMainThread, final int code, final String body, final Throwable error) {
        if (callback == null) {
            return;
        }
        Runnable result = new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(code, body);
                } else {
                    callback.onFailure(code, error);
                }
            }
        };
        if (onMainThread) {
            SdkInitializer.runOnMainThread(result);
        } else {
            result.run();
        }
    }

    private static String encode(Map<String, Object> fields) throws java.io.UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        if (fields != null) {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }
}
