/*
 * Reads JSON text from the app's assets or from a file path and maps it onto a caller-given class
 * with Gson. parseJson uses the assetsPath flag to choose between the two private readers, and it
 * only calls Gson when the text read is non-empty. Read and parse failures are printed rather than
 * thrown, so callers must treat a null result as "could not load".
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class JsonLoader {

    /**
     * Returns null when the path is empty, the context is null, the text is empty, or reading or
     * parsing throws; the Throwable catch also absorbs errors, not only exceptions.
     */
    public static <T> T parseJson(Context context, String jsonPath, boolean assetsPath, Class<T> tClass) {
        T t = null;
        try {
            if (!TextUtils.isEmpty(jsonPath) && context != null) {
                Gson gson = new Gson();

                String json;
                if (assetsPath) {
                    json = readAssetText(jsonPath, context);
                } else {
                    json = readFileText(jsonPath, context);
                }
                if (!TextUtils.isEmpty(json)) {
                    t = gson.fromJson(json, tClass);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        return t;
    }

    /**
     * Reads a plain file-system path; an IOException such as a missing file is printed and yields
     * whatever text was read so far, possibly an empty string.
     */
    private static String readFileText(String fileName, Context ctx) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            ctx.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(new FileInputStream(new File(fileName))))) {
                String line;
                // readLine strips line terminators, so lines are joined without separators; this
                // is harmless for JSON, whose whitespace is optional.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return stringBuilder.toString();
    }

    /**
     * Opens the path relative to the assets root via AssetManager; on failure it returns the
     * partial or empty text, which parseJson then skips.
     */
    private static String readAssetText(String fileName, Context ctx) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = ctx.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return stringBuilder.toString();
    }
}
