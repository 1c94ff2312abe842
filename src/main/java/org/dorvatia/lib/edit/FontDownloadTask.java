/*
 * Downloads a font file in the background into the cache's picsjoin folder, named after the URL's
 * last path segment. It then loads the file as a typeface and appends it to the adapter's list.
 * The adapter's loading flag is set before the download and cleared afterwards, and getView checks
 * that flag before starting another download.
 */
package org.dorvatia.lib.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

final class FontDownloadTask extends AsyncTask<String, Integer, String> {
  final FontListAdapter adapter;
  /**
   * Held weakly so a pending task does not keep the context alive; get() returns null once the
   * context is collected.
   */
  WeakReference<Context> context;
  File file;

  FontDownloadTask(FontListAdapter adapter, Context context) {
    this.adapter = adapter;
    this.context = new WeakReference<>(context);
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.adapter.loading = true;
  }

  protected final String doInBackground(String... urls) { return downloadFile(urls); }

  private String downloadFile(String ... strings) {

    byte[] buf;
    FileOutputStream fos = null;
    BufferedInputStream bis = null;

    try {

      URL url = new URL(strings[0]);
      HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
      httpurlconnection.setRequestMethod("GET");
      httpurlconnection.setConnectTimeout(5000);

      // HttpURLConnection reports -1 when the length is unknown.
      int fileLength = httpurlconnection.getContentLength();

      bis = new BufferedInputStream(httpurlconnection.getInputStream());
      String path = this.context.get().getCacheDir()+ "/picsjoin/" + strings[0].split("/")[strings[0].split("/").length - 1];
      this.file = new File(path);

      if (!this.file.exists()) {
        if (!this.file.getParentFile().exists()) {
          this.file.getParentFile().mkdirs();
        }

        this.file.createNewFile();
      }

      fos = new FileOutputStream(this.file);
      buf = new byte[4096];
      long total = 0;

      int len;
      while ((len = bis.read(buf)) != -1) {
        total += len;
        // Progress as a percentage: 8192 of 16384 bytes gives 50.
        int count = (int) (total * 100L / fileLength);
        publishProgress(count);
        fos.write(buf, 0, len);
        fos.flush();
      }

      fos.flush();
      return this.file.getAbsolutePath();
    } catch(IOException ioexception) {
      ioexception.printStackTrace();
      if (this.file != null && this.file.exists()) {
        this.file.delete();
      }
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ioexception) {
          ioexception.printStackTrace();
          if (this.file != null && this.file.exists()) {
            this.file.delete();
          }
        }
      }

      if (bis != null) {
        try {
          bis.close();
        } catch (IOException ioexception) {
          ioexception.printStackTrace();
          if (this.file != null && this.file.exists()) {
            this.file.delete();
          }
        }
      }
    }

    return "";
  }

  protected final void onPostExecute(String result) {
    super.onPostExecute(result);
    // The typeface is added only if the list holds no equal one; the list then refreshes to show
    // it.
    if (!result.isEmpty()) {
      Typeface typeface = Typeface.createFromFile(result);
      if (typeface != null && !this.adapter.typefaces.contains(typeface)) {
        this.adapter.typefaces.add(typeface);
        this.adapter.notifyDataSetChanged();
      }
    }
    // Cleared whatever the outcome, so getView may start the next download.
    this.adapter.loading = false;
  }
}
