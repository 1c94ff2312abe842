/*
 * Shares the activity's output file with any app. It first registers the file in MediaStore by
 * inserting a row with the file's path into the video, audio or images table picked by
 * mediaTableFor. It then shares the returned content uri. If the insert returns no uri, it asks
 * the media scanner for one, and MoreShareScanListener shares that result.
 */
package org.dorvatia.lib.slideshow.activity;

import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;

final class MoreShareClickListener implements View.OnClickListener {
    final SsShareActivity activity;

    private MoreShareClickListener(SsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "ShareActivity", "share_more");
        // A null path or a missing file ends the click with nothing shared.
        if (activity.filePath != null) {
            File f = new File(activity.filePath);
            if (f.exists()) {
                try {
                    // Capacity 1, because only the _data column holding the file's absolute path
                    // is written.
                    ContentValues values = new ContentValues(1);
                    values.put("_data", f.getAbsolutePath());
                    Uri uri = activity.getContentResolver().insert(mediaTableFor(f), values);
                    if (uri != null) {
                        activity.shareToAllApps(uri);
                        return;
                    }
                } catch (Exception e) {
                    // An exception from the insert is logged and ends the click here, without
                    // trying the scan.
                    ThrowableExtension.printStackTrace(e);
                    return;
                }

                // Fall back to a media scan to obtain a content uri
                try {
                    // Failures to start the scan are caught and ignored.
                    MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{activity.filePath}, null, new MoreShareScanListener(this));
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Picks the MediaStore table from the MIME type of the file extension. For example, "clip.MP4"
     * yields "mp4", whose type starts with video/, so the video table is used, and "song.mp3"
     * selects the audio table. A name with no dot, or an extension MimeTypeMap does not know,
     * falls back to the images table.
     */
    static Uri mediaTableFor(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // Lower-casing with Locale.ROOT makes the lookup case-insensitive and independent of the
        // device language.
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        if (mime != null && mime.startsWith("video/")) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (mime != null && mime.startsWith("audio/")) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * The byte argument is ignored, and the call delegates to the private constructor.
     */
    MoreShareClickListener(SsShareActivity activity, byte b) {
        this(activity);
    }
}
