/*
 * Queries the device MediaStore once and builds a MediaIndex of either videos or images, depending
 * on the type given to the constructor. Video rows are kept only when the file exists, lasts at
 * least one second and has one of a fixed set of extensions; image rows are all kept. Each kept
 * row becomes a VepVideoMediaItem or VepImageMediaItem and is added to the index in the query's
 * sort order. Any exception during the query makes scan return null instead of a partial index,
 * and the cursor is closed in every case.
 */
package org.belvonix.pick;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import org.dorvatia.lib.res.VepImageMediaItem;
import org.dorvatia.lib.res.VepVideoMediaItem;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class MediaDbScanner {
    static String TAG = "MediaDbScan";
    // 0 scans videos, any other value scans images
    private int mediaType = 0;
   public MediaDbScanner(int type){
       mediaType = type;
   }
   /**
    * Runs on the caller's thread. No matching rows gives an empty index, not null. A null cursor
    * from query throws at moveToFirst, is caught, and also ends in null.
    */
   public final MediaIndex scan(Context mContext) {
        MediaIndex index = new MediaIndex(mContext);
        if (mediaType==0)
        {
            Cursor cursor = null;
            try {
                Uri external = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection =
                        {
                                MediaStore.Video.Media._ID,
                                MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.DATE_TAKEN,
                                MediaStore.Video.Media.BUCKET_ID,
                                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Video.Media.SIZE,
                                MediaStore.Video.Media.DURATION,
                                MediaStore.Video.Media.DATE_ADDED,
                                MediaStore.Video.Media.DATE_MODIFIED,
                                MediaStore.Video.Media.WIDTH,
                                MediaStore.Video.Media.HEIGHT,
                        };
                // Rows come newest first by DATE_ADDED, but each item's date below is taken from
                // DATE_MODIFIED.
                cursor = mContext.getContentResolver().query(external, projection, null,
                        null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                // The do-while loop needs at least one row, so an empty cursor skips it entirely.
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when a column is missing, which the catch turns
                    // into a null result. The two bucket columns use getColumnIndex, which returns
                    // -1 instead of throwing.
                    final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    final int albumIdColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
                    final int albumNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                    final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    final int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                    final int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    final int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                    final int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
                    final int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);

                    do {
                        // MediaStore durations are in milliseconds.
                        final long duration = cursor.getLong(durationColumn);
                        String strData = cursor.getString(dataColumn);
                        boolean dataValid = false;
                        // Rows whose DATA path no longer exists on disk are dropped.
                        File file=new File(strData);
                        if (file.exists()) {
                            dataValid = true;
                        }else{
                            dataValid = false;
                        }
                        // Clips shorter than 1000 ms are skipped, so a 999 ms clip is left out and
                        // a 1000 ms clip is kept.
                        if (dataValid&&duration>=1000) {
                            boolean isVideoItem = false;
                            // The extension is taken after the last dot in the whole path and
                            // compared case-insensitively, so "clip.Mp4" matches. A path without a
                            // dot is skipped, and so is "dir.v2/clip", whose "extension" is
                            // "v2/clip".
                            int posfix = strData.lastIndexOf(".");
                            if (posfix >= 0) {
                                String ext = strData.substring(posfix + 1);
                                if (ext.equalsIgnoreCase("MP4")) {
                                    isVideoItem = true;
                                } else if (ext.equalsIgnoreCase("M4V")) {
                                    isVideoItem = true;
                                } else if (ext.equalsIgnoreCase("3GP")) {
                                    isVideoItem = true;
                                } else if (ext.equalsIgnoreCase("3GPP")) {
                                    isVideoItem = true;
                                } else if (ext.equalsIgnoreCase("3G2")) {
                                    isVideoItem = true;
                                } else if (ext.equalsIgnoreCase("3GPP2")) {
                                    isVideoItem = true;
                                } else if (ext.equalsIgnoreCase("WMV")) {
                                    isVideoItem = true;
                                }
                                if (isVideoItem) {
                                    VepVideoMediaItem item = new VepVideoMediaItem();
                                    // The fields are filled under the setter names as they stand:
                                    // bucket id goes into title, bucket display name into artist,
                                    // and the file path into album.
                                    item.setMediaId(cursor.getString(idColumn));
                                    item.setTitle(cursor.getString(albumIdColumn));
                                    item.setArtist(cursor.getString(albumNameColumn));
                                    item.setAlbum(strData);
                                    item.setDuration(duration);
                                    // DATE_MODIFIED is in seconds and is multiplied into
                                    // milliseconds, so 60 becomes 60000; GroupedMediaAdapter
                                    // builds its header Date from this value.
                                    item.setDateAdded(cursor.getLong(dateModifiedColumn)*1000);
                                    item.setWidth(cursor.getInt(widthColumn));
                                    item.setHeight(cursor.getInt(heightColumn));
                                    index.addMedia(item);
                                }
                            }
                        }
                    } while (cursor.moveToNext());

                }

            } catch (Exception e) {
                // Both the stack trace and the log line are written before returning null, so
                // callers see failure and never a half-built index.
                ThrowableExtension.printStackTrace(e);
                Log.e(TAG, "Read images db failed" + e.getMessage());
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        else
        {
            Cursor cursor = null;
            try {
                Uri external = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String[] projection =
                        {
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DATE_TAKEN,
                                MediaStore.Images.Media.BUCKET_ID,
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.Media.ORIENTATION,
                                MediaStore.Images.Media.SIZE,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.Media.DATE_MODIFIED
                        };
                // Image rows come newest first by DATE_MODIFIED.
                cursor = mContext.getContentResolver().query(external, projection, null,null, MediaStore.Images.Media.DATE_MODIFIED+ " DESC");
                if (cursor.moveToFirst()) {
                    final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    final int albumIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    final int albumNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                    final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    final int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                    final int orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                    final int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

                    // Unlike the video branch, there is no file-existence or extension check;
                    // every row is added.
                    do {

                        final VepImageMediaItem item = new VepImageMediaItem();
                        item.setMediaId(cursor.getString(idColumn));
                        item.setTitle(cursor.getString(albumIdColumn));
                        item.setArtist(cursor.getString(albumNameColumn));
                        item.setAlbum( cursor.getString(dataColumn));
                        // Seconds are converted to milliseconds, the same as for videos.
                        item.setDateAdded(cursor.getLong(dateModifiedColumn)*1000);
                        // A photo keeps its orientation in duration, where VepVideoImageRes reads
                        // its rotation.
                        item.setDuration( cursor.getInt(orientationColumn));
                        item.setRotation(cursor.getInt(sizeColumn));
                        index.addMedia(item);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                Log.e(TAG, "Read images db failed" + e.getMessage());
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        // Reached only when no exception occurred; on the video path this index may hold fewer
        // items than the cursor had rows.
        return index;
    }
}
