/*
 * Queued removal of one resource from a VeResourceList, run when the list drains its pending
 * tasks. Besides dropping the entry, it evicts the resource's cache key, temp, thumbnail and icon
 * paths from the bitmap cache, unless the cache is absent or released. It then deletes those
 * files.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.videoeditor.cache.BitmapCache;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class RemoveResTask implements Runnable {
    final VeResourceList manager;
    final VeInputRes res;
    final CompleteCallback listener;

    RemoveResTask(VeResourceList manager, VeInputRes res, CompleteCallback listener) {
        this.manager = manager;
        this.res = res;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.manager.resList.contains(this.res)) {
            this.manager.resList.remove(this.res);
            if (!(this.manager.loader == null || BitmapCache.released)) {
                this.manager.loader.remove(this.res.cacheKey);
                this.manager.loader.remove(this.res.tempPath);
                this.manager.loader.remove(this.res.thumbPath);
                this.manager.loader.remove(this.res.getIconPath());
            }
            VeResourceList.deleteFile(this.res.cacheKey);
            VeResourceList.deleteFile(this.res.tempPath);
            VeResourceList.deleteFile(this.res.thumbPath);
            VeResourceList.deleteFile(this.res.getIconPath());
        }
        // The listener runs whether or not the resource was in the list.
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
