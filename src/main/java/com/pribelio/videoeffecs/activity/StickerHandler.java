package com.pribelio.videoeffecs.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.pribelio.videoeffecs.R;

import java.io.File;
import java.lang.ref.WeakReference;

import org.dorvatia.lib.videoeditor.view.VeVideoImageShowView;

/**
 * Runs sticker lookups and list updates for VMainActivity on this handler's thread; unknown
 * message codes are ignored.
 */
final class StickerHandler extends Handler {

    private static final int MSG_FIND_STICKER = 290;

    private static final int MSG_CLEAR_STICKER = 291;

    private static final int MSG_UPDATE_STICKER_LIST = 292;

    /**
     * Held weakly so queued messages do not keep a finished activity alive.
     */
    WeakReference<VMainActivity> activityRef;

    public StickerHandler(VMainActivity activity) {
        this.activityRef = new WeakReference<VMainActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        VMainActivity activity = this.activityRef.get();
        // The activity may already be collected; the message is then dropped.
        if (activity == null) {
            return;
        }
        if (msg.what == MSG_FIND_STICKER) {
            // The path is external storage, then a hidden folder named by a string resource, then
            // tmp.
            String tmpPath = String.format("%s/.%s/tmp",
                    Environment.getExternalStorageDirectory().toString(),
                    activity.getResources().getString(R.string.app_name));
            File f = new File(tmpPath);
            // Makes sure the directory exists before its path goes to findStickers; if anything
            // throws, it still tries to create it.
            try {
                if (!f.exists()) {
                    f.mkdirs();
                } else {
                    f.delete();
                    f.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!f.exists()) {
                    f.mkdirs();
                }
            }
            // Screen size is the default, and the preview canvas size replaces it when the view
            // exists.
            int w = activity.screenHeight;
            int h = activity.screenWidth;
            if (activity.previewView != null) {
                w = activity.previewView.getCanvasWidth();
                h = activity.previewView.getCanvasHeight();
            }
            // A non-positive canvas size falls back to screenHeight.
            if (w > 0 && h > 0) {
                // pass
            } else {
                w = activity.screenHeight;
                h = activity.screenHeight;
            }
            VeVideoImageShowView view = activity.previewView;
            activity.getApplicationContext();
            activity.stickerList = view.findStickers(tmpPath, "video_sticker", w, h, activity.convertParam.width);
            // The other two messages re-apply the stored list (292) or clear it with null (291).
            VMainActivity.startSave(activity, activity.stickerList);
        } else if (msg.what == MSG_UPDATE_STICKER_LIST) {
            VMainActivity.startSave(activity, activity.stickerList);
        } else if (msg.what == MSG_CLEAR_STICKER) {
            VMainActivity.startSave(activity, null);
        }
    }
}
