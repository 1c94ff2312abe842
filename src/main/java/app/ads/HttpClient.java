package app.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/** Plain blocking HTTP for the report uploads; a status other than 2xx throws. */
public final class HttpClient {
    private HttpClient() {
    }

    public static void post(String url, String body, boolean gzip) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream out = new GZIPOutputStream(zipped);
            out.write(bytes);
            out.close();
            bytes = zipped.toByteArray();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (gzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
        }
        OutputStream out = connection.getOutputStream();
        out.write(bytes);
        out.close();
        finish(connection);
    }

    public static void get(String url) throws IOException {
        finish((HttpURLConnection) new URL(url).openConnection());
    }

    private static void finish(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code);
        }
    }
}
