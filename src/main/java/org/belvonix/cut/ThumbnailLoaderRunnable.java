/*
 * Extracts five evenly spaced frames from the view's video and crops each to a centered square
 * drawn at 60 dp. Each thumbnail is appended to frameBitmaps, and a display update is posted after
 * each one. Loading stops early when the view is released or frameBitmaps becomes null, and the
 * retriever is released on every exit.
 */
package org.belvonix.cut;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.dorvatia.lib.utils.DisplayUtils;

final class ThumbnailLoaderRunnable implements Runnable {
    final VepMMVideoCutView view;

    ThumbnailLoaderRunnable(VepMMVideoCutView cutView) {
        super();
        this.view = cutView;
    }

    @Override
    public final void run() {
        if(this.view.videoPath != null && this.view.mediaInfo != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                System.currentTimeMillis();
                retriever.setDataSource(this.view.videoPath);
                System.currentTimeMillis();
                // Spacing in ms between frames; e.g. a 10000 ms video gives 2000, sampling at 0,
                // 2000, 4000, 6000 and 8000 ms.
                int interval = ((int)(1 * this.view.mediaInfo.getDuration() / 5f));
                // Short videos get no thumbnails; e.g. 500 ms gives an interval of exactly 100,
                // which fails this test.
                if(interval > 100) {
                    int thumbSize = DisplayUtils.dpToPx(this.view.context, 60f);
                    int index;
                    for(index = 0; index < 5 && !this.view.released; ++index) {
                        // Timestamps are in microseconds, hence the * 1000; option 2 is
                        // MediaMetadataRetriever.OPTION_CLOSEST_SYNC.
                        Bitmap frame = retriever.getFrameAtTime((((long)(index * interval))) * 1000, 2);
                        if(frame != null && !frame.isRecycled()) {
                            if(this.view.videoPath != null && !this.view.released) {
                                int width = frame.getWidth();
                                int height = frame.getHeight();
                                // ARGB_4444 uses half the memory of ARGB_8888 for each thumbnail.
                                Bitmap cropped = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_4444);
                                Canvas canvas = new Canvas(cropped);
                                // Crop the centered square of the frame
                                int side = width > height ? height : width;
                                // E.g. a 1920x1080 frame gives side 1080, left 420 and top 0.
                                int left = (width - side) / 2;
                                int top = (height - side) / 2;
                                canvas.drawBitmap(frame, new Rect(left, top, side + left, side + top), new Rect(0, 0, thumbSize, thumbSize), null);
                                // The full frame is recycled right after drawing; only the square
                                // copy is kept.
                                frame.recycle();
                                // With no list to hold it, the new thumbnail is recycled and the
                                // loop ends.
                                if(this.view.frameBitmaps == null) {
                                    cropped.recycle();
                                    break;
                                }

                                this.view.frameBitmaps.add(cropped);
                                // One display post per frame lets thumbnails appear one after
                                // another.
                                this.view.handler.post(new ThumbnailDisplayRunnable(this));
                            }
                            else {
                                frame.recycle();
                            }
                        }
                    }
                }

            }
            catch(Exception e) {
                ThrowableExtension.printStackTrace(((Throwable)e));
            }
            finally {
                try {
                    // Runs on every exit once the retriever exists, including the break above and
                    // exceptions.
                    retriever.release();
                }
                catch(Exception e) {
                    ThrowableExtension.printStackTrace(((Throwable)e));
                }
            }
        }
    }
}
