/*
 * Copies loaded thumbnail bitmaps into the view's five thumbnail slots on the handler thread. Each
 * run fills every slot whose bitmap is already present, so one post per loaded frame sets the
 * earlier slots again. It does nothing after the view is released or once the path is gone, and it
 * skips recycled bitmaps. All work holds the first thumbnail view's monitor.
 */
package org.belvonix.cut;

import android.graphics.Bitmap;

final class ThumbnailDisplayRunnable implements Runnable {
    final ThumbnailLoaderRunnable parent;

    ThumbnailDisplayRunnable(ThumbnailLoaderRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        // thumbView1 is checked before synchronizing because it is also the lock object, and a
        // null one could not be locked.
        if(this.parent.view.thumbView1 != null && !this.parent.view.released) {
            synchronized(this.parent.view.thumbView1) {
                // Without a path, the thumbnails already shown are left unchanged.
                if(this.parent.view.videoPath != null) {
                    Bitmap bitmap = null;
                    // Slot n shows frameBitmaps[n-1] only once at least n frames exist; e.g. with
                    // 3 loaded, slots 4 and 5 keep their previous image.
                    if(this.parent.view.thumbView1 != null && this.parent.view.frameBitmaps != null && this.parent.view.frameBitmaps.size() > 0) {
                        bitmap = this.parent.view.frameBitmaps.get(0);
                        // Drawing a recycled bitmap throws, so such bitmaps are skipped.
                        if(bitmap != null && !bitmap.isRecycled()) {
                            this.parent.view.thumbView1.setImageBitmap(bitmap);
                        }
                    }

                    if(this.parent.view.thumbView2 != null && this.parent.view.frameBitmaps != null && this.parent.view.frameBitmaps.size() >= 2) {
                        bitmap = this.parent.view.frameBitmaps.get(1);
                        if(bitmap != null && !bitmap.isRecycled()) {
                            this.parent.view.thumbView2.setImageBitmap(bitmap);
                        }
                    }

                    if(this.parent.view.thumbView3 != null && this.parent.view.frameBitmaps != null && this.parent.view.frameBitmaps.size() >= 3) {
                        bitmap = this.parent.view.frameBitmaps.get(2);
                        if(bitmap != null && !bitmap.isRecycled()) {
                            this.parent.view.thumbView3.setImageBitmap(bitmap);
                        }
                    }

                    if(this.parent.view.thumbView4 != null && this.parent.view.frameBitmaps != null && this.parent.view.frameBitmaps.size() >= 4) {
                        bitmap = this.parent.view.frameBitmaps.get(3);
                        if(bitmap != null && !bitmap.isRecycled()) {
                            this.parent.view.thumbView4.setImageBitmap(bitmap);
                        }
                    }

                    if(this.parent.view.thumbView5 != null && this.parent.view.frameBitmaps != null && this.parent.view.frameBitmaps.size() >= 5) {
                        bitmap = this.parent.view.frameBitmaps.get(4);
                        if(bitmap != null && !bitmap.isRecycled()) {
                            this.parent.view.thumbView5.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }
    }
}
