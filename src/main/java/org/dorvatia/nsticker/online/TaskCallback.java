package org.dorvatia.nsticker.online;

/**
 * The stages of a sticker download: before it starts, its progress in percent, its end (a
 * Boolean, true when the file is complete) and a failure.
 */
public interface TaskCallback {
    void onPreExecute();

    void onProgressUpdate(Integer... progress);

    void onPostExecute(Object result);

    void onFailure();
}
