package com.pribelio.videoeffecs.media;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

@SuppressLint("NewApi")
public final class MediaPathResolver {

    /** Resolves a content, document or file URI to a local path where possible. */
    public static String getPath(Context context, Uri uri) {
        String uriSchema;
        String uriAuthority;
        boolean isPostKitKat;
        String str1 = null;
        if (uri == null)
            return str1;
        // DocumentsContract exists from API 19, so on older devices every URI takes the scheme
        // branch.
        int i = Build.VERSION.SDK_INT;
        if (i >= 19)
            isPostKitKat = true;
        else
            isPostKitKat = false;
        if ((!isPostKitKat) || (!DocumentsContract.isDocumentUri(context, uri))) {
            uriSchema = uri.getScheme();
            if (!"content".equalsIgnoreCase(uriSchema)) {
                // Schemes other than content and file return the raw path; file URIs reach the
                // same uri.getPath() return below.
                if (!"file".equalsIgnoreCase(uriSchema)) {
                    return uri.getPath();
                }
            }
            else {
                uriAuthority = uri.getAuthority();
                // For this authority the last path segment is returned as it stands, with no
                // query.
                boolean isContentProviderUri = "com.google.android.apps.photos.content".equals(uriAuthority);
                if (isContentProviderUri) {
                    return uri.getLastPathSegment();
                }

                boolean isPicasaUri = "com.google.android.apps.photos.contentprovider".equals(uriAuthority);
                if (isPicasaUri) {
                    return getPathFromBitmapUri(context, uri);
                }

                // An empty authority, or one containing neither "Provider" nor "provider", is read
                // from its "_data" column. Any other authority gets an image copy. Example:
                // authority "media" goes to getDataColumn, while "x.fileprovider" is copied.
                if (TextUtils.isEmpty(uriAuthority) || (uriAuthority.indexOf("Provider") < 0 && uriAuthority.indexOf("provider") < 0)) {
                    return getDataColumn(context, uri);
                }
                return getPathFromBitmapUri(context, uri);
            }
            return uri.getPath();
        }

        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String docId[] = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(docId[0])) {
               return "file:///" + Environment.getExternalStorageDirectory() + "/" + docId[1];
            }
        }
        else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
            // Download document ids are parsed as a numeric row id. A non-numeric id gives
            // null.
            long docId;
            try {
                docId = Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue();
            }
            catch (NumberFormatException e) {
                return null;
            }
            String downloadPath = queryDataPath(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId), null, null);
            return downloadPath == null ? null : "file:///" + downloadPath;
        }

        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            String docId[] = DocumentsContract.getDocumentId(uri).split(":");
            Uri contentUri = null;
            // The part before ":" picks the media table and the part after it is the row _id.
            // Example: "video:42" queries the Video table with _id=42.
            String type = docId[0];

            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            else if ("audio".equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            String mediaPath = queryDataPath(context, contentUri, "_id=?", new String[]{docId[1]});
            return mediaPath == null ? null : "file:///" + mediaPath;
        }
        return uri.getPath();
    }
    
    /**
     * Reads "_data" from the first row. The result starts as "", so a query that throws returns ""
     * rather than null; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri) {
        String str = "";
        Cursor cursor = null;
        try {
            String[] as = new String[1];
            as[0] = "_data";
            cursor = context.getContentResolver().query(uri, as, null, null, null);
            int i = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            str = cursor.getString(i);
        }
        catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return str;
    }

    /** Copies the image behind the URI into the media store and returns the new content URI. */
    private static String getPathFromBitmapUri(Context context, Uri uri) {
        // Decodes the whole image, compresses it to JPEG at quality 100 into memory, and inserts
        // it into the media store titled "Title". The returned content URI string is the result.
        // With no authority it shows a long toast and returns null.
        if (uri.getAuthority() != null) {
            InputStream input  = null;
            try {
                input = context.getContentResolver().openInputStream(uri);
                Bitmap bm = BitmapFactory.decodeStream(input);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, "Title", null);
                return Uri.parse(path).toString();
            }
            catch (Exception exception){
                ThrowableExtension.printStackTrace(exception);
            }
            finally {
                if (input != null) {
                    try {
                        input.close();
                    }
                    catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        } else {
            Toast.makeText(context, "No authority to read image!", Toast.LENGTH_LONG).show();
        }
        return null;
    }

    /**
     * Returns "_data" from the first matching row. A null cursor, an empty result or any exception
     * gives null, and the cursor is closed on every path.
     */
    private static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cur = null;

        try {
            String[] arrayOfString = new String[1];
            arrayOfString[0] = "_data";
            cur = context.getContentResolver().query(uri, arrayOfString, selection, selectionArgs, null);
            if ((cur != null) && (cur.moveToFirst())) {
                int columnIndex = cur.getColumnIndexOrThrow("_data");
                return cur.getString(columnIndex);
            }
        }
        catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
        finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }
}
