/*
 * Ordered list of input resources for an editing timeline, kept together with the bitmap cache for
 * their images and the ranges taken from the theme. Edits come in two forms. The *Now methods
 * change resList at once, while addRes, insertRes, removeResAsync and moveResAsync only queue task
 * objects, which act on resList when runPending drains the queue in order. Timeline queries walk
 * the list and sum each item's getMediaIdLong. Removal and release methods keep the cache and the
 * files on disk in step by evicting each path and then deleting its file.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.slideshow.module.trans.SsTransRes;
import org.dorvatia.lib.videoeditor.cache.BitmapCache;
import org.dorvatia.lib.videoeditor.cache.BitmapCallback;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectItem;
import org.dorvatia.lib.videoeditor.json.VeThemeEffectTexture;
import org.dorvatia.lib.videoeditor.res.VeInputRes;
import org.dorvatia.lib.videoeditor.theme.VeThemeLoader;

public final class VeResourceList implements TimelineListener {
    /**
     * The range flags and bounds are set only by setEffect from the current theme, and all of them
     * start at false or 0.
     */
    public boolean hasFirstRange;
    public boolean hasSecondRange;
    public int firstRangeEnd;
    public int secondRangeStart;
    public int secondRangeEnd;
    /**
     * Shared bitmap cache; it is null until acquired and is set back to null by clear().
     */
    public BitmapCache loader;
    /**
     * FIFO queue of edit tasks, guarded by its own lock and drained only by runPending.
     */
    final LinkedList<Runnable> pendingTasks;
    /**
     * Package-private so that the queued tasks can change it directly; it is null until given
     * through the constructor or setResList.
     */
    List<VeInputRes> resList;
    /**
     * Written only by updateDuration; computeTotalDuration returns the same sum without storing
     * it.
     */
    public int totalDuration;
    public VeThemeLoader theme;
    public int firstRangeStart;

    /**
     * Without a list, the shared cache is acquired at once and resList stays null, so runPending
     * does nothing until setResList is called.
     */
    public VeResourceList() {
        this.loader = null;
        this.resList = null;
        this.totalDuration = 0;
        this.pendingTasks = new LinkedList<>();
        this.theme = null;
        this.hasFirstRange = false;
        this.hasSecondRange = false;
        this.firstRangeStart = 0;
        this.firstRangeEnd = 0;
        this.secondRangeStart = 0;
        this.secondRangeEnd = 0;
        this.loader = BitmapCache.getInstance();
    }

    public VeResourceList(List<VeInputRes> resList) {
        this.loader = null;
        this.resList = null;
        this.totalDuration = 0;
        this.pendingTasks = new LinkedList<>();
        this.theme = null;
        this.hasFirstRange = false;
        this.hasSecondRange = false;
        this.firstRangeStart = 0;
        this.firstRangeEnd = 0;
        this.secondRangeStart = 0;
        this.secondRangeEnd = 0;
        this.resList = resList;
        // loader is always null at this point, so the cache is acquired exactly when a non-null
        // list is given.
        if (!(this.resList == null || (this.loader != null && !BitmapCache.released))) {
            this.loader = BitmapCache.getInstance();
        }
        // The returned sum is not stored, so totalDuration stays 0 until updateDuration runs.
        computeTotalDuration();
    }

    public final void setResList(List<VeInputRes> list) {
        this.resList = list;
        computeTotalDuration();
    }

    public final List<VeInputRes> getResList() {
        return this.resList;
    }

    /**
     * Sums getMediaIdLong over the non-null items and subtracts the last item's getTransitionType,
     * holding a lock on the list. Items of 3000 and 4000 with a last transition type of 500 give
     * 6500. A null or empty list gives 0, and a null last item subtracts nothing.
     */
    public final int computeTotalDuration() {
        int i = 0;
        if (this.resList != null) {
            synchronized (this.resList) {
                int idx = 0;
                while (true) {
                    if (idx >= this.resList.size()) {
                        break;
                    }
                    VeInputRes re = this.resList.get(idx);
                    if (re != null) {
                        i += re.getMediaIdLong();
                        if (idx == this.resList.size() - 1) {
                            i -= re.getTransitionType();
                            break;
                        }
                    }
                    idx++;
                }
            }
        }
        return i;
    }

    public final int getResCount() {
        if (this.resList != null) {
            return this.resList.size();
        }
        return 0;
    }

    /**
     * Returns null for a null list or for any index outside 0 to size - 1, unlike getResClamped.
     */
    public final VeInputRes getRes(int index) {
        if (this.resList == null || index < 0 || index >= this.resList.size()) {
            return null;
        }
        return this.resList.get(index);
    }

    public final boolean containsRes(VeInputRes res) {
        if (this.resList != null) {
            return this.resList.contains(res);
        }
        return false;
    }

    /**
     * Returns the first item whose cumulative end time is past playTime. With durations of 3000
     * and 4000, times 0 to 2999 give the first item and 3000 to 6999 the second, while 7000 or a
     * negative time gives null. Null items are skipped.
     */
    public final VeInputRes findResAtTime(int playTime) {
        if (playTime >= 0) {
            if (this.resList != null) {
                int curPos = 0;
                for (int i = 0; i < this.resList.size(); i++) {
                    VeInputRes curRes = this.resList.get(i);
                    if (curRes != null) {
                        curPos += curRes.getMediaIdLong();
                        if (curPos > playTime) {
                            return curRes;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Negative indices map to the first item; the result is null only for a null or empty list.
     */
    public final VeInputRes getResClamped(int index) {
        int result = 0;
        if (this.resList == null || this.resList.size() <= 0) {
            return null;
        }
        if (index < 0) {
            index = 0;
        }
        // An index past the end falls back to the first item
        if (index < this.resList.size()) {
            result = index;
        }
        if (result <= this.resList.size()) {
            return this.resList.get(result);
        }
        return null;
    }

    /**
     * Returns -1 for a null resource, an absent resource or a missing list.
     */
    public final int indexOfRes(VeInputRes res) {
        if (res == null || this.resList == null || !this.resList.contains(res)) {
            return -1;
        }
        return this.resList.indexOf(res);
    }

    /**
     * Sums the durations of all earlier non-null items and adds 10. With durations of 3000 and
     * 4000, the second item starts at 3010 and the first at 10. A null or absent resource gives 0.
     */
    public final int startTimeOf(VeInputRes res) {
        if (res == null || this.resList == null || !this.resList.contains(res)) {
            return 0;
        }
        int resIdx = this.resList.indexOf(res);
        if (resIdx < 0 || resIdx >= this.resList.size()) {
            return 0;
        }
        int offset = 0;
        for (int i = 0; i < resIdx; i++) {
            VeInputRes cur = this.resList.get(i);
            if (cur != null) {
                offset += cur.getMediaIdLong();
            }
        }
        return offset + 10;
    }

    /**
     * Adds up the durations up to and including res. It then subtracts res's getTransitionType
     * when res has a real transition, or its full duration plus 10 when it has none or trans_none.
     * With durations of 3000 and 4000 and a transition type of 500 on the second item, the result
     * is 6500; with no transition it is 7000 - 4010 = 2990. A null or absent resource gives 0.
     */
    public final int endTimeOf(VeInputRes res) {
        if (res == null || this.resList == null || !this.resList.contains(res)) {
            return 0;
        }
        int resIdx = this.resList.indexOf(res);
        if (resIdx < 0 || resIdx >= this.resList.size()) {
            return 0;
        }
        int total = 0;
        int i = 0;
        while (i <= resIdx) {
            VeInputRes re = this.resList.get(i);
            if (re == null) {
                i++;
            } else {
                total += re.getMediaIdLong();
                if (i == resIdx) {
                    SsTransRes te = re.getTransition();
                    if (te == null || te.nameResId == R.string.trans_none) {
                        return total - (re.getMediaIdLong() + 10);
                    }
                    return total - re.getTransitionType();
                }
                i++;
            }
        }
        return total;
    }

    /**
     * Gives the same sum as computeTotalDuration, without the list lock, and also stores it in
     * totalDuration; a null or empty list stores 0.
     */
    public final int updateDuration() {
        int curDuration = 0;
        if (this.resList != null && this.resList.size() > 0) {
            for (int i = 0; i < this.resList.size(); i++) {
                VeInputRes curRes = this.resList.get(i);
                if (curRes != null) {
                    curDuration += curRes.getMediaIdLong();
                    curDuration = i == this.resList.size() - 1 ? curDuration - curRes.getTransitionType() : curDuration;
                }
            }
        }
        this.totalDuration = curDuration;
        return curDuration;
    }

    /**
     * Empties the list and the task queue, then releases the cache and drops the reference.
     * runPending acquires a cache again, and until then the loader methods take their null-loader
     * paths.
     */
    public final void clear() {
        if (this.resList != null) {
            this.resList.clear();
        }
        synchronized (this.pendingTasks) {
            this.pendingTasks.clear();
        }
        if (this.loader != null) {
            this.loader.release();
            this.loader = null;
        }
    }

    /**
     * Only queues the task; nothing runs until runPending.
     */
    public final void post(Runnable task) {
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(task);
        }
    }

    /**
     * Drains the queue oldest first on the calling thread while holding the queue lock, so a task
     * that posts more tasks from this thread sees them run in the same drain. A null resList
     * leaves every task queued.
     */
    public final void runPending() {
        if (this.resList != null) {
            if (this.loader == null) {
                this.loader = BitmapCache.getInstance();
            }
            synchronized (this.pendingTasks) {
                while (!this.pendingTasks.isEmpty()) {
                    this.pendingTasks.removeFirst().run();
                }
            }
        }
    }

    /**
     * Queued append that takes effect at the next runPending.
     */
    public final void addRes(VeInputRes res) {
        queueAddRes(res, -1);
    }

    public final void insertRes(VeInputRes res, int insertIndex) {
        queueAddRes(res, insertIndex);
    }

    public final void queueAddRes(VeInputRes res, int insertIndex) {
        post(new AddResTask(this, res, insertIndex));
    }

    /**
     * Immediate form of AddResTask with the same rules: duplicates are ignored and an out-of-range
     * index appends. Needs a non-null resList.
     */
    public final void addResNow(VeInputRes res, int insertIndex) {
        if (!this.resList.contains(res)) {
            if (insertIndex < 0 || insertIndex >= this.resList.size()) {
                this.resList.add(res);
            } else {
                this.resList.add(insertIndex, res);
            }
        }
    }

    /**
     * Immediate counterpart of RemoveResTask. Eviction is skipped when the cache is absent or
     * released, but the files are deleted either way.
     */
    public final void removeResNow(VeInputRes res) {
        if (this.resList.contains(res)) {
            this.resList.remove(res);
            if (!(this.loader == null || BitmapCache.released)) {
                this.loader.remove(res.cacheKey);
                this.loader.remove(res.tempPath);
                this.loader.remove(res.thumbPath);
                this.loader.remove(res.getIconPath());
            }
            deleteFile(res.cacheKey);
            deleteFile(res.tempPath);
            deleteFile(res.thumbPath);
            deleteFile(res.getIconPath());
        }
    }

    public final void removeResAsync(VeInputRes res) {
        removeResAsyncWithCallback(res, null);
    }

    public final void removeResAsyncWithCallback(VeInputRes res, CompleteCallback listener) {
        post(new RemoveResTask(this, res, listener));
    }

    public final void moveResAsync(int from, int to, CompleteCallback listener) {
        post(new MoveResTask(this, listener, from, to));
    }

    /**
     * Null or empty paths are ignored, a failed delete is not reported, and exceptions are logged.
     */
    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    /**
     * The three loader setters forward to the cache and do nothing when it is absent.
     */
    public final void setLoaderFlag(boolean flag) {
        if (this.loader != null) {
            this.loader.setEnabled(flag);
        }
    }

    public final void setLoaderLevel(int level) {
        if (this.loader != null) {
            this.loader.setThumbnailSize(level);
        }
    }

    public final void setLoaderRange(int startIndex, int endIndex) {
        if (this.loader != null) {
            this.loader.setMaxSize(startIndex, endIndex);
        }
    }

    /**
     * For every resource, evicts the cache key only for resType 2, evicts and deletes the temp and
     * thumbnail files, and sets both paths to null. Nothing happens unless both a cache and a list
     * are present.
     */
    public final void releaseAll() {
        if (this.loader != null && this.resList != null) {
            for (VeInputRes res : this.resList) {
                if (!(this.loader == null || BitmapCache.released)) {
                    if (res.resType == 2) {
                        this.loader.remove(res.cacheKey);
                    }
                    this.loader.remove(res.tempPath);
                    this.loader.remove(res.thumbPath);
                }
                deleteFile(res.tempPath);
                deleteFile(res.thumbPath);
                res.tempPath = null;
                res.thumbPath = null;
            }
        }
    }

    /**
     * Single-resource form of releaseAll with the same resType 2 rule; it also does nothing when
     * resList is null.
     */
    public final void releaseRes(VeInputRes res) {
        if (this.loader != null && this.resList != null && res != null) {
            if (!(this.loader == null || BitmapCache.released)) {
                if (res.resType == 2) {
                    this.loader.remove(res.cacheKey);
                }
                this.loader.remove(res.tempPath);
                this.loader.remove(res.thumbPath);
            }
            deleteFile(res.tempPath);
            deleteFile(res.thumbPath);
            res.tempPath = null;
            res.thumbPath = null;
        }
    }

    /**
     * Handles only the thumbnail: it evicts it, deletes its file and sets thumbPath to null.
     * Unlike releaseRes, it does not need resList.
     */
    public final void releaseThumb(VeInputRes res) {
        if (this.loader != null && res != null) {
            if (!(this.loader == null || BitmapCache.released)) {
                this.loader.remove(res.thumbPath);
            }
            deleteFile(res.thumbPath);
            res.thumbPath = null;
        }
    }

    /**
     * The cache key is res.getFilePath(true, true); returns null when the cache is absent or
     * released.
     */
    public final Bitmap getThumb(VeInputRes res) {
        if (res == null || this.loader == null || BitmapCache.released) {
            return null;
        }
        return this.loader.get(res.getFilePath(true, true));
    }

    public final Bitmap getBitmapByPath(String path) {
        if (this.loader == null || BitmapCache.released) {
            return null;
        }
        return this.loader.get(path);
    }

    /**
     * Without a cache, the listener is called at once with nulls and null is returned, so callers
     * still get their callback.
     */
    public final Bitmap loadBitmapByPath(Context context, String path, boolean flag, BitmapCallback listener, boolean flag2) {
        if (this.loader != null) {
            return this.loader.loadPath(context, path, flag, listener, flag2);
        }
        if (listener != null) {
            listener.onBitmapLoaded(null, null);
        }
        return null;
    }

    /**
     * Uses the same fallback as loadBitmapByPath, passing res back to the listener.
     */
    public final Bitmap loadBitmap(Context context, VeInputRes res, BitmapCallback listener, boolean flag) {
        if (this.loader != null) {
            return this.loader.load(context, res, listener, flag);
        }
        if (listener != null) {
            listener.onBitmapLoaded(null, res);
        }
        return null;
    }

    public final Bitmap loadBitmapSync(Context context, VeInputRes res) {
        if (this.loader != null) {
            return this.loader.decodeForView(context, res);
        }
        Log.i("SlideShow", "-------getResImageSync-------mResLoader is null!");
        return null;
    }

    /**
     * Null keys, null or recycled bitmaps and a missing cache are ignored.
     */
    public final void cacheBitmap(String key, Bitmap bitmap) {
        if (!(this.loader == null || key == null || bitmap == null || bitmap.isRecycled())) {
            this.loader.put(key, bitmap);
        }
    }

    /**
     * Swaps in a new theme, recomputes both ranges from it, then evicts the previous theme's
     * effect texture files from the cache. A null theme clears both ranges.
     */
    public final void setEffect(VeThemeLoader themeLoader) {
        VeThemeLoader oldTheme = this.theme;
        if (this.theme != null) {
            // The swap holds the old theme's lock when there is an old theme.
            synchronized (this.theme) {
                this.theme = themeLoader;
            }
        } else {
            this.theme = themeLoader;
        }
        // The ranges are reset first, so a theme without premium or newFlag leaves them at false
        // and 0.
        this.hasFirstRange = false;
        this.hasSecondRange = false;
        this.firstRangeStart = 0;
        this.firstRangeEnd = 0;
        this.secondRangeStart = 0;
        this.secondRangeEnd = 0;
        if (this.theme != null) {
            if (this.theme.premium) {
                this.hasFirstRange = true;
                this.firstRangeStart = this.theme.heightPx;
                this.firstRangeEnd = this.theme.marginPx;
            } else {
                this.hasFirstRange = false;
            }
            if (this.theme.newFlag) {
                this.hasSecondRange = true;
                this.secondRangeStart = this.theme.paddingPx;
                this.secondRangeEnd = this.theme.textColor;
            } else {
                this.hasSecondRange = false;
            }
        } else {
            this.hasFirstRange = false;
            this.hasSecondRange = false;
        }
        // Eviction uses the captured old theme, so the textures removed belong to the theme just
        // replaced, not to the new one.
        if (this.loader != null && !BitmapCache.released && oldTheme != null && oldTheme.themeJson != null && oldTheme.themeJson.effectList != null) {
            for (VeThemeEffectItem item : oldTheme.themeJson.effectList) {
                if (!(item.effectRes == null || item.effectRes.textures == null)) {
                    for (VeThemeEffectTexture texture : item.effectRes.textures) {
                        this.loader.remove(texture.fileName);
                    }
                }
            }
        }
    }
}
